/*
 * Uses two untyped fields for unrelated roles. One role registers a NetworkReceiver for the filter
 * a subclass builds. Others release a cancellation signal from a special-effects operation and act
 * as a Glide factory that builds MediaUriLoaders. The last compares a fragment view's state with a
 * final state. Each method assumes the field types its own role needs.
 */
package app.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.fragment.app.SpecialEffectsOperation;

import java.io.File;
import java.util.HashSet;

import text.MessageTextUtils;
import androidx.core.os.CancellationSignal;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import mediastore.MediaUriLoader;

/**
 * The meaning of state and owner depends on the caller. For broadcasts they are the receiver and a
 * CompatDelegate. The other methods cast them to other types.
 */
public abstract class ReceiverRegistration implements ModelLoaderFactory {

    public Object state;
    public final Object owner;

    public ReceiverRegistration(CompatDelegate delegate) {
        this.state = null;
        this.owner = delegate;
    }

    public abstract IntentFilter buildFilter();

    public abstract int getPriority();

    public abstract void onTriggered();

    /**
     * Unregistering first means repeated calls never stack registrations. A null filter or one
     * with no actions leaves nothing registered.
     */
    public final void register() {
        unregister();
        IntentFilter intentFilter = buildFilter();
        if (intentFilter != null && intentFilter.countActions() != 0) {
            if (((BroadcastReceiver) this.state) == null) {
                this.state = new NetworkReceiver(0, this);
            }
            ((CompatDelegate) this.owner).context.registerReceiver((BroadcastReceiver) this.state, intentFilter);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That is ignored, and the field is cleared in either case.
     */
    public final void unregister() {
        if (((BroadcastReceiver) this.state) != null) {
            try {
                ((CompatDelegate) this.owner).context.unregisterReceiver((BroadcastReceiver) this.state);
            } catch (IllegalArgumentException unused) {
            }
            this.state = null;
        }
    }

    public final void unregisterObserver() {
        SpecialEffectsOperation fragmentStateManager = (SpecialEffectsOperation) this.state;
        CancellationSignal observerWithState = (CancellationSignal) this.owner;
        HashSet<CancellationSignal> fragmentStates = fragmentStateManager.specialEffectsSignals;
        // complete() runs only when this removal empties the set.
        if (fragmentStates.remove(observerWithState) && fragmentStates.isEmpty()) {
            fragmentStateManager.complete();
        }
    }

    public ReceiverRegistration(Object state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // The state must be a Context and the owner the data Class. File and Uri loaders for that
        // class are built from the factory.
        return new MediaUriLoader((Context) this.state, factory.build(File.class, (Class) this.owner), factory.build(Uri.class, (Class) this.owner), (Class) this.owner);
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    public final boolean isCompatible() {
        int c = MessageTextUtils.viewState(((SpecialEffectsOperation) this.state).fragment.getView());
        int i = ((SpecialEffectsOperation) this.state).finalState;
        // The result is false only when the two states differ and one of them is 2. For example, 1
        // and 3 give true, while 2 and 1 give false.
        return c == i || !(c == 2 || i == 2);
    }
}
