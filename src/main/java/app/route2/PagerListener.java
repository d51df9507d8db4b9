/*
 * Adapts ViewPager's page-change events to the two-method PageCallback, so the receiver gets only
 * scroll-state changes and selected positions.
 */
package app.route2;

import androidx.viewpager.widget.ViewPager;

/**
 * Forwards scroll-state and page-selection events to the callback. Scroll offsets are dropped.
 */
public class PagerListener implements ViewPager.OnPageChangeListener {

    private PagerListener.PageCallback listener;

    /**
     * The callback is not checked here, so passing null makes the first forwarded event throw
     * NullPointerException.
     */
    public PagerListener(PageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    /**
     * This is not part of OnPageChangeListener. It reports i through the same onPageSelected
     * callback, so the receiver cannot tell it from a real selection.
     */
    public void onPageIdle(int i) {
        listener.onPageSelected(i);
    }

    public interface PageCallback {
        void onScrollStateChanged(int state);
        void onPageSelected(int position);
    }


}
