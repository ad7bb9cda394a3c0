/*
 * Turns TimeFrame values into display text and selector items for a chart time-frame picker. The
 * unit and suffix strings are read from resources once, when the formatter is built, using the
 * given Context. createState builds one selector item per frame through createItems and
 * createItem, and each item's label comes from formatLong. Both format methods choose a unit by
 * finding which of four fixed frame sets holds the frame, then convert its millisecond length to
 * that unit.
 */
package app.chart.timeframe

import android.content.Context
import app.candles.TimeFrame
import app.channel.formatQuantityString
import com.lorremex.trading.R
import ui.selector.SelectorAdapterItem
import java.util.concurrent.TimeUnit

class TimeFrameFormatter(
    private val context: Context,
) {

    /**
     * Each label string is fetched once here, and the format methods only reuse these fields.
     */
    private val secondUnit: String = context.getString(R.string.secondUnit)
    private val minuteUnit: String = context.getString(R.string.minuteUnit)
    private val secondSuffix: String = context.getString(R.string.secondSuffix)
    private val minuteSuffix: String = context.getString(R.string.minuteSuffix)
    private val hourSuffix: String = context.getString(R.string.hourSuffix)
    private val daySuffix: String = context.getString(R.string.daySuffix)

    companion object {

        // These sets decide the unit for both format methods. A frame in none of them makes either
        // method throw, so a new TimeFrame must be added to one set.
        private val secondFrames = setOf(
            TimeFrame.ONE_SECOND,
            TimeFrame.FIVE_SECONDS,
            TimeFrame.FIFTEEN_SECONDS,
        )
        private val minuteFrames = setOf(
            TimeFrame.ONE_MINUTE,
            TimeFrame.FIVE_MINUTES,
            TimeFrame.FIFTEEN_FIVE_MINUTES,
            TimeFrame.THIRTY_MINUTES,
        )
        private val hourFrames = setOf(
            TimeFrame.ONE_HOUR,
            TimeFrame.THREE_HOURS,
        )
        private val dayFrames = setOf(
            TimeFrame.ONE_DAY,
        )
    }

    /**
     * The enum name is the item id, so each frame gets a distinct id, and the frame itself is
     * carried as data.
     */
    private fun createItem(
        timeFrame: TimeFrame,
        isSelected: Boolean,
    ): SelectorAdapterItem<TimeFrame> {
        return SelectorAdapterItem(
            id = timeFrame.name,
            image = null,
            text = formatLong(timeFrame),
            isSelected = isSelected,
            isRemoveButtonVisible = false,
            isWrapContent = false,
            data = timeFrame,
        )
    }

    private fun createItems(
        timeFrames: List<TimeFrame>,
        currentTimeFrame: TimeFrame,
    ): List<SelectorAdapterItem<TimeFrame>> {
        // Output keeps the input order. Duplicate frames in the list give duplicate items, and
        // every item equal to currentTimeFrame is marked selected.
        return buildList(capacity = timeFrames.size) {
            timeFrames.forEach { timeFrame ->
                val isSelected = timeFrame == currentTimeFrame

                val item = createItem(
                    timeFrame = timeFrame,
                    isSelected = isSelected,
                )

                add(item)
            }
        }
    }

    fun createState(
        timeFrames: List<TimeFrame>,
        currentTimeFrame: TimeFrame,
        isBlitzLabelVisible: Boolean,
    ): TimeFrameState {
        return TimeFrameState(
            items = createItems(
                timeFrames = timeFrames,
                currentTimeFrame = currentTimeFrame,
            ),
            isBlitzLabelVisible = isBlitzLabelVisible,
        )
    }

    fun formatShort(timeFrame: TimeFrame): String {
        // TimeUnit conversion truncates. If toMillis gives 300000 for a minute frame, the value is
        // 5 and the text is 5 followed by minuteSuffix. Any remainder smaller than a whole unit is
        // dropped.
        val (value, title) = when {
            secondFrames.contains(timeFrame) -> {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeFrame.toMillis())

                seconds to secondSuffix
            }
            minuteFrames.contains(timeFrame) -> {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeFrame.toMillis())

                minutes to minuteSuffix
            }
            hourFrames.contains(timeFrame) -> {
                val hours = TimeUnit.MILLISECONDS.toHours(timeFrame.toMillis())

                hours to hourSuffix
            }
            dayFrames.contains(timeFrame) -> {
                val days = TimeUnit.MILLISECONDS.toDays(timeFrame.toMillis())

                days to daySuffix
            }
            else -> throw IllegalStateException("Not found time frame: $timeFrame")
        }

        // No space goes between the number and the suffix, and the default locale applies.
        return String.format("%d%s", value, title)
    }

    /**
     * Unlike formatShort, this puts a space between the number and the unit. For hours and days it
     * uses plural resources, so the wording can follow the count.
     */
    fun formatLong(timeFrame: TimeFrame): String {
        return when {
            secondFrames.contains(timeFrame) -> {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeFrame.toMillis())

                String.format("%d %s", seconds, secondUnit)
            }
            minuteFrames.contains(timeFrame) -> {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeFrame.toMillis())

                String.format("%d %s", minutes, minuteUnit)
            }
            hourFrames.contains(timeFrame) -> {
                // The count is converted to Int for the plural lookup and passed as both the
                // quantity and the format argument.
                val hours = TimeUnit.MILLISECONDS.toHours(timeFrame.toMillis()).toInt()

                context.formatQuantityString(R.plurals.hourFormat, hours, hours)
            }
            dayFrames.contains(timeFrame) -> {
                val days = TimeUnit.MILLISECONDS.toDays(timeFrame.toMillis()).toInt()

                // Here the day count goes to the format argument as text.
                context.formatQuantityString(R.plurals.dayFormat, days, days.toString())
            }
            else -> throw IllegalStateException("Not found time frame: $timeFrame")
        }
    }
}
