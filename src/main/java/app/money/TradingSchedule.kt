package app.money

import app.trading.assets.Asset
import schedule.DaySchedule
import dev.zacsweers.metro.Inject
import app.logo.ServerTimeProvider
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import java.util.TimeZone

class TradingSchedule @Inject constructor(
        private val serverTimeProvider: ServerTimeProvider
) {
    /**
     * An asset counts as unscheduled only if its name contains "(OTC)" and its schedule is not
     * open at this moment.
     */
    fun isOtcAssetUnscheduled(asset: Asset): Boolean = asset.name.contains("(OTC)") && !isOpenNow(asset.schedule)

    /**
     * Finds the next [LocalDateTime] at which the asset [schedule] will be open, if it is closed at present.
     * Returns null if the asset is currently open or is permanently closed.
     */
    fun nextOpenDateTime(schedule: Map<String, DaySchedule>): LocalDateTime? {
        // If the asset is currently open, there is no result.
        if (isOpenNow(schedule)) return null
        // If the asset is permanently closed
        if (schedule.values.all { !it.anyIntervalOpen() }) return null

        // Starting from today's date, work out the next time that the asset will be open.
        val currentWeekday = currentWeekday()
        val currentLocalTime = currentLocalTime()
        var daysInFuture = 0
        var nextOpenLocalTime: LocalTime? = null

        // Loop through the weekdays from today until the end of the following week.
        val weekdays = allWeekdays.subList(
                allWeekdays.indexOf(currentWeekday),
                allWeekdays.size)

        // The sublist runs from today's slot in the first week to the end of the second week. The
        // search therefore covers 8 to 14 days.
        for (daysFuture in weekdays.indices) {
            val weekday = weekdays[daysFuture]
            // Throws if the schedule has no key for a weekday reached before an open time is
            // found.
            val scheduleForDay = schedule.getValue(weekday)

            // On the first day being checked, find the first interval which starts after the
            // current time.
            if (daysFuture == 0) {
                // The check is strict, so an interval starting exactly now is not chosen.
                nextOpenLocalTime = firstStartAfter(currentLocalTime, scheduleForDay)
                if (nextOpenLocalTime != null) {
                    daysInFuture = daysFuture
                    break
                }
            } else {
                // On any other day, find the first enabled interval's start time.
                nextOpenLocalTime = firstEnabledIntervalStart(scheduleForDay)
                if (nextOpenLocalTime != null) {
                    daysInFuture = daysFuture
                    break
                }
            }
        }

        // Throws IllegalArgumentException when no day in range has a start time, even though some
        // interval is open.
        requireNotNull(nextOpenLocalTime) { "Schedule open time not found" }

        // Today's UTC date is shifted by whole days. For example, Friday 20:00 with the next open
        // on Monday 09:00 gives daysInFuture 3.
        val nextOpenDate = currentDateTime().toLocalDate();
        val nextOpenDateTime = nextOpenLocalTime.atDate(nextOpenDate);
        return nextOpenDateTime.plusDays(daysInFuture.toLong())
    }

    fun currentDateTime(): LocalDateTime =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(serverTimeProvider.currentTimeMillis()), ZoneId.of("UTC"))

    fun isOpenNow(schedule: Map<String, DaySchedule>): Boolean {
        val currentWeekday = currentWeekday()
        val currentTime = currentTimeString()
        val timeIntervals = schedule[currentWeekday]
        return timeIntervals != null && timeIntervals.containsTime(currentTime)
    }

    fun millisUntilOpen(scheduleItemMaps: List<Map<String, DaySchedule>>): Long? {
        val currentLocalTime = currentLocalTime();
        val currentWeekday = currentWeekday();

        val nextChangeTime = scheduleItemMaps
                .asSequence()
                .mapNotNull { findSchedule(currentWeekday, it) }
                .flatMap(::intervalsAsSequence)
                .filter(::isPartialWithDuration)
                .flatMap(::startAndEndSequence)
                .filter { isAfter(currentLocalTime, it) }
                .minOrNull()
                ?: return null

        // The extra 500 ms lands the result just past the change. For example, 10:00:00 before a
        // 10:30 start gives 1,800,500 ms.
        val delay = Duration.between(currentLocalTime, nextChangeTime)
                .toMillis() + 500

        return if (delay > 0) delay else null
    }

    /**
     * Gives the lowercase English short name in UTC, such as "mon". It must match the schedule's
     * keys.
     */
    fun currentWeekday(): String = weekdayFormat.format(serverTimeProvider.currentTimeMillis()).lowercase(Locale.ENGLISH)

    fun currentLocalTime(): LocalTime = currentDateTime().toLocalTime()

    private fun currentTimeString(): String = timeFormat.format(serverTimeProvider.currentTimeMillis())

    private fun firstStartAfter(currentTime: LocalTime, timeIntervals: DaySchedule): LocalTime? {
        return timeIntervals.intervals
                .asSequence()
                .filter(TimeInterval::hasDuration)
                .map(TimeInterval::startTimeOfDay)
                .firstOrNull { currentTime.isBefore(it) }
    }

    private fun firstEnabledIntervalStart(timeIntervals: DaySchedule): LocalTime? {
        return timeIntervals.intervals
                .firstOrNull(TimeInterval::hasDuration)
                ?.startTimeOfDay
    }

    companion object {
        /**
         * The shortWeekdays array has an empty entry at index 0, which is dropped. The seven names
         * that remain start with Sunday.
         */
        private val shortWeekdaysLower = DateFormatSymbols
                .getInstance(Locale.ENGLISH)
                .shortWeekdays
                .asSequence()
                .filter { it.isNotEmpty() }
                .map { it.lowercase(Locale.ENGLISH) }
                .toList()
        // Two weeks of weekdays, so a search starting on any day can run on into the following week.
        private val allWeekdays = shortWeekdaysLower.plus(shortWeekdaysLower)

        private val weekdayFormat: SimpleDateFormat
        private val timeFormat: SimpleDateFormat

        /**
         * Both formats use UTC so that weekday and time agree with currentDateTime.
         */
        init {
            weekdayFormat = SimpleDateFormat("EEE", Locale.ENGLISH)
            weekdayFormat.timeZone = TimeZone.getTimeZone("UTC")

            timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        }

        private fun findSchedule(weekday: String, schedule: Map<String, DaySchedule>): DaySchedule? {
            return schedule[weekday]
        }

        private fun isAfter(time: LocalTime, time1: LocalTime) = time1.isAfter(time)

        private fun startAndEndSequence(interval: TimeInterval): Sequence<LocalTime> {
            // A closing change is taken one minute after endTime. LocalTime wraps past midnight,
            // so a 23:59 end becomes 00:00, which is never later than now and is filtered out.
            return sequenceOf(interval.startTimeOfDay, interval.endTimeOfDay.plusMinutes(1))
        }

        private fun isPartialWithDuration(interval: TimeInterval): Boolean {
            return interval.hasDuration() && interval.isPartialDay()
        }

        private fun intervalsAsSequence(timeIntervals: DaySchedule): Sequence<TimeInterval> {
            return timeIntervals.intervals.asSequence()
        }
    }
}
