package app.coroutine2;

import ka.g_2;
import ka.h_2;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(ka.c_2 completion) {
        super(completion);
        // A null completion is allowed, but any other context is rejected.
        if (completion != null && completion.getContext() != h_2.n) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final g_2 getContext() {
        return h_2.n;
    }
}
