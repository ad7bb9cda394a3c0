package trading.deals.sync

/**
 * Holds the deals list's update: [schedule] marks one due, [flush] runs the due update once.
 */
class DealsListUpdater(private val update: () -> Unit) {

    private var isScheduled = false

    @Synchronized
    fun schedule() {
        isScheduled = true
    }

    @Synchronized
    fun flush() {
        if (isScheduled) {
            isScheduled = false
            update()
        }
    }
}
