/*
 * Opens a date picker that only allows dates from minDate up to today, and passes each picked date
 * to onDateChanged. The last picked date seeds the next show(). Before any pick, today seeds it.
 */
package app.transaction.ui

import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupH

import app.datetime.toEpochMillis


import android.app.DatePickerDialog
import android.content.Context

import java.time.LocalDate

class DatePickerHelper(
    private val context: Context,
    private val minDate: LocalDate,
    private val onDateChanged: (LocalDate) -> Unit
) {
    /**
     * Each show() builds a new dialog here, so dismiss() only reaches the one opened last.
     */
    private var dialog: DateRangePickerDialog? = null
    private var selectedDate: LocalDate = LocalDate.now()

    fun show() {
        val now = LocalDate.now()
        dialog = DateRangePickerDialog.create(
            context,
            ResIdsGroupH.isAssetLockIconVisible,
            dateSetListener,
            selectedDate,
            Pair(minDate.toEpochMillis(), now.toEpochMillis())
        )

        dialog?.refresh()
        dialog?.show()
    }



    fun dismiss() {
        dialog?.dismiss()
    }

    fun updateDate(newDate: LocalDate) {
        selectedDate = newDate
    }

    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
        updateDate(LocalDate.of(year, month + 1, day))
        onDateChanged(selectedDate)
    }
}
