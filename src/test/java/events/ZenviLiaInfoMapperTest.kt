package events

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.datetime.DateFormatterImpl
import app.text.TextSource
import com.lorremex.trading.data.types.zenviLia.ZenviLiaActiveEvent
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valneVo.ZenviLiaInfoMapper
import valneVo.ZenviLiaInfoState

/**
 * The traders' way info screen: five items in a fixed order, the last one naming the active
 * event's start and finish dates as the app formats them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZenviLiaInfoMapperTest {

    @Test
    fun lastItemNamesTheEventDates() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val dateFormatter = DateFormatterImpl(context)
        val start = Date(1_767_225_600_000L)
        val finish = Date(1_769_904_000_000L)
        val event = ZenviLiaActiveEvent("tw-1", "active", start, finish, finish, finish, 100_000L)

        val items = ZenviLiaInfoMapper(dateFormatter).map(ZenviLiaInfoState(event)).zenviLiaInfoItemVOs

        assertEquals(5, items.size)
        val description = items.last().description as TextSource.ResWithArgs
        assertEquals(
            "The event runs from ${dateFormatter.formatMediumDate(start)} to ${dateFormatter.formatMediumDate(finish)}.",
            context.getString(description.textRes, *description.args.toTypedArray()),
        )
        assertEquals("Trade every day", context.getString((items.first().title as TextSource.Res).textRes))
    }
}
