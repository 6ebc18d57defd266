package app.collections;

import androidx.activity.CallableReceiver;

import kotlin.jvm.internal.CallableReference;

/**
 * Adds nothing but a constructor forwarding its argument to CallableReference.
 */
public abstract class CallableLambda extends CallableReference {
	public CallableLambda(CallableReceiver adapter) {
		super(adapter);
	}
}
