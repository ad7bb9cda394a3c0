/*
 * Dialog data for the maintenance screen, holding build info and button text.
 */
package app.update

class MaintenanceScreenVO(
    private val buildInfo: String,
    val buttonText: String,
) : UpdateDialogData {
    override fun getBuildInfo(): String = buildInfo
}
