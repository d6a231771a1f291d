/*
 * Receives Custom Tabs callback calls arriving over Binder and forwards them to an androidx
 * CustomTabsCallback. Events that return nothing are wrapped in runnables or lambdas and posted to
 * a main-looper Handler, so the app callback runs on the UI thread in posting order.
 * CustomTabsClient builds one stub per session, and CustomTabsSession passes it back to the
 * service with each message.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsCallback;

public final class CustomTabsCallbackStub extends ICustomTabsCallback.Stub {

    public final CustomTabsCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(CustomTabsCallback customTabsCallback) {
        this.callback = customTabsCallback;
        // Registering itself under the interface descriptor lets queryLocalInterface on this
        // binder return the object directly when caller and service share a process.
        attachInterface(this, ICustomTabsCallback.DESCRIPTOR);
        // The Handler is bound to the main looper rather than the creating thread's looper, so
        // posts land on the UI thread wherever the stub is built.
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Each call from the browser is posted to the main thread and handed to the callback there.
    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        handler.post(new NavigationEventRunnable(this, navigationEvent, extras));
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri uri, boolean isValid, Bundle extras) {
        handler.post(new RelationshipValidationRunnable(this, relation, uri, isValid, extras));
    }

    @Override
    public void onActivityResized(int width, int height, Bundle extras) {
        handler.post(new ActivityResizedRunnable(this, width, height, extras));
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
        handler.post(() -> callback.extraCallback(callbackName, args));
    }

    @Override
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        // This call cannot be posted because the Bundle result has to be returned right away, so
        // the callback runs on the calling binder thread, not the main thread.
        return callback.extraCallbackWithResult(callbackName, args);
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
        handler.post(() -> callback.onMessageChannelReady(extras));
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
        handler.post(() -> callback.onPostMessage(message, extras));
    }
}
