/*
 * Builds the ordered list of navigation tab items from a set of availability conditions. getTabs
 * checks the conditions from top to bottom: one optional leading tab, then optional predictions
 * and pro-mode tabs, a fixed tab, a tournaments-or-bonuses slot, and finally dashboard and account
 * tabs that are always added. Most tabs are constant items held in the companion object and reused
 * on every call. Only the lottery and account tabs are built per call, because their icons depend
 * on the lottery info and the user status.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import bonuses.BonusesFragmentProvider
import app.assets.list.CalendarCategory
import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isVipAtLeast
import com.lorremex.trading.modules.calendar.main.CalendarScreen
import com.lorremex.trading.modules.lottery.LotteryImageUrlBuilder
import com.lorremex.trading.modules.tournaments.TournamentsMenuFragmentFactory
import education.EducationFragmentProvider
import app.flow.LotteryFragmentProvider
import app.flow3.MarathonScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.NavigationTabItem.Icon
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabImageData.PaymentMethodImage
import predictions2.PredictionsFragmentProvider
import com.lorremex.trading.modules.dormeNo.deals.DormeNoDealsFragmentProvider
import com.lorremex.trading.modules.dormeNo.main.FakePredictionsFragmentProvider
import app.resources.DrawableIds
import com.lorremex.trading.R
import lanterel.navigation.LanterelScreen
import app.state.ZenviLiaScreen

/**
 * The tab type provider is only consulted to decide whether the calendar tab can take the leading
 * slot, and the image builder is only used for lottery icons.
 */
