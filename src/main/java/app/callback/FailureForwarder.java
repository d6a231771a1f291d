package app.callback;

import com.huawei.hmf.tasks.OnFailureListener;

import functions.UnaryFunction;

/**
 * Adapts an HMF task failure listener to a UnaryFunction and passes the exception on unchanged.
 */
public final class FailureForwarder implements OnFailureListener {
    public final UnaryFunction callback;

    public FailureForwarder(UnaryFunction unaryFunction) {
        this.callback = unaryFunction;
    }

    @Override
    public final void onFailure(Exception e) {
        this.callback.invoke(e);
    }
}
