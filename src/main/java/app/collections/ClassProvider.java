/*
 * Interface for objects that can hand back a Java Class they wrap.
 */
package app.collections;

public interface ClassProvider {
	Class getJClass();
}
