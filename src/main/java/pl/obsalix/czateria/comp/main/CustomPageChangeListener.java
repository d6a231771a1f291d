/*
 * Adapts a ViewPager page-change listener so that only page selection does anything. That
 * selection either runs a Runnable that ignores the position or passes the position to a Consumer,
 * depending on which constructor was used.
 */
package pl.obsalix.czateria.comp.main;

import androidx.viewpager.widget.ViewPager;

import pl.obsalix.czateria.util.function.Consumer;

public class CustomPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Each constructor sets one of these two fields and leaves the other null, so at most one
     * handler runs.
     */
    private final Runnable pageSelectedAction;
    private final Consumer<Integer> pageSelectedConsumer;

    public CustomPageChangeListener(Runnable pageSelectedAction) {
        this.pageSelectedAction = pageSelectedAction;
        this.pageSelectedConsumer = null;
    }
    public CustomPageChangeListener(Consumer<Integer> pageSelectedConsumer) {
        this.pageSelectedAction = null;
        this.pageSelectedConsumer = pageSelectedConsumer;
    }

    @Override
    public final void onPageScrolled(int i, float v, int px) { }  // unused

    @Override
    public final void onPageSelected(int position) {
        // The action is checked first, so a Runnable-built listener never reaches the consumer
        // branch.
        if (pageSelectedAction != null) {
            pageSelectedAction.run();
        } else if (pageSelectedConsumer != null) {
            pageSelectedConsumer.accept(position);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) { } // unused
}
