/*
 * Checks that TimerFormatter shows a millisecond duration as its two largest non-zero units, each
 * two digits wide, and shows zero for negative durations.
 */
package platform

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.datetime.TimerFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimerFormatterTest {

    private val formatter = TimerFormatter(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun showsTheTwoLargestUnits() {
        // 90,061,000 ms is 1 d 1 h 1 m 1 s, and only days and hours are kept.
        assertEquals("01d 01h", formatter.format(90_061_000L))
        assertEquals("02h 05m", formatter.format((2 * 3600 + 5 * 60 + 7) * 1000L))
        assertEquals("03m 09s", formatter.format(189_000L))
    }

    @Test
    fun elapsedTimersShowZero() {
        // An elapsed (negative) time prints as zero minutes and seconds.
        assertEquals("00m 00s", formatter.format(-5_000L))
    }
}
