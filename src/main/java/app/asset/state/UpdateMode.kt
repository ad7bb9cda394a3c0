/*
 * Three serializable singleton modes, Add, Standby and Replace, for updates.
 */
package app.asset.state

import java.io.Serializable

sealed interface UpdateMode: Serializable {
    data object Add: UpdateMode
    data object Standby: UpdateMode
    data object Replace: UpdateMode
}
