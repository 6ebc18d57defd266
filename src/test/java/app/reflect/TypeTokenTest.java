/*
 * Checks TypeToken, which wraps a java.lang.reflect.Type. Its equality and hash code follow the
 * type's meaning rather than the Type implementation, rawType gives the erased class, and the
 * wrapped type can be handed to Gson.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TypeTokenTest {
    /**
     * Exists only so its generic type, List<String>, can be read reflectively.
     */
    List<String> names;

    @Test
    public void aGenericTypeEqualsItsCanonicalFormAndServesGson() throws Exception {
        Type fieldType = TypeTokenTest.class.getDeclaredField("names").getGenericType();
        TypeToken<?> token = new TypeToken<>(fieldType);
        // Gson's own parameterized type with no owner, built separately from the one reflection
        // returns.
        TypeToken<?> built = new TypeToken<>($Gson$Types.newParameterizedTypeWithOwner(null, List.class, String.class));
        assertEquals(built, token);
        assertEquals(built.hashCode(), token.hashCode());
        assertEquals(List.class, token.rawType);
        assertEquals("java.util.List<java.lang.String>", token.toString());
        // The raw List type is not equal to List<String>.
        assertNotEquals(new TypeToken<>(List.class), token);
        // Gson uses token.type to turn the JSON array into a List of strings.
        assertEquals(Arrays.asList("a", "b"), new Gson().fromJson("[\"a\",\"b\"]", token.type));
    }

    @Test
    public void anArrayClassEqualsTheGenericArrayOfItsComponent() {
        TypeToken<?> token = new TypeToken<>(String[].class);
        // A plain array class and Gson's generic array of the same component compare equal.
        assertEquals(new TypeToken<>($Gson$Types.arrayOf(String.class)), token);
        assertEquals(String[].class, token.rawType);
    }

    @Test(expected = NullPointerException.class)
    public void aNullTypeIsRefused() {
        new TypeToken<>(null);
    }
}
