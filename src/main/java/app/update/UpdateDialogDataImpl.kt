/*
 * Holds build info plus the button text that bindUpdateButton displays.
 */
package app.update

class UpdateDialogDataImpl(private val buildInfo: String, val buttonText: String) :
    UpdateDialogData {
    override fun getBuildInfo(): String {
        return buildInfo
    }
}
