/*
 * Contract for input components: attach to a container and text field, label, reset.
 */
package app.input;

import android.view.ViewGroup;
import android.widget.EditText;

public interface InputBinder {
    void attach(ViewGroup viewGroup, EditText editText);

    String getLabel();

    void reset();
}
