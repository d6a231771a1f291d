package sessionevents;

/**
 * Posted by dialog.PageLoadClient for an http or https link tapped in one of the app's WebViews,
 * in place of loading it there.
 */
public final class UrlEvent {
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}
