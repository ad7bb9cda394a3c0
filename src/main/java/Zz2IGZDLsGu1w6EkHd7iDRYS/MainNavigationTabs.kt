package Zz2IGZDLsGu1w6EkHd7iDRYS

import bonuses.BonusesFragmentProvider
import app.assets.list.CalendarCategory
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isVipAtLeast
import com.lorremex.trading.modules.calendar.main.CalendarFragmentProvider
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import com.lorremex.trading.modules.tournaments.TournamentsMenuFragmentFactory
import education.EducationFragmentProvider
import app.flow.LotteryFragmentProvider
import app.flow3.MarathonScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem.Icon
import predictions2.PredictionsFragmentProvider
import resources.DrawableIds
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds
import tabimage.PaymentMethodImage
import lanterel.navigation.LanterelScreen
import app.state.ZenviLiaScreen

/**
 * Builds the ordered bottom tab list from the given conditions; lottery and account tabs are built
 * per call, all others are shared instances.
 */
class MainNavigationTabs(
    private val mainNavigationTabProvider: TabTypeProvider,
    private val lotteryImageMapper: LotteryImageUrlBuilder
) : NavigationTabsProvider {

    private fun lotteryTab(
        lotteryInfo: LotteryInfo
    ): NavigationTabItem {
        return NavigationTabItem(
            type = TabType.LOTTERY,
            tabId = ResourceIds.lotteryTabId,
            product = LotteryFragmentProvider(),
            icon = Icon.Images(
                PaymentMethodImage(
                    url = lotteryInfo.lotteryImageUrl(TAB_ICON_UNSELECTED_FILE_NAME)
                ),
                PaymentMethodImage(
                    url = lotteryInfo.lotteryImageUrl(TAB_ICON_SELECTED_FILE_NAME)
                )
            )
        )
    }

    /**
     * The lottery id and staticVersion plus a file name form each icon URL, so both icons share
     * the same id and version.
     */
    private fun LotteryInfo.lotteryImageUrl(imageUrl: String): String {
        return lotteryImageMapper.buildUrl(id, imageUrl, staticVersion)
    }

    /**
     * Resulting order: optional leading tab, optional predictions, trade room, optional
     * tournaments or bonuses, dashboard, account, giving 3 to 6 tabs.
     */
    override fun getTabs(navigationTabsConditions: NavigationTabsConditions): List<NavigationTabItem> {
        return buildList {
            // Only one of these tabs takes the leading slot
            if (navigationTabsConditions.isLotteryAvailable && navigationTabsConditions.lotteryInfo != null) {
                add(lotteryTab(navigationTabsConditions.lotteryInfo!!))
            } else if (navigationTabsConditions.isMarathonAvailable) {
                add(marathonTab)
            } else if (navigationTabsConditions.isZenviLiaAvailable) {
                add(zenviLiaTab)
            } else if (mainNavigationTabProvider.currentTabType() == TabType.CALENDAR) {
                add(calendarTab)
            } else if (navigationTabsConditions.isEducationAvailable) {
                add(educationTab)
            }
            if (navigationTabsConditions.isPredictionsAvailable) {
                add(predictionsTab)
            }

            add(lanteRelTab)

            // Tournaments take precedence; bonuses appear only when tournaments are unavailable
            // and payment is enabled.
            if (navigationTabsConditions.isTournamentsAvailable) {
                add(tournamentsTab)
            } else if (navigationTabsConditions.isPaymentEnabled) {
                add(bonusesTab)
            }
            add(dashboardTab)
            add(
                accountTab(
                    navigationTabsConditions.isStatusesAvailable,
                    navigationTabsConditions.userStatus
                )
            )
        }
    }

    /**
     * These items are created once and the same instances are returned from every getTabs call.
     */
    companion object {

        private val educationTab = NavigationTabItem(
            type = TabType.EDUCATION,
            tabId = ResourceIds.educationTabId,
            product = EducationFragmentProvider(),
            icon = Icon.Resource(DrawableIds.educationIcon)
        )

        private val bonusesTab = NavigationTabItem(
            type = TabType.BONUSES,
            tabId = ResourceIds.bonusesTabId,
            product = BonusesFragmentProvider(),
            icon = Icon.Resource(DrawableIds.bonusesIcon)
        )

        private val tournamentsTab = NavigationTabItem(
            type = TabType.TOURNAMENTS,
            tabId = ResourceIds.tournamentsTabId,
            product = TournamentsMenuFragmentFactory(),
            icon = Icon.Resource(DrawableIds.tournamentsIcon)
        )

        private val calendarTab = NavigationTabItem(
            type = TabType.CALENDAR,
            tabId = ResourceIds.calendarTabId,
            product = CalendarFragmentProvider(CalendarCategory.ECONOMIC),
            icon = Icon.Resource(DrawableIds.calendarIcon)
        )

        private val dashboardTab = NavigationTabItem(
            type = TabType.DASHBOARD,
            tabId = ResourceIds.dashboardTabId,
            product = dashboard.AuthConfigUseCase(),
            icon = Icon.Resource(DrawableIds.dashboardIcon)
        )

        private val marathonTab = NavigationTabItem(
            type = TabType.MARATHON,
            tabId = ResourceIds.marathonTabId,
            product = MarathonScreen(),
            icon = Icon.Resource(DrawableIds.marathonIcon)
        )

        private val zenviLiaTab = NavigationTabItem(
            type = TabType.TRADERS_WAY,
            tabId = ResourceIds.zenviLiaTabId,
            product = ZenviLiaScreen(),
            icon = Icon.Resource(DrawableIds.zenviLiaIcon)
        )

        private val lanteRelTab = NavigationTabItem(
            type = TabType.LANTEREL,
            tabId = ResourceIds.lanteRelTabId,
            product = LanterelScreen(),
            icon = Icon.Resource(DrawableIds.lanteRelIcon)
        )

        private val predictionsTab = NavigationTabItem(
            type = TabType.PREDICTIONS,
            tabId = ResourceIds.predictionsTabId,
            product = PredictionsFragmentProvider(),
            icon = Icon.Resource(DrawableIds.predictionsIcon)
        )

        /**
         * File names passed to lotteryImageUrl for the two lottery tab icon states.
         */
        private const val TAB_ICON_UNSELECTED_FILE_NAME = "tab_icon_unselected.svg"
        private const val TAB_ICON_SELECTED_FILE_NAME = "tab_icon_selected.svg"

        /**
         * Shows the VIP icon only when statuses are available, the status is non-null and at least
         * VIP; a null status always gives the regular icon.
         */
        fun accountTab(
            isStatusesAvailable: Boolean,
            userStatus: UserStatus?
        ): NavigationTabItem {
            val iconRes =
                if (isStatusesAvailable && userStatus != null && isVipAtLeast(userStatus)) {
                    DrawableIds.accountIcon
                } else {
                    DrawableIds.accountRegularIcon
                }
            return NavigationTabItem(
                type = TabType.ACCOUNT,
                tabId = ResourceIds.accountTabId,
                product = galvovik.AuthConfigUseCase(),
                icon = Icon.Resource(iconRes)
            )
        }
    }
}
