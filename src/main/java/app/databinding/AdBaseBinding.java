/*
 * Holds the views of an ad layout (a container, a PublisherAdView, and close and report buttons)
 * plus two bound values, adData and adVisible, whose setters a subclass supplies. Both overrides
 * return false, so this base accepts no variable by id and reacts to no observed-field change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.AdLoginFragment;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public abstract class AdBaseBinding extends ViewDataBinding {
    public AdLoginFragment adData;
    public final FrameLayout adContainer;
    public boolean adVisible;
    public final PublisherAdView adView;
    public final Button closeButton;
    public final Button reportButton;

    public abstract void setAdData(AdLoginFragment adData);

    public abstract void setAdVisible(boolean adVisible);

    /**
     * Passing 0 as the observed-field count means no observable fields are tracked, and adData and
     * adVisible stay null and false until set.
     */
    public AdBaseBinding(DataBindingComponent bindingComponent, View view, FrameLayout adContainer, PublisherAdView adView, Button closeButton, Button reportButton) {
        super(bindingComponent, view, 0);
        this.adContainer = adContainer;
        this.adView = adView;
        this.closeButton = closeButton;
        this.reportButton = reportButton;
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
