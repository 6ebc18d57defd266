// Stand-in for fragment's SpecialEffectsController.Operation (package-private in fragment
// 1.3.6): the fragment it moves, its final state as a view-visibility code, the cancellation
// signals it waits on and complete(), which completes it once they are gone.
package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

import java.util.HashSet;

public final class SpecialEffectsOperation {
    public final Fragment fragment;
    public final int finalState;
    public final HashSet<CancellationSignal> specialEffectsSignals = new HashSet<>();
    public boolean complete;

    public SpecialEffectsOperation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }

    /** Marks the operation complete; a second call changes nothing. */
    public final void complete() {
        // Only sets the flag; fragment's Operation also runs its completion listeners.
        this.complete = true;
    }
}
