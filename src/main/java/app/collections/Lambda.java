/*
 * Abstract serializable base that keeps the arity given at construction and prints itself as the
 * function interface it implements.
 */
package app.collections;

import java.io.Serializable;

import utils.Intrinsics;

public abstract class Lambda implements HasArity, Serializable {
	public final int arity;

	public Lambda(int arity) {
		this.arity = arity;
	}

	@Override
	public final int getArity() {
		return this.arity;
	}

	@Override
	public final String toString() {
		// Renders the implemented function interface, without the "kotlin.jvm.functions." prefix
		String rendered = getClass().getGenericInterfaces()[0].toString();
		// The prefix is 21 characters, so "kotlin.jvm.functions.Function1<...>" becomes
		// "Function1<...>"; only the first directly implemented interface is read.
		if (rendered.startsWith("kotlin.jvm.functions.")) {
			rendered = rendered.substring(21);
		}
		Intrinsics.requireNonNullResult(rendered, "renderLambdaToString(this)");
		return rendered;
	}
}
