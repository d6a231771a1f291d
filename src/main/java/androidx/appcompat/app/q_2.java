package androidx.appcompat.app;

/**
 * R8 lambda group of the app without captured values. As AppCompatDelegateHolder.delegate it is
 * the completion action of a request to the chat service whose success needs nothing further.
 */
public final class q_2 implements io.reactivex.functions.Action {

    @Override
    public void run() {
    }
}
