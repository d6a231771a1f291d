/*
 * Abstract binding for the login start screen. It exposes the ad wrapper, the ad view and the
 * login and register buttons as final fields, set once by the constructor. It also holds the
 * FragmentSelect that click handling reads. setVariable accepts no id and returns false, so the
 * fragment is set only through setFragment.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.comp.login.FragmentSelect;

public abstract class LoginFragmentMainBinding extends ViewDataBinding {
    public final FrameLayout adWrapper;
    public final PublisherAdView dfpAd;
    public final Button loginButton;
    public final Button registerButton;
    // variables
    protected FragmentSelect mFragment;


    protected LoginFragmentMainBinding(Object _bindingComponent, View _root
        , FrameLayout adWrapper
        , PublisherAdView dfpAd
        , Button loginButton
        , Button registerButton
    ) {
        // Zero watched observable fields, in line with onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.adWrapper = adWrapper;
        this.dfpAd = dfpAd;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
    }
    public abstract void setFragment(FragmentSelect fragment);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
