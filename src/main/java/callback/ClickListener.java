package callback;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The bindings' afterTextChanged callback: an edit in a bound field is handed to the binding's
 * handler with the id fixed at construction, so one handler serves several fields (each clears
 * its field's error).
 */
public final class ClickListener implements TextViewBindingAdapter.AfterTextChanged {
    final ClickHandler handler;
    final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        handler.onClick(sourceId);
    }

    public interface ClickHandler {
        void onClick(int sourceId);
    }
}
