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
        Type canonical = $Gson$Types.canonicalize(type);
        this.type = canonical;
        this.rawType = $Gson$Types.getRawType(canonical);
        // Computed once; the type is final, so the cached value stays consistent.
        this.hashCode = canonical.hashCode();
    }

    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            Type ownType = this.type;
            Type otherType = ((TypeToken) obj).type;
            // Equality is decided by $Gson$Types.equals on the stored types, not by reference.
            if ($Gson$Types.equals(ownType, otherType)) {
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
