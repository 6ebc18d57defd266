/*
 * Empty abstract base whose only role is to make subclasses implement CompatHandle.
 */
package app.compat;

public abstract class ContentCompatBase implements CompatHandle {
}
