package androidx.appcompat.app;

import io.reactivex.functions.Action;

/**
 * R8 merged lambda class of the app: the completion action that does nothing
 * (AppCompatDelegateHolder.delegate).
 */
public final class q_2 implements Action {
    @Override
    public final void run() {
    }
}
