/*
 * Shows a page-dot indicator for a ViewPager together with the titles of the pages left and right
 * of the current one. setPager stores the pager and registers a ChannelIndicatorObserver on its
 * adapter, and setPageSelected moves the dot and refreshes both neighbour titles. Detaching
 * unregisters the observer.
 */
package pl.obsalix.czateria.comp.channel.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ChannelIndicatorObserver;

import com.rd.PageIndicatorView;

import compat.ContextColors;

import pl.obsalix.czateria.R;

import logging.Logger2;

import app.settings2.Settings2;

import app.databinding.IndicatorBoxBinding;

public class ChannelFragmentIndicator
        extends RelativeLayout
{
    public final IndicatorBoxBinding binding;

    public ViewPager pager;

    public ChannelIndicatorObserver adapterObserver;

    public ChannelFragmentIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // setup
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.channel_fragment_indicator, this, true);

        final boolean contrastMode = Settings2.isHighContrast();

        // Dot size and spacing are fixed here, and the contrast setting chooses the colour
        // palette.
        binding.pageIndicator.setRadius(3);
        binding.pageIndicator.setPadding(5);
        final int selectedColor = contrastMode ?
                R.color.colorSelectedItemContrast : R.color.colorIndicatorSelected;
        binding.pageIndicator.setSelectedColor(ContextColors.getColor(getContext(), selectedColor));
        final int unselectedColor = contrastMode ?
                R.color.colorBlackCapsLabel : R.color.colorIndicatorUnselected;
        binding.pageIndicator.setUnselectedColor(ContextColors.getColor(getContext(), unselectedColor));
    }

    /**
     * Expects setPager to have been called. With 3 pages, position 0 gives the left box "" and the
     * right box title 1, and position 2 gives left title 1 and right "". An empty name hides that
     * box's icon.
     */
    public final void updateChannelNames(final int position) {
        if (null == pager.getAdapter()) {
            return;
        }
        binding.leftIndicatorBox.setChannelName(position > 0 ? pager.getAdapter()
                .getPageTitle(position - 1) : "");
        binding.rightIndicatorBox.setChannelName(position < pager.getAdapter()
                .getCount() - 1 ? pager.getAdapter().getPageTitle(position + 1) : "");
    }

    public PageIndicatorView getPageIndicator() {
        return binding.pageIndicator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Android's observable throws IllegalStateException when asked to remove an observer it
        // does not hold; the exception is logged and adapterObserver is kept.
        if (adapterObserver != null && pager.getAdapter() != null) {
            try {
                pager.getAdapter().unregisterDataSetObserver(adapterObserver);
                adapterObserver = null;
            }
            catch (final IllegalStateException e) {
                Logger2.logException(e);
            }
        }
    }

    public void setPageSelected(final int page) {
        binding.pageIndicator.setSelection(page);
        updateChannelNames(page);
    }

    public void setPager(final ViewPager pager) {
        this.pager = pager;
        // With no adapter no observer is registered, and updateChannelNames returns early while
        // the adapter stays null.
        if (null == pager.getAdapter()) {
            return;
        }
        adapterObserver = new ChannelIndicatorObserver(this);
        try {
            this.pager.getAdapter().registerDataSetObserver(adapterObserver);
        }
        catch (final IllegalStateException e) {
            // Registering an observer that is already registered throws IllegalStateException; it
            // is logged and ignored.
            Logger2.logException(e);
        }
    }

}
