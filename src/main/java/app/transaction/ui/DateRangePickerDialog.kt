package app.transaction.ui

import android.app.DatePickerDialog
import android.content.Context
import java.time.LocalDate

/**
 * DatePickerHelper's dialog: the platform's date picker on [date], whose refresh limits the choice
 * to [range] (epoch millis, first to second). Written because no file holds it.
 */
class DateRangePickerDialog private constructor(
    context: Context,
    themeResId: Int,
    listener: OnDateSetListener,
    date: LocalDate,
    private val range: Pair<Long, Long>,
) : DatePickerDialog(context, themeResId, listener, date.year, date.monthValue - 1, date.dayOfMonth) {

    fun refresh() {
        datePicker.minDate = range.first
        datePicker.maxDate = range.second
    }

    companion object {
        fun create(
            context: Context,
            themeResId: Int,
            listener: OnDateSetListener,
            date: LocalDate,
            range: Pair<Long, Long>,
        ) = DateRangePickerDialog(context, themeResId, listener, date, range)
    }
}
