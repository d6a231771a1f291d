/*
 * Provides one final TextView, content, set once from the constructor; setVariable rejects every
 * id and onFieldChange reports no change as handled.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelSystemUserGoInOutMessageViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    protected ChannelSystemUserGoInOutMessageViewBinding(Object _bindingComponent, View _root, TextView content
        ) {
        // 0 observable local fields are declared, consistent with onFieldChange having nothing to
        // track.
        super(_bindingComponent, _root, 0);
        this.content = content;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
