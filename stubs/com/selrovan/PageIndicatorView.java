// Stand-in for the page indicator view of the PageIndicatorView library (not served here): the
// view that owns an IndicatorManager; selecting a page animates the indicator to it.
package com.selrovan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View
{
    private final IndicatorManager manager = new IndicatorManager(this::invalidate);

    public PageIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setSelected(int position)
    {
        manager.getAnimationManager().animate(position);
    }

    public int getSelection()
    {
        return manager.getState().getSelectedPosition();
    }
}
