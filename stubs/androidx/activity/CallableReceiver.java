// Stand-in for the androidx.activity class whose instance is the receiver that
// app.collections.CallableLambda (a Kotlin callable reference) is bound to; the app calls nothing
// on it.
package androidx.activity;

public final class CallableReceiver {
}
