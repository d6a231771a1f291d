/*
 * Abstract binding that holds a tab layout, its view pager and a contrast flag, leaving
 * setContrast to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    /**
     * Stores both views as given; no observable fields are registered.
     */
    public TabPagerBinding2(DataBindingComponent bindingComponent, View root, TabLayout tabs, ViewPager viewPager) {
        super(bindingComponent, root, 0);
        this.tabLayout = tabs;
        this.viewPager = viewPager;
    }
	public abstract void setContrast(boolean contrast);

	// views
	public final TabLayout tabLayout;
    public final ViewPager viewPager;

	// variables
	public boolean contrast;

    /**
     * Refuses any variable id, so contrast is set only through setContrast.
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
