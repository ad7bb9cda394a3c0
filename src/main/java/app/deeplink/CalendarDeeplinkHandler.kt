/*
 * Handles a deep link that opens the calendar screen on the dashboard tab, picking the crypto or
 * economic category from the link's "page" parameter. A crypto availability check and an analytics
 * event run before the screen is shown.
 */
package app.deeplink

import app.assets.list.CalendarAvailabilityUseCase
import app.assets.list.CalendarCategory
import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.common.analitycs.EconomicCalendarEventLogger
import com.lorremex.trading.data.types.ParsedLink
import com.lorremex.trading.modules.calendar.main.CalendarScreen

internal class CalendarDeeplinkHandler(
    private val tabNavigationController: TabNavigationController,
    private val calendarAvailabilityUseCase: CalendarAvailabilityUseCase,
    private val calendarAnalytics: EconomicCalendarEventLogger
) : DeeplinkHandler2 {

    /**
     * Derived from the Param enum keys, so it is currently just {"page"}.
     */
    override val params: Set<String>
        get() = Param.values().map { it.key }.toSet()

    override suspend fun isEnabled() = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // Links that arrive while another tab is active are dropped: nothing opens and no
        // analytics event is logged.
        if (tabNavigationController.isTabActive(TabType.DASHBOARD)) {
            val page = parsedLink.parameters[Param.PAGE.key]
            // Crypto is chosen only when page is exactly "crypto" and the crypto calendar is
            // enabled right now. A missing page, any other value, or a disabled crypto calendar
            // falls back to economic. For example, page=crypto with crypto disabled opens
            // ECONOMIC.
            when {
                page == "crypto" &&
                        calendarAvailabilityUseCase.getCurrentCalendarAvailability().isCryptoCalendarEnabled -> openPage(CalendarCategory.CRYPTO)

                else -> openPage(CalendarCategory.ECONOMIC)
            }
        }
    }

    private fun openPage(pageType: CalendarCategory) {
        calendarAnalytics.logCalendarOpen("deeplink")
        tabNavigationController.showScreen(CalendarScreen(pageType), TabType.DASHBOARD)
    }

    internal enum class Param(override val key: String) : DeeplinkHandler2.ParamKey {
        PAGE("page"),
    }

    companion object
}
