// Stand-in for fragment's SpecialEffectsController.Operation (package-private in fragment
// 1.3.6): the fragment it moves (c), its final state as a view-visibility code (a), the
// cancellation signals it waits on (e) and b(), which completes it once they are gone.
package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

import java.util.HashSet;

public final class d1_2 {
    public final Fragment c;
    public final int a;
    public final HashSet<CancellationSignal> e = new HashSet<>();
    public boolean complete;

    public d1_2(Fragment fragment, int finalState) {
        this.c = fragment;
        this.a = finalState;
    }

    /** Marks the operation complete; a second call changes nothing. */
    public final void b() {
        this.complete = true;
    }
}
