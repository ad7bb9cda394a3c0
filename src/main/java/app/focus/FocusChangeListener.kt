package app.focus

import minoMex.PredictionHeaderTimerVO

/**
 * Listens to focus changes.
 */
public fun interface FocusChangeListener {
    /**
     * Called when the focus changes from [previous] to [current].
     */
    public fun onFocusChanged(previous: PredictionHeaderTimerVO?, current: PredictionHeaderTimerVO?)
}
