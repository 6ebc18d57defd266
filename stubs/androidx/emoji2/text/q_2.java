// Stand-in for an R8-merged predicate class that app.util.Preconditions (RxJava's ObjectHelper)
// holds in EMPTY_CACHE: kind 1 is ObjectHelper's equality predicate.
package androidx.emoji2.text;

import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;

public final class q_2 implements BiPredicate<Object, Object> {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object first, Object second) {
        return ObjectHelper.equals(first, second);
    }
}
