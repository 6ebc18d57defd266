/*
 * Interface exposing a parameter count, the arity, as an int.
 */
package app.collections;

public interface HasArity {
	int getArity();
}
