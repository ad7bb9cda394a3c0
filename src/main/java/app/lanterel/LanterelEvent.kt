/*
 * Screen events: pause, resume, and a click asking to upgrade to a named status.
 */
package app.lanterel

sealed interface LanterelEvent {
    data class Pause(val isNotChangingConfig: Boolean) : LanterelEvent
    data class UpgradeStatusClick(val statusName: String) : LanterelEvent
    data object Resume : LanterelEvent
}
