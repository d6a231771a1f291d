/*
 * Adapts a Kotlin one-argument function to the Huawei task success listener, passing it each task
 * result and ignoring what it returns.
 */
package app.callback;

import com.huawei.hmf.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class SuccessForwarder implements OnSuccessListener {
    public final Function1 callback;

    public SuccessForwarder(Function1 unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
