package app.collections;

import androidx.activity.y_2;

/**
 * Adds nothing but a constructor forwarding its argument to CallableBase.
 */
public abstract class CallableLambda extends CallableBase {
	public CallableLambda(y_2 adapter) {
		super(adapter);
	}
}
