package app.focus

/**
 * Listens to focus changes.
 */
public fun interface FocusChangeListener {
    /**
     * Called when the focus changes from [previous] to [current].
     */
    public fun onFocusChanged(previous: PredictionHeaderTimerVO?, current: PredictionHeaderTimerVO?)
}
