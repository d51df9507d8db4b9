/*
 * Asserts that a token made from an anonymous subclass reports List as its raw type and equals,
 * with the same hash code, a token rebuilt from its own generic type.
 */
package util.typetoken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.List;

/** A token's raw type, and equality by the type it stands for. */
public class TypeTokenTest
{
    @Test public void rawTypeAndEquality()
    {
        TypeToken<List<String>> strings = new TypeToken<List<String>>() { };

        assertEquals(List.class, strings.getRawType());
        assertEquals(strings, TypeToken.ofType(strings.getType()));
        assertEquals(strings.hashCode(), TypeToken.ofType(strings.getType()).hashCode());
        // The type argument counts: List<Integer> differs from List<String> although both raw
        // types are List.
        assertNotEquals(strings, new TypeToken<List<Integer>>() { });
        assertEquals(String.class, TypeToken.of(String.class).getRawType());
    }
}
