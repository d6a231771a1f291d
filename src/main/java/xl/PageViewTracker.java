package xl;

import androidx.viewpager.widget.ViewPager;

import app.callbacks3.ValueConsumer;

/**
 * Hands the position of each page the pager selects to its consumer (which sends the page view).
 */
public final class PageViewTracker extends ViewPager.SimpleOnPageChangeListener {

    public final ValueConsumer<Integer> onPageSelected;

    public PageViewTracker(ValueConsumer onPageSelected) {
        this.onPageSelected = onPageSelected;
    }

    @Override
    public void onPageSelected(int position) {
        onPageSelected.accept(position);
    }
}
