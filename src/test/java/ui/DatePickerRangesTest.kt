package ui

import app.datetime.DateRanges
import app.datetime.toEpochMillis
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** The ranges that CustomDatePickerDialog offers by default and for a bounded window. */
class DatePickerRangesTest {

    @Test
    fun windowOfDaysHoldsItsDaysOnly() {
        val range = DateRanges.dateRange(daysBack = 2, daysForward = 0)
        val today = LocalDate.now()
        assertTrue(today.toEpochMillis() in range)
        assertTrue(today.minusDays(2).toEpochMillis() in range)
        assertFalse(today.minusDays(3).toEpochMillis() in range)
        assertFalse(today.plusDays(2).toEpochMillis() in range)
    }

    @Test
    fun defaultYearsSpanACenturyEachWay() {
        val years = DateRanges.yearRange(100, 100)
        assertEquals(LocalDate.now().year - 100, years.first)
        assertEquals(LocalDate.now().year + 100, years.last)
    }
}
