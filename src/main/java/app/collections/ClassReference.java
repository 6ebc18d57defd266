/*
 * Wraps a Java Class as a ClassProvider; two references are equal when their wrapped classes are
 * equal, and hashing and printing delegate to that class.
 */
package app.collections;

import utils.Intrinsics;

public final class ClassReference implements ClassProvider {
	public final Class jClass;

	public ClassReference(Class value) {
		// Null is rejected here, so hashCode and toString can use jClass without checks.
		Intrinsics.checkParameterNotNull(value, "jClass");
		jClass = value;
	}

	@Override
	public Class getJClass() {
		return jClass;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ClassReference && Intrinsics.areEqual(jClass, ((ClassReference)other).jClass);
	}

	@Override
	public int hashCode() {
		return jClass.hashCode();
	}

	@Override
	public String toString() {
		return jClass.toString() + " (Kotlin reflection is not available)";
	}
}
