package fragmentresult

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow

/**
 * The state of a selection list: the source (the field or screen) it was opened for. The source
 * is empty until [load] is called.
 */
class SelectionViewModel {
    private val source = MutableStateFlow<String?>(null)

    /** The source the selection serves, once loaded. */
    val resultEvents: Flow<String> = source.filterNotNull()

    val currentSource: StateFlow<String?> = source.asStateFlow()

    fun load(source: String) {
        this.source.value = source
    }
}
