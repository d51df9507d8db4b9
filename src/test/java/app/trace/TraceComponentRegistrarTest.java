/*
 * Checks that TraceComponentRegistrar.processRegistrar wraps only components with a name. An
 * unnamed component comes back as the same object. A named one gets a new factory that keeps the
 * name and still builds the original value, and the list order is kept.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.firebase.components.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Named components get a traced factory that builds the same thing; the order stays. */
@RunWith(RobolectricTestRunner.class)
public class TraceComponentRegistrarTest
{
    @Test public void wrapsOnlyNamedComponentsAndKeepsTheOrder()
    {
        Component<String> named = new Component<>("maps", container -> "built");
        Component<String> unnamed = new Component<>(null, container -> "plain");

        List<Component<?>> out = new TraceComponentRegistrar().processRegistrar(() -> Arrays.asList(unnamed, named));

        assertEquals(2, out.size());
        assertSame(unnamed, out.get(0));
        assertNotSame(named.getFactory(), out.get(1).getFactory());
        assertEquals("maps", out.get(1).getName());
        // A null container is enough here because the original factory ignores its argument.
        assertEquals("built", out.get(1).getFactory().create(null));
    }
}
