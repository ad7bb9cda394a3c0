/*
 * Combines LifecycleOwner with a getter that returns an OnBackPressedDispatcher.
 */
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

public interface LyC6ir6cieHbM45lSxz extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
