package app.update

/**
 * A plain class, so two instances with equal fields are not equal.
 */
internal class MaintenanceScreenVO(
    override val buildInfo: String,
    val buttonText: String,
) : UpdateDialogData
