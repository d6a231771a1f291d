/*
 * Declares final references to two RecyclerViews, gifCategories and gifs, assigned once from the
 * subclass's constructor; it accepts no variables and reacts to no field changes.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelFragmentFooterGifsPageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gifCategories;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView gifs;

    protected ChannelFragmentFooterGifsPageBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView gifCategories
        , androidx.recyclerview.widget.RecyclerView gifs
        ) {
        // The 0 registers no observable local fields, which matches onFieldChange returning false
        // for every change.
        super(_bindingComponent, _root, 0);
        this.gifCategories = gifCategories;
        this.gifs = gifs;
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
