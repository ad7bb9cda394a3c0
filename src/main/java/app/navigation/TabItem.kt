/*
 * Contract for a tab that streams its title and may expose a current view, which defaults to none.
 */
package app.navigation

import android.view.View
import kotlinx.coroutines.flow.Flow

interface TabItem {
    fun observeTitle(): Flow<String>
    fun getCurrentView(): View? = null
}
