package ui.richtext

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import kotlin.math.abs

/**
 * Simple debounce for TextWatcher.afterTextChanged function, it allows to skip triggering the event
 * if current event was triggered no more than [minimumIntervalMillis] after previous trigger.
 */
abstract class DebouncedTextWatcher(private val minimumIntervalMillis: Long) : TextWatcher {
    private var lastChangeMillis: Long? = null

    override fun afterTextChanged(text: Editable?) {
        // The first change always fires because no earlier timestamp exists.
        val lastChangeMillis = this.lastChangeMillis
        val currentChangeMillis = SystemClock.uptimeMillis()
        // Stored even when skipped, so with a 300 ms interval, changes at 0, 200 and 400 ms fire
        // only at 0.
        this.lastChangeMillis = currentChangeMillis
        if (lastChangeMillis != null &&
                        abs(currentChangeMillis - lastChangeMillis) <= minimumIntervalMillis
        ) {
            return
        }
        onDebouncedTextChanged(text)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    abstract fun onDebouncedTextChanged(text: Editable?)
}
