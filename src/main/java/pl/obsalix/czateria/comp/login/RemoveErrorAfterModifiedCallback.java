package pl.obsalix.czateria.comp.login;

/**
 * Umożliwia czyszczenie błędów po modyfikacji tej formatki - simple callback
 */
public interface RemoveErrorAfterModifiedCallback {
    /**
     * Implemented by inner classes of FragmentGuest and FragmentLogin, working on their current
     * binding.
     */
    void clearErrors();
}
