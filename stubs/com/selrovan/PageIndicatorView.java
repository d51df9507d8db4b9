// Stand-in for the page indicator view of the PageIndicatorView library (not served here): keeps
// the selected page.
package com.selrovan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View
{
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setSelected(int position)
    {
        selection = position;
    }

    public int getSelection()
    {
        return selection;
    }
}
