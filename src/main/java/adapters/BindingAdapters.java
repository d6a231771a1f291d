package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The app's binding adapters that the generated bindings call.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** android:afterTextChanged: the field reports each finished edit to the listener. */
    public static void setAfterTextChanged(TextView view, TextViewBindingAdapter.AfterTextChanged after) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, after, null);
    }
}
