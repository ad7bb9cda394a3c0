package androidx.activity;

import androidx.lifecycle.L76YnbZlQy602toCIYWBZ;

/**
 * Implementers return the dispatcher that callers use for back-press handling.
 */
public interface LyC6ir6cieHbM45lSxz extends L76YnbZlQy602toCIYWBZ {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
