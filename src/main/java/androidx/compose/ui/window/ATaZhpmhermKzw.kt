package androidx.compose.ui.window

import android.view.View
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

/**
 * Registers and unregisters [OnBackInvokedCallback]s on the back dispatcher of a [View].
 */
internal object ATaZhpmhermKzw {

    /**
     * Registers the given back invoked [callback] with the dispatcher of [view].
     *
     * @param view The view to register the callback with.
     * @param callback The callback to be registered.
     */
    @JvmStatic
    fun maybeRegisterBackCallback(view: View, callback: Any?) {
        // Any other value, null included, is ignored, so callers can keep the callback as an
        // untyped reference.
        if (callback is OnBackInvokedCallback) {
            // If the view has no dispatcher, registration is silently skipped.
            val dispatcher = view.findOnBackInvokedDispatcher()
            // Overlay priority lets this callback take back events ahead of default-priority
            // callbacks.
            dispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
            )
        }
    }

    /**
     * Creates an [OnBackInvokedCallback] that invokes [onDismissRequest] when the back action is
     * triggered.
     *
     * @param onDismissRequest The action to perform when the back action is triggered.
     * @return The created back invoked callback.
     */
    @JvmStatic
    fun createBackCallback(onDismissRequest: (() -> Unit)?): OnBackInvokedCallback =
        OnBackInvokedCallback {
            // A null action still consumes the back event but does nothing.
            onDismissRequest?.invoke()
        }

    /**
     * Unregisters the given back invoked [callback] from the dispatcher of [view].
     *
     * @param view The view to unregister the callback from.
     * @param callback The callback to be unregistered.
     */
    @JvmStatic
    fun maybeUnregisterBackCallback(view: View, callback: Any?) {
        if (callback is OnBackInvokedCallback) {
            val dispatcher = view.findOnBackInvokedDispatcher()
            // Only removes anything when given the same instance that was registered.
            dispatcher?.unregisterOnBackInvokedCallback(callback)
        }
    }
}
