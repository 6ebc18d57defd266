package app.reflect;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Holds a generic type together with its raw class and a cached hash.
 */
public class TypeToken<T> {

    public final Class rawType;
    public final int hashCode;
    public final Type type;

    public TypeToken(Type type) {
        // A null type fails here, before $Gson$Types is called.
        Objects.requireNonNull(type);
        Type type2 = $Gson$Types.canonicalize(type);
        this.type = type2;
        this.rawType = $Gson$Types.getRawType(type2);
        // Computed once; the type is final, so the cached value stays consistent.
        this.hashCode = type2.hashCode();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            Type type2 = this.type;
            Type type3 = ((TypeToken) obj).type;
            // Equality is decided by $Gson$Types.equals on the stored types, not by reference.
            if ($Gson$Types.equals(type2, type3)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.hashCode;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
