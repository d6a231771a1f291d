package app.analytics2;

import od.a_2;
import od.c_2;

/**
 * All messages containing additional info linking them to their pageview.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class TrackedMessage {

    @a_2
    @c_2("PageView_ID")
    private String pageViewId;

    /**
     * False by default; subclass constructors set it. Until then, setPageViewId leaves pageViewId
     * null.
     */
    public transient boolean enabled;

    /**
     * Sets the pageview ID; ignored unless this message is enabled.
     *
     * @param viewId pageview ID
     */
    public final void setPageViewId(final String viewId) {
        if (enabled) {
            pageViewId = viewId;
        }
    }
}
