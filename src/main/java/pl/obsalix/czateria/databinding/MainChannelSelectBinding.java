/*
 * Abstract binding for the channel selection layout, exposing its tab layout and view pager as
 * final fields set once by the constructor. It binds no variables: setVariable returns false and
 * onFieldChange ignores every change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainChannelSelectBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;


    protected MainChannelSelectBinding(Object _bindingComponent, View _root
        , TabLayout tabLayout
        , ViewPager viewPager
    ) {
        // Zero watched observable fields, matching onFieldChange.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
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
