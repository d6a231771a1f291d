/*
 * Abstract binding that only exposes the three views of an indicator footer, a left and a right
 * channel box around a page indicator, with no variables to bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rd.PageIndicatorView;

import pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox;

public abstract class IndicatorBoxBinding extends ViewDataBinding {

	/**
	 * Registers no observable fields and stores the views as passed; the page indicator lands in
	 * the pageIndicator field.
	 */
	public IndicatorBoxBinding(DataBindingComponent bindingComponent, View root, IndicatorChannelBox leftIndicatorBox,
            PageIndicatorView pageIndicatorView, IndicatorChannelBox rightIndicatorBox) {
		super(bindingComponent, root, 0);
		this.leftIndicatorBox = leftIndicatorBox;
        this.pageIndicator = pageIndicatorView;
		this.rightIndicatorBox = rightIndicatorBox;
	}

    // views
	public final IndicatorChannelBox leftIndicatorBox;
    public final PageIndicatorView pageIndicator;
	public final IndicatorChannelBox rightIndicatorBox;

    /**
     * Rejects every variable id, since this binding has none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
