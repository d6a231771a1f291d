/*
 * Binding for a channel screen with an ad card, a footer and an indicator; it switches the footer
 * and indicator backgrounds between normal and contrast colors. Its views arrive ready-made
 * through the constructor and are held by the base class, and viewIds only records which view ids
 * sit in slots 3 to 7. Setting highlighted or calling invalidateAll marks dirty bits under the
 * lock and requests a rebind. executeBindings applies both colors whenever either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentIndicator;

public final class ChannelAdBinding extends ChannelBaseBinding {

    /**
     * Slots 3 to 7 hold the ad header, label, close button, ad view and opened-channels pager, in
     * that order.
     */
    public static final SparseIntArray viewIds;

    // Bit 0: highlighted changed, bit 1: everything invalidated.
    public long pendingDirtyFlags;

    static {

        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(pl.obsalix.czateria.R.id.adHeader, 3);
        viewIds.put(pl.obsalix.czateria.R.id.label, 4);
        viewIds.put(pl.obsalix.czateria.R.id.closeAd, 5);
        viewIds.put(pl.obsalix.czateria.R.id.dfpAdView, 6);
        viewIds.put(pl.obsalix.czateria.R.id.view_pager_opened_channels, 7);
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        // Reading and clearing under the lock means a highlight change made during a pass re-marks
        // bit 0 and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        boolean highlighted = this.highlighted;

        int colorIndicator = 0;
        int colorFooter = 0;

        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= highlighted? 40L : 20L;
            }
            // Example: with highlighted true, the indicator gets colorIndicatorBackgroundContrast
            // and the footer colorFooterBackgroundContrast. With false, both get the plain
            // variants.
            colorIndicator = androidx.databinding.ViewDataBinding.getColorFromResource(this.indicatorView, highlighted? pl.obsalix.czateria.R.color.colorIndicatorBackgroundContrast : pl.obsalix.czateria.R.color.colorIndicatorBackground);
            colorFooter = androidx.databinding.ViewDataBinding.getColorFromResource(this.footerView, highlighted? pl.obsalix.czateria.R.color.colorFooterBackgroundContrast : pl.obsalix.czateria.R.color.colorFooterBackground);
        }

        if ((3L & dirtyFlags) != 0L) {
            // Each pass creates a new ColorDrawable, which replaces any earlier background,
            // including one set in the layout.
            this.footerView.setBackground(new ColorDrawable(colorFooter));
            this.indicatorView.setBackground(new ColorDrawable(colorIndicator));
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 0 is dropped; nothing is lost,
            // because executeBindings treats bit 0 and bit 1 alike.
            pendingDirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {

        this.highlighted = highlighted;
        synchronized (this) {
            this.pendingDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * invalidateAll is not called here, so pendingDirtyFlags stays 0 and no colors are applied
     * until setHighlighted or invalidateAll is called.
     */
    public ChannelAdBinding(DataBindingComponent bindingComponent, View root, CardView adView, ImageView adHeader, PublisherAdView dfpAdView, ChannelFragmentFooter footerView, ChannelFragmentIndicator indicatorView, ViewPager viewPagerOpenedChannels) {
        super(bindingComponent, root, adView, adHeader, dfpAdView, footerView, indicatorView, viewPagerOpenedChannels);
    }
}
