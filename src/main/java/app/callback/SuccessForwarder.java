package app.callback;

import com.huawei.hmf.tasks.OnSuccessListener;

import functions.UnaryFunction;

/**
 * Adapts an HMF task success listener to a UnaryFunction; the result passes through and the
 * function's return value is ignored.
 */
public final class SuccessForwarder implements OnSuccessListener {
    public final UnaryFunction callback;

    public SuccessForwarder(UnaryFunction unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void onSuccess(Object result) {
        this.callback.invoke(result);
    }
}
