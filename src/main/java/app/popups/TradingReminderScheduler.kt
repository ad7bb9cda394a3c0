/*
 * Reminds the user shortly before today's current trading interval of the selected asset ends.
 * show() collects the current-asset flow. For each asset it removes any stale discontinuance
 * popup, finds the first unfinished interval, suspends until 15 minutes before that interval ends,
 * then shows a popup with the end time. The launched job is the only shared state; hide() cancels
 * it.
 */
package app.popups

import app.assets.AssetSelectionManager
import app.common2.DiscontinuancePopupData
import app.common2.NotificationType
import app.datetime.DateFormatter
import app.datetime.toTodayDateTime
import app.datetime.toUtcDate
import app.money.TradingSchedule
import app.popup2.PopupManager
import app.trading.assets.Asset
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TradingReminderScheduler(
    private val scope: CoroutineScope,
    private val tabManager: AssetSelectionManager,
    private val popupsInteractor: PopupManager,
    private val dateFormatter: DateFormatter,
    private val assetScheduleHelper: TradingSchedule
): BannerView {
    /**
     * The running asset collector, kept so hide() can cancel both the collection and any pending
     * delay.
     */
    private var reminderJob: Job? = null

    /**
     * Finish 18:00 gives reminder time 17:45. At 17:30 the wait is 15 minutes; at 17:50 it is
     * zero, so the popup appears at once.
     */
    private fun calculateReminderDelay(finishTime: LocalTime): Duration {
        val remindTime = finishTime.minusMinutes(15L)
        val currentTime = assetScheduleHelper.currentLocalTime()

        val waitMillis = when {
            currentTime < remindTime -> currentTime.until(remindTime, ChronoUnit.MILLIS)
            currentTime <= finishTime -> 0 // already in reminder interval
            else -> currentTime.until(remindTime, ChronoUnit.MILLIS) // Late for reminder
        }

        return waitMillis.toDuration(DurationUnit.MILLISECONDS)
    }

    private fun showReminder(finishTime: LocalTime) {
        // The schedule's times are UTC: today's finish in UTC, shown in the device's time.
        val dateTime = finishTime.toTodayDateTime().toUtcDate()
        val finishShortTime = dateFormatter.formatShortTime(dateTime)

        popupsInteractor.showPopup(DiscontinuancePopupData(finishShortTime))
    }

    /**
     * Clears a reminder left from a previous asset, so an asset switch never leaves an outdated
     * end time on screen.
     */
    private fun checkDiscontinuance() {
        popupsInteractor.findPopup(NotificationType.TRADING_DISCONTINUANCE)?.let {
            popupsInteractor.removePopup(it)
        }
    }

    // End time of the first trading interval today that has not finished yet
    private fun findNextReminderTime(asset: Asset): LocalTime? {
        // If the asset has no entry for today's weekday, no reminder is scheduled.
        val todaySchedule = asset.schedule[assetScheduleHelper.currentWeekday()] ?: return null
        val currentTime = assetScheduleHelper.currentLocalTime()

        // Intervals end at 12:00 and 18:00 and it is now 13:00. The first fails both tests, so
        // 18:00 is returned. Only intervals whose hasDuration() is true are considered.
        return todaySchedule.intervals
            .filter { it.hasDuration() }
            .firstOrNull {
                val remindTime = it.endTimeOfDay.minusMinutes(15L)
                currentTime < remindTime || currentTime <= it.endTimeOfDay && currentTime >= remindTime
            }
            ?.endTimeOfDay
    }

    companion object {}

    override fun show() {
        reminderJob = scope.launch {
            // collectLatest cancels the previous block when a new asset is emitted. The old delay
            // is abandoned, and only the latest asset's reminder can fire.
            tabManager.getCurrentAssetFlow().collectLatest { asset ->
                checkDiscontinuance()

                if (asset != null) {
                    findNextReminderTime(asset)?.let { nextReminderTime ->
                        val waitTime = calculateReminderDelay(nextReminderTime)
                        // Cancellation while suspended here, from hide() or a new asset, stops the
                        // coroutine before showReminder runs.
                        delay(waitTime)
                        showReminder(nextReminderTime)
                    }
                }

            }
        }
    }

    override fun hide() {
        // Cancels only the reminder job, so a later show() can launch a new one.
        reminderJob?.cancel()
        reminderJob = null
    }
}
