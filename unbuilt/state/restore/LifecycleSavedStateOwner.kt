/*
 * Lets a SaveableStateRegistry also act as a LifecycleOwner with a saved state registry,
 * delegating registry calls to base. The saved state registry's bundle lives in base under the key
 * androidx.savedstate.SavedStateRegistry: the constructor restores it if present and registers a
 * provider that writes it back. The controller and lifecycle are created on first use and then
 * reused.
 */
package state.restore

import android.os.Bundle

import androidx.lifecycle.LifecycleRegistry

import bundles.bundleOf
import savedstate.LifecycleOwner
import savedstate.SavedStateReader
import savedstate.SavedStateRegistry
import savedstate.SavedStateRegistryController
import savedstate.SavedStateWriter

/**
 * [SaveableStateRegistry] that also owns a lifecycle and a saved state registry,
 * whose state is kept in [base] under the saved state registry's key.
 */
class LifecycleSavedStateOwner(private val base: SaveableStateRegistry) :
    SaveableStateRegistry by base, LifecycleOwner {

    private var savedStateController: SavedStateRegistryController? = null

    private var lifecycleRegistry: LifecycleRegistry? = null

    /**
     * Restoring before registering the provider hands any earlier bundle to the controller before
     * a save can run; with no bundle, the controller is created later with null.
     */
    init {
        val bundle = consumeRestored("androidx.savedstate.SavedStateRegistry") as? Bundle
        if (bundle != null) {
            getOrCreateController(bundle)
        }
        registerProvider("androidx.savedstate.SavedStateRegistry") { saveState() }
    }

    private fun getOrCreateController(savedState: Bundle?): SavedStateRegistryController {
        // performRestore runs once, right after creation, so later calls return the same
        // controller without restoring again.
        return savedStateController ?: SavedStateRegistryController.create(this).also {
            savedStateController = it
            it.performRestore(savedState)
        }
    }

    // Returns null when there is no controller yet or nothing was saved.
    private fun saveState(): Bundle? {
        val savedState =
            savedStateController?.run {
                val values = emptyMap<String, Any?>()
                val pairs: Array<Pair<String, Any?>> =
                    if (values.isEmpty()) emptyArray() else values.map { (key, value) -> key to value }.toTypedArray()
                bundleOf(*pairs).also {
                    SavedStateWriter(it)
                    performSave(it)
                }
            }
        // An empty bundle gives null, so the provider stores nothing under this key.
        if (savedState == null || SavedStateReader(savedState).isEmpty()) {
            return null
        } else {
            return savedState
        }
    }

    override fun getLifecycle(): LifecycleRegistry =
        lifecycleRegistry ?: LifecycleRegistry.createUnsafe(this).also { lifecycleRegistry = it }

    private val controller: SavedStateRegistryController
        get() = getOrCreateController(null)

    override fun getSavedStateRegistry(): SavedStateRegistry = controller.savedStateRegistry

}
