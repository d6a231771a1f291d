/*
 * Holds final references to content (TextView), guideline (Guideline) and replyIcon (ImageView),
 * each set once through the constructor; it binds no variables and observes no fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelUserUnregisteredTextMessageViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView replyIcon;

    protected ChannelUserUnregisteredTextMessageViewBinding(Object _bindingComponent, View _root, TextView content
        , Guideline guideline
        , ImageView replyIcon
        ) {
        // Passing 0 registers no observable local fields, so this type tracks no fields for
        // onFieldChange to report.
        super(_bindingComponent, _root, 0);
        this.content = content;
        this.guideline = guideline;
        this.replyIcon = replyIcon;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
