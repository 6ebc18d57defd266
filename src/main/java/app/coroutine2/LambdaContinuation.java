/*
 * Base for continuations that also act as function objects. It fixes the arity at 2, and when it
 * has no completion it prints as the name of its first generic interface.
 */
package app.coroutine2;

public abstract class LambdaContinuation extends RestrictedContinuation implements kotlin.jvm.internal.FunctionBase {
    public final int arity;

    public LambdaContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (this.completion != null) {
            return super.toString();
        }
        // Renders the lambda by its function interface, without the package prefix.
        String renderLambdaToString = getClass().getGenericInterfaces()[0].toString();
        if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so
            // "kotlin.jvm.functions.Function2<...>" becomes "Function2<...>".
            renderLambdaToString = renderLambdaToString.substring(21);
        }
        return renderLambdaToString;
    }
}
