package app.navigation.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest
{
    /** A picked route line's routeIndex is only used when it has text. */
    @Test public void hasTextRejectsNullBlankAndTheWordNull()
    {
        assertTrue(StringUtils.hasText("1"));
        assertFalse(StringUtils.hasText(null));
        assertFalse(StringUtils.hasText("  "));
        // The word null, even padded with spaces, counts as no text, just as a blank does.
        assertFalse(StringUtils.hasText(" null "));
    }
}
