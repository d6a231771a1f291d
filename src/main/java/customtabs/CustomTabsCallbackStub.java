package customtabs;

import android.os.Handler;
import android.os.Looper;

public final class CustomTabsCallbackStub extends b.a_2.a_3 {

    public final CustomTabsCallback callback;
    public final Handler handler;

    public CustomTabsCallbackStub(CustomTabsCallback customTabsCallback) {
        this.callback = customTabsCallback;
        // Makes queryLocalInterface on this binder return the stub itself for that descriptor.
        attachInterface(this, b.a_2.b_5);
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
}
