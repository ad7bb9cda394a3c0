package state.restore

/**
 * Same shape as the canBeSaved lambda taken by createSaveableStateRegistry.
 */
interface SaveabilityCheck {

    /**
     *  Returns whether [value] can be saved.
     */
    fun canBeSaved(value: Any): Boolean
}
