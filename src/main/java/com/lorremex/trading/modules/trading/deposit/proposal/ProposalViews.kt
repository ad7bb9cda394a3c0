package com.lorremex.trading.modules.trading.deposit.proposal

import android.os.SystemClock
import android.view.View
import android.widget.TextView

/** Shown or gone. */
internal var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

internal fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs [action] on a click, but not again within [DEBOUNCE_MS] of the last one. */
internal fun View.setDebounceOnClickListener(action: () -> Unit) {
    var lastClickMs = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickMs == 0L || now - lastClickMs >= DEBOUNCE_MS) {
            lastClickMs = now
            action()
        }
    }
}

/** Fades the new text in when it differs from the one shown. */
internal fun TextView.setTextAnimated(value: CharSequence) {
    if (text.toString() == value.toString()) return
    text = value
    alpha = 0f
    animate().alpha(1f).setDuration(FADE_MS).start()
}

private const val DEBOUNCE_MS = 500L
private const val FADE_MS = 200L