class MainNavigationTabs(
    private val mainNavigationTabProvider: TabTypeProvider,
    private val lotteryImageMapper: LotteryImageUrlBuilder
) : NavigationTabsProvider {

    /**
     * Unlike the other tabs, the lottery tab uses remote SVG icons instead of drawable resources.
     * It builds two URLs from the same lottery info and passes the unselected file first and the
     * selected file second.
     */
    private fun lotteryTab(
        lotteryInfo: LotteryInfo
    ): NavigationTabItem {
        return NavigationTabItem(
            type = TabType.LOTTERY,
            idRes = R.id.lotteryTabId,
            screen = LotteryFragmentProvider(),
            icon = Icon.Svg(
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
     * The argument is a bare file name, such as one of the two constants below, not a full URL.
     * The builder combines it with the lottery's id and staticVersion.
     */
    private fun LotteryInfo.lotteryImageUrl(imageUrl: String): String {
        return lotteryImageMapper.buildUrl(id, imageUrl, staticVersion)
    }

    /**
     * List order follows the order of the add calls. For example, with lottery off, marathon on,
     * predictions on, pro mode off, tournaments off and payments on, the result is marathon,
     * predictions, lanteRel, bonuses, dashboard, account. The list has at least three items
     * (lanteRel, dashboard, account) and at most eight.
     */
    override fun getTabs(navigationTabsConditions: NavigationTabsConditions): List<NavigationTabItem> {
        return buildList {
            // Only one of these tabs takes the leading slot
            if (navigationTabsConditions.isLotteryAvailable && navigationTabsConditions.lotteryInfo != null) {
                // The non-null check in the condition above is what makes this assertion hold.
                add(lotteryTab(navigationTabsConditions.lotteryInfo!!))
            } else if (navigationTabsConditions.isMarathonAvailable) {
                add(marathonTab)
            } else if (navigationTabsConditions.isZenviLiaAvailable) {
                add(zenviLiaTab)
            } else if (mainNavigationTabProvider.tabType == TabType.CALENDAR) {
                add(calendarTab)
            } else if (navigationTabsConditions.isEducationAvailable) {
                add(educationTab)
            }
            if (navigationTabsConditions.isPredictionsAvailable) {
                add(predictionsTab)
            }
            // Pro mode always adds its two tabs together, predictions first, then deals.
            if (navigationTabsConditions.isProModeAvailable) {
                add(fakePredictionsTab)
                add(fakePredictionDealsTab)
            }

            // Added unconditionally, so it sits between the optional tabs and the trailing slots.
            add(lanteRelTab)

            // Tournaments win when available; bonuses appear only when tournaments are unavailable
            // and payments are enabled, and otherwise neither is added.
            if (navigationTabsConditions.isTournamentsAvailable) {
                add(tournamentsTab)
            } else if (navigationTabsConditions.isPaymentEnabled) {
                add(bonusesTab)
            }
            // Dashboard and account always close the list, in this order.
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
     * These items are created once and shared across all getTabs calls, so each fixed tab reuses
     * the same screen instance.
     */
    companion object {

        private val educationTab = NavigationTabItem(
            type = TabType.EDUCATION,
            idRes = R.id.educationTabId,
            screen = EducationFragmentProvider(),
            icon = Icon.Resource(DrawableIds.educationIcon)
        )

        private val bonusesTab = NavigationTabItem(
            type = TabType.BONUSES,
            idRes = R.id.bonusesTabId,
            screen = BonusesFragmentProvider(),
            icon = Icon.Resource(DrawableIds.bonusesIcon)
        )

        private val tournamentsTab = NavigationTabItem(
            type = TabType.TOURNAMENTS,
            idRes = R.id.tournamentsTabId,
            screen = TournamentsMenuFragmentFactory(),
            icon = Icon.Resource(DrawableIds.tournamentsIcon)
        )

        private val calendarTab = NavigationTabItem(
            type = TabType.CALENDAR,
            idRes = R.id.calendarTabId,
            screen = CalendarScreen(CalendarCategory.ECONOMIC),
            icon = Icon.Resource(DrawableIds.calendarIcon)
        )

        private val dashboardTab = NavigationTabItem(
            type = TabType.DASHBOARD,
            idRes = R.id.dashboardTabId,
            screen = dashboard.AuthConfigUseCase(),
            icon = Icon.Resource(DrawableIds.dashboardIcon)
        )

        private val marathonTab = NavigationTabItem(
            type = TabType.MARATHON,
            idRes = R.id.marathonTabId,
            screen = MarathonScreen(),
            icon = Icon.Resource(DrawableIds.marathonIcon)
        )

        private val zenviLiaTab = NavigationTabItem(
            type = TabType.TRADERS_WAY,
            idRes = R.id.zenviLiaTabId,
            screen = ZenviLiaScreen(),
            icon = Icon.Resource(DrawableIds.zenviLiaIcon)
        )

        private val lanteRelTab = NavigationTabItem(
            type = TabType.LANTEREL,
            idRes = R.id.lanteRelTabId,
            screen = LanterelScreen(),
            icon = Icon.Resource(DrawableIds.lanteRelIcon)
        )

        private val predictionsTab = NavigationTabItem(
            type = TabType.PREDICTIONS,
            idRes = R.id.predictionsTabId,
            screen = PredictionsFragmentProvider(),
            icon = Icon.Resource(DrawableIds.predictionsIcon)
        )

        private val fakePredictionsTab = NavigationTabItem(
            type = TabType.FTT_PREDICTIONS,
            idRes = R.id.fakePredictionsTabId,
            screen = FakePredictionsFragmentProvider(),
            icon = Icon.Resource(DrawableIds.fakePredictionsIcon)
        )

        private val fakePredictionDealsTab = NavigationTabItem(
            type = TabType.FTT_PREDICTION_DEALS,
            idRes = R.id.fakePredictionDealsTabId,
            screen = DormeNoDealsFragmentProvider(),
            icon = Icon.Resource(DrawableIds.fakePredictionDealsIcon)
        )

        private const val TAB_ICON_UNSELECTED_FILE_NAME = "tab_icon_unselected.svg"
        private const val TAB_ICON_SELECTED_FILE_NAME = "tab_icon_selected.svg"

        /**
         * Builds a fresh item with a new screen each call, since the icon depends on the user
         * status.
         */
        fun accountTab(
            isStatusesAvailable: Boolean,
            userStatus: UserStatus?
        ): NavigationTabItem {
            // The VIP icon needs all three checks to pass. A null status or disabled statuses
            // falls back to the regular icon.
            val iconRes =
                if (isStatusesAvailable && userStatus != null && userStatus.isVipAtLeast()) {
                    DrawableIds.accountIcon
                } else {
                    DrawableIds.accountRegularIcon
                }
            return NavigationTabItem(
                type = TabType.ACCOUNT,
                idRes = R.id.accountTabId,
                screen = galvovik.AuthConfigUseCase(),
                icon = Icon.Resource(iconRes)
            )
        }
    }
}
