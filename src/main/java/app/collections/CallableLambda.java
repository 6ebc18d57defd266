package app.collections;

import androidx.activity.CallableReceiver;

/**
 * Adds nothing but a constructor forwarding its argument to CallableBase.
 */
public abstract class CallableLambda extends CallableBase {
	public CallableLambda(CallableReceiver adapter) {
		super(adapter);
	}
}
