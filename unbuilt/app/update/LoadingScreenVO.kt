package app.update

/**
 * A data class, so instances with the same buildInfo compare equal.
 */
internal data class LoadingScreenVO(
    override val buildInfo: String,
) : UpdateDialogData
