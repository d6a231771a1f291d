/*
 * Declares the abstract binding for a tab strip paired with a view pager, storing both views and a
 * highlighted flag for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
	public final TabLayout tabLayout;
	public final ViewPager pager;
	public boolean highlighted;

	public abstract void setHighlighted(boolean highlighted);

	public TabPagerBinding(DataBindingComponent bindingComponent, View root,
						 TabLayout tabLayout, ViewPager pager) {
		// No observed fields; the generic setVariable and onFieldChange below return false for
		// every input.
		super(bindingComponent, root, 0);
		this.tabLayout = tabLayout;
		this.pager = pager;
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
