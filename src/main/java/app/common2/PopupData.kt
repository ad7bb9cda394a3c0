package app.common2

import java.util.UUID

/**
 * One popup of the trading screen's popup stack: its type, its rank among the other popups and
 * how long it stays before it is dismissed on its own. uniqueId tells two popups of one type apart.
 */
abstract class PopupData(
    val popupType: NotificationType,
    val priority: Priority,
    val liveTime: Long = TimeoutConfig.mediumTimeout,
    val uniqueId: String = UUID.randomUUID().toString(),
) {
    /** Popups are ordered by priority, HIGH first. */
    /** When this popup was made: its [liveTime] counts from here. */
    private val createdAt: Long = System.currentTimeMillis()

    /** A popup's time is over once [liveTime] has passed since it was made. */
    fun isDismissed(): Boolean = System.currentTimeMillis() - createdAt >= liveTime

    enum class Priority { HIGH, MEDIUM, LOW }
}
