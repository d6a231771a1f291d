/*
 * Declares final references to three views, a left IndicatorChannelBox, a PageIndicatorView and a
 * right IndicatorChannelBox, each set once by the constructor; no variables are accepted and no
 * fields are observed.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelFragmentIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox leftRoomArea;
    @NonNull
    public final com.rd.PageIndicatorView pageIndicatorView;
    @NonNull
    public final pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox rightRoomArea;

    protected ChannelFragmentIndicatorBinding(Object _bindingComponent, View _root, pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox leftRoomArea
        , com.rd.PageIndicatorView pageIndicatorView
        , pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox rightRoomArea
        ) {
        // Passing 0 declares no observable local fields, so onFieldChange has no field id of its
        // own to handle.
        super(_bindingComponent, _root, 0);
        this.leftRoomArea = leftRoomArea;
        this.pageIndicatorView = pageIndicatorView;
        this.rightRoomArea = rightRoomArea;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting any variable on this type is reported as not
        // handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
