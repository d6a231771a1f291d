package pl.obsalix.czateria.comp.channel.footer.page;

import android.view.ViewGroup;
import android.widget.EditText;

/**
 * Page shown in the channel footer.
 */
public interface Page {

    /**
     * Get page title.
     * @return page title
     */
    String getTitle();

    /**
     * Attach view to container.
     * @param container Page container.
     * @param input EditText used to place chat message
     */
    void attach(ViewGroup container, EditText input);

    /**
     * Releases resources held by the page.
     */
    default void dispose(){}
}
