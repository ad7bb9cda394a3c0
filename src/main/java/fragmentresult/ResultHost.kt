package fragmentresult

import kotlinx.coroutines.flow.Flow

/**
 * A screen that hands a choice back to the screen that opened it (through the fragment result
 * API); [resultEvents] tells which source the screen serves.
 */
interface ResultHost {
    val resultEvents: Flow<String>
}
