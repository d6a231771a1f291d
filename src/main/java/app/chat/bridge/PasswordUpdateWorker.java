/*
 * Each subscription passes the password to SessionManager.updatePassword and then signals
 * completion right away; nothing is scheduled, and an exception from the update is not routed to
 * onError.
 */
package app.chat.bridge;

public final class PasswordUpdateWorker implements io.reactivex.CompletableSource {
    public final SessionManager sessionManager;
    public final String password;

    public PasswordUpdateWorker(SessionManager sessionManager, String password) {
        this.sessionManager = sessionManager;
        this.password = password;
    }

    @Override
    public final void subscribe(io.reactivex.CompletableObserver observer) {
        this.sessionManager.updatePassword(this.password);
        observer.onComplete();
    }
}
