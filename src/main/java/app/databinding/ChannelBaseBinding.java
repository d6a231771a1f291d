/*
 * Abstract binding base that holds a card, an image, a PublisherAdView, a footer, an indicator and
 * a ViewPager for a concrete binding, along with a highlighted flag set through the abstract
 * setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentIndicator;

public abstract class ChannelBaseBinding extends ViewDataBinding {
    public final PublisherAdView adView;
    public final CardView cardView;
    public final ChannelFragmentFooter footerView;
    public boolean highlighted;
    public final ImageView imageView;
    public final ChannelFragmentIndicator indicatorView;
    public final ViewPager pagerView;

    public abstract void setHighlighted(boolean z);

    /**
     * The views arrive already resolved from the inflated layout and are kept as final references;
     * a subclass must pass them in this order: card, image, ad, footer, indicator, pager.
     */
    public ChannelBaseBinding(DataBindingComponent bindingComponent, View root, CardView cardView, ImageView imageView, PublisherAdView adView, ChannelFragmentFooter footerView, ChannelFragmentIndicator indicatorView, ViewPager pagerView) {
        // Zero local observable fields, so onFieldChange never has an observable to handle.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.imageView = imageView;
        this.adView = adView;
        this.footerView = footerView;
        this.indicatorView = indicatorView;
        this.pagerView = pagerView;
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
