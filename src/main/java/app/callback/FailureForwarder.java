/*
 * Adapts a Kotlin one-argument function to the Huawei task failure listener, passing it each
 * failure's exception and ignoring what it returns.
 */
package app.callback;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

public final class FailureForwarder implements OnFailureListener {
    public final Function1 callback;

    public FailureForwarder(Function1 unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void onFailure(Exception e) {
        this.callback.invoke(e);
    }
}
