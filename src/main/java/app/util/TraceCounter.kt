package app.util

import android.os.Build
import android.os.Trace

/**
 * Sets a trace counter to the given value.
 * Does nothing below API 29.
 */
fun setCounter(tag: String, value: Long) {
  // Trace.setCounter exists only from API 29.
  if (Build.VERSION.SDK_INT >= 29) {
    Trace.setCounter(tag, value)
  }
}
