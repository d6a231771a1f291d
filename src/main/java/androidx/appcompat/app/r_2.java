package androidx.appcompat.app;

import errors.ErrorLogger;
import io.reactivex.functions.Consumer;

/**
 * Error consumer of the app's fire-and-forget calls, in the switch-on-id style of
 * app.chat.ui.MultiClickListener: id picks what failed.
 */
public final class r_2 implements Consumer<Throwable> {
    public final int id;

    public r_2(int id) {
        this.id = id;
    }

    @Override
    public void accept(Throwable error) {
        switch (id) {
            case 7:
                // Ignoring a priv's sender (ClickActionListener kind 5) failed.
                ErrorLogger.report(error, "priv ignore request failed");
                break;
            default:
                ErrorLogger.report(error, "r_2 " + id);
                break;
        }
    }
}
