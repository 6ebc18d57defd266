/*
 * Mutable, serializable box for a single boolean that prints as "true" or "false".
 */
package app.collections;

import java.io.Serializable;

public final class BooleanHolder implements Serializable {
	public boolean element;

	@Override
	public String toString() {
		return String.valueOf(element);
	}
}
