package app.compat;

/**
 * The contract that ContentCompatBase declares for its subclasses; it adds no members of its own.
 */
public interface CompatHandle {
}
