/*
 * Holds one final TextView reference, content, set once by the constructor; setVariable rejects
 * every id and onFieldChange handles no change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelSystemFriendOrEnemyLogInOutMessageViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    protected ChannelSystemFriendOrEnemyLogInOutMessageViewBinding(Object _bindingComponent, View _root, TextView content
        ) {
        // The 0 registers no observable local fields, so there is nothing for onFieldChange to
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
