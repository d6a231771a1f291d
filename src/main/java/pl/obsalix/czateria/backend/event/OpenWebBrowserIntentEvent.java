/*
 * Holds one URL string in a final field, set once by the constructor.
 */
package pl.obsalix.czateria.backend.event;

public class OpenWebBrowserIntentEvent {
    public final String url;

    public OpenWebBrowserIntentEvent(String _url) {
        this.url = _url;
    }
}
