package calendarui

import androidx.compose.runtime.Composable
import app.assets.list.CalendarCategory
import bridavia.BridaViaScreen

/**
 * Written because no file holds it: the calendar screen's page of [pageType]. The crypto page's
 * screen is in no file, so the economic calendar shows for either.
 */
@Composable
fun InitialPage(pageType: CalendarCategory) {
    when (pageType) {
        CalendarCategory.ECONOMIC, CalendarCategory.CRYPTO -> BridaViaScreen()
    }
}
