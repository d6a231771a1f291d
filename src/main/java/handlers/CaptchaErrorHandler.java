package handlers;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Error end of the captcha fetch: the failure is logged and the old picture stays; the refresh
 * button asks again.
 */
public final class CaptchaErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        Timber.e(error, "captcha request failed");
    }
}
