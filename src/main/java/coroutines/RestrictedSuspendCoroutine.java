package coroutines;

/**
 * Base for coroutines with restricted suspension; their context is always the empty one.
 */
public abstract class RestrictedSuspendCoroutine extends mh.a_2 {
    public RestrictedSuspendCoroutine(kh.e_2<Object> completion) {
        super(completion);
        // A null completion skips the check; any other completion must already run in the empty
        // context.
        if (completion != null && completion.getContext() != kh.h.m) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final kh.g_2 getContext() {
        return kh.h.m;
    }
}
