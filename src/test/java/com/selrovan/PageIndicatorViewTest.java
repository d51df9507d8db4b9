/*
 * Builds a PageIndicatorView with no attribute set and checks that setSelected moves getSelection
 * forward to page 2 and back to page 0.
 */
package com.selrovan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Selecting a page animates the indicator's state to it. */
@RunWith(RobolectricTestRunner.class)
public class PageIndicatorViewTest
{
    @Test public void selectionMovesTheIndicator()
    {
        PageIndicatorView view = new PageIndicatorView(RuntimeEnvironment.getApplication(), null);
        view.setSelected(2);
        assertEquals(2, view.getSelection());
        view.setSelected(0);
        assertEquals(0, view.getSelection());
    }
}
