package app.analytics2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All messages containing additional info linking them to their pageview.
 */
@SuppressWarnings("UnusedDeclaration")
public abstract class TrackedMessage {

    @Expose
    @SerializedName("PageView_ID")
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
