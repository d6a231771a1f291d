package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding with a single view for the emoticon page. recyclerView is assigned once.
 */
public abstract class ChannelFragmentFooterEmotionsPageBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected ChannelFragmentFooterEmotionsPageBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        // 0 observed local fields, so nothing is watched.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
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
