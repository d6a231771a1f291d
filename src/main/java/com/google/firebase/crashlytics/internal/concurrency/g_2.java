package com.google.firebase.crashlytics.internal.concurrency;

/**
 * R8 lambda group of the app (error consumers of REST calls): id 4 fails the waiting emitter of
 * the user preferences load with the error; id 3 answers a failed comment send (LeaveCommentFragment);
 * id 6 logs a failed request that adds the viewed user to
 * enemies (EnemySwitchListener).
 */
public final class g_2 implements io.reactivex.functions.Consumer<Throwable> {
    public final int id;
    public final Object captured;

    public g_2(int id, Object captured) {
        this.id = id;
        this.captured = captured;
    }

    @Override
    public void accept(Throwable error) {
        if (id == 4) {
            ((io.reactivex.SingleEmitter) captured).onError(error);
            return;
        }
        if (id == 3) {
            app.settings.LeaveCommentFragment fragment = (app.settings.LeaveCommentFragment) captured;
            fragment.binding.sendButton.setEnabled(true);
            timber.log.Timber.w(error, "sendComment");
            android.widget.Toast.makeText(fragment.getContext(), pl.obsalix.czateria.R.string.send_abuse_generation_error,
                    android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        if (id == 6) {
            logging.Logger2.logError(error);
            return;
        }
        throw new IllegalStateException("g_2 id " + id);
    }
}
