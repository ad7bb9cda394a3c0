package calendarui

import androidx.compose.runtime.Composable
import app.assets.list.CalendarCategory
import bridavia.BridaViaScreen

/**
 * Written because no file holds it: the calendar screen's page of [pageType].
 */
@Composable
fun InitialPage(pageType: CalendarCategory) {
    when (pageType) {
        CalendarCategory.ECONOMIC -> BridaViaScreen()
        CalendarCategory.CRYPTO -> CryptoCalendarScreen()
    }
}
