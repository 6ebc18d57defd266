// Stand-in for the R8-named androidx.activity class whose instance is the receiver that
// app.collections.CallableLambda (a Kotlin callable reference) is bound to; the first commit calls
// nothing on it.
package androidx.activity;

public final class y_2 {
}
