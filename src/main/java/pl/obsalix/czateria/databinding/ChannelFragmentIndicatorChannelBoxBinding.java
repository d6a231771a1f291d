/*
 * Declares final references to an arrow ImageView, the root LinearLayout and a channel name
 * TextView, set once by the constructor; the root itself is one of the exposed views.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelFragmentIndicatorChannelBoxBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView channelName;

    protected ChannelFragmentIndicatorChannelBoxBinding(Object _bindingComponent, View _root, ImageView arrow
        , LinearLayout rootLayout
        , TextView channelName
        ) {
        // 0 declares no observable local fields; setVariable and onFieldChange both return false,
        // so nothing is bound through this type.
        super(_bindingComponent, _root, 0);
        this.arrow = arrow;
        this.rootLayout = rootLayout;
        this.channelName = channelName;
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
