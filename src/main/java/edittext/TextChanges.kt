package edittext

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The text of this view while collected: its current text first, then the text after each edit.
 * Collect it on the main thread; the watcher is removed when the collector stops.
 */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow {
    trySend(text)
    val watcher = doAfterTextChanged { trySend(it) }
    awaitClose { removeTextChangedListener(watcher) }
}
