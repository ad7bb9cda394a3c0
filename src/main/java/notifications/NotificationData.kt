package notifications

/**
 * A notification that the server sends to show as a popup: its text, the name of its icon, and
 * the asset it links to (null when it links nowhere).
 */
data class NotificationData(
    val backgroundRes: String,
    val assetName: String,
    val ric: String?,
)
