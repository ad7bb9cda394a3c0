/*
 * Builds the dashboard screen's state from many availability sources and routes dashboard menu
 * taps to navigation and analytics. DashboardViewModel first fills an AccountState from
 * synchronous snapshot getters. It then combines twelve flows and passes the resulting states to
 * collectIntoState. Both paths go through buildUiState, so they produce the same fields from the
 * same inputs. handleAction accepts menu entries, pushes screens on the tab navigation controller
 * and records analytics events. The nested factory holds one Provider per constructor dependency
 * and builds a new view model from them each time it is invoked.
 */
package dashboard

import androidx.lifecycle.ViewModel
import statusbadges.ProfileStatusBadgeCounter
import app.badge.BadgeType
import app.cashback.CashbackAvailability
import mvi.collectIntoState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.dashboard.PromoStatus as DashboardAction
import app.dashboard.DashboardItems
import app.dashboard.AccountState
import app.core.functional.Provider
import app.invitefriend.BadgesRepository
import app.invitefriend2.InviteFriendAvailabilityChecker
import app.invitefriend.navigation.InviteFriendScreen
import app.navigation.TabNavigationController
import app.payments.config.PaymentAvailability
import app.ratereview.RateAppWidgetInteractor
import app.status.StatusChecker
import app.stories.StoriesAvailability
import tournaments.TournamentAvailabilityChecker
import app.whatsnew.WhatsNewAvailabilityConfig
import app.fendaDex.FendaDexAvailabilityChecker
import app.fendaDex2.FendaDex2Screen
import com.lorremex.trading.common.analitycs.DashboardAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.modules.market.MarketAvailabilityChecker
import com.lorremex.trading.modules.tournaments.TournamentsMenuFragmentFactory
import inappupdate.card.InAppUpdateCardViewModel
import inappupdate.card.InAppUpdateCardVO
import kotlinx.coroutines.flow.combine
import menu.listitem.MenuEntry

/**
 * The side-effect type is Nothing, so the container can post no side effects. Navigation and
 * analytics calls are made directly from handleAction instead.
 */
internal class DashboardViewModel(
    val uiStateMapper: DashboardItems,
    private val tabNavigationController: TabNavigationController,
    private val inAppUpdateCardUseCase: InAppUpdateCardViewModel,
    private val storiesAvailabilityUseCase: StoriesAvailability,
    private val paymentsAvailabilityUseCase: PaymentAvailability,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
    private val marketAvailabilityUseCase: MarketAvailabilityChecker,
    private val inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker,
    private val rateAppWidgetAvailabilityUseCase: RateAppWidgetInteractor,
    private val cyraZoPromoAvailabilityUseCase: CyraZoManager,
    private val inviteFriendBadgesRepository: BadgesRepository,
    private val whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig,
    private val dashboardBadgeCounter: ProfileStatusBadgeCounter,
    private val dashboardAnalytics: DashboardAnalytics,
    private val cashbackAvailabilityUseCase: CashbackAvailability,
    private val fendaDexAvailabilityUseCase: FendaDexAvailabilityChecker,
) : ViewModel(), ContainerHost<AccountState, Nothing> {
    /**
     * The initial state is computed while this property initializer runs, using constructor
     * dependencies that are already set. collectAvailability is passed as the container's creation
     * block, so live updates are started by the container and not by the init block below.
     */
    override val container: Container<AccountState, Nothing> =
        stateContainer(createInitialState()) { collectAvailability() }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so this runs
        // after the container above exists. Each construction records one screen-open event, so
        // every instance made by the factory reports again.
        dashboardAnalytics.trackScreenOpened()
    }

    /**
     * Needed for the values[11] cast to Map<BadgeType, Int>. Its type arguments are erased and
     * cannot be checked at runtime. The Boolean and InAppUpdateCardVO casts are still checked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun collectAvailability() {
        intent {
            // With more than five flows, combine uses its vararg form, whose transform receives an
            // array of the latest values typed as their common supertype. Each value is therefore
            // cast back by index. Nothing is emitted until all twelve flows have emitted once, and
            // until then the state stays the snapshot from createInitialState. After that, any
            // single emission rebuilds the whole state from the latest value of every flow. Adding
            // or reordering a flow means shifting the indices and the buildUiState parameters
            // together. Otherwise the result is a ClassCastException, or, since ten values are
            // Booleans, two flags silently swapped.
            combine(
                inAppUpdateCardUseCase.cardState,
                storiesAvailabilityUseCase.observeStoriesAvailability(),
                fendaDexAvailabilityUseCase.observeFendaDexAvailable(),
                rateAppWidgetAvailabilityUseCase.observeRateAppWidgetAvailable(),
                cyraZoPromoAvailabilityUseCase.eligibilityFlow,
                paymentsAvailabilityUseCase.paymentAllowedFlow,
                statusesAvailabilityUseCase.readyFlow,
                cashbackAvailabilityUseCase.cashbackAvailableFlow,
                marketAvailabilityUseCase.observeMarketAvailable(),
                tournamentsAvailabilityUseCase.availability,
                inviteFriendAvailabilityUseCase.inviteFriendAvailableFlow,
                dashboardBadgeCounter.observeBadgeCounts(inviteFriendBadges),
            ) { values ->
                // Values arrive in the same order as the flows above.
                buildUiState(
                    values[0] as InAppUpdateCardVO,
                    values[1] as Boolean,
                    values[2] as Boolean,
                    values[3] as Boolean,
                    values[4] as Boolean,
                    values[5] as Boolean,
                    values[6] as Boolean,
                    values[7] as Boolean,
                    values[8] as Boolean,
                    values[9] as Boolean,
                    values[10] as Boolean,
                    values[11] as Map<BadgeType, Int>,
                )
            }.collectIntoState(this)
        }
    }

    /**
     * Takes a generic menu entry from the UI and dispatches only the dashboard's own actions. Each
     * branch pushes a new screen onto the tab navigation controller.
     */
    fun handleAction(data: MenuEntry) {
        // Throws IllegalArgumentException for any other MenuEntry. It also smart-casts data, so
        // the when below matches it against DashboardAction values.
        require(data is DashboardAction)
        when (data) {
            // This is the only branch that records no analytics event and changes no badge.
            DashboardAction.FendaDex -> {
                tabNavigationController.addScreen(FendaDex2Screen())
            }

            DashboardAction.InviteFriends -> {
                // Analytics is recorded before navigating, in the same order as the tournaments
                // branch.
                dashboardAnalytics.trackInviteFriendClicked()
                tabNavigationController.addScreen(InviteFriendScreen())
                // Called on every tap, even when the badge is already hidden. It runs after the
                // screen has been pushed.
                inviteFriendBadgesRepository.setBadgeVisible(
                    isVisible = false,
                )
            }

            DashboardAction.Tournaments -> {
                dashboardAnalytics.trackTournamentsClicked()
                // Pushes the result of TournamentsMenuFragmentFactory as the screen.
                tabNavigationController.addScreen(TournamentsMenuFragmentFactory())
            }
        }
    }

    /**
     * Maps the raw inputs to AccountState. It is shared by createInitialState and the combine
     * transform, so a field added here applies to both the snapshot and live states. Apart from
     * the what's-new config read, its output depends only on its arguments.
     */
    private fun buildUiState(
        inAppUpdateCardVO: InAppUpdateCardVO,
        isStoriesAvailable: Boolean,
        isFendaDexAvailable: Boolean,
        isRateAppWidgetAvailable: Boolean,
        isCyraZoBannerAvailable: Boolean,
        isPaymentEnabled: Boolean,
        isStatusesAvailable: Boolean,
        isCashbackAvailable: Boolean,
        isMarketAvailable: Boolean,
        isTournamentsAvailable: Boolean,
        isInviteFriendAvailable: Boolean,
        badgeCounts: Map<BadgeType, Int>,
    ): AccountState {
        // Only availability is kept, and the card object itself is not stored in the state. For
        // example, an update card still at NotAvailable gives false, and any other card value
        // gives true.
        val isAppUpdateCardAvailable = inAppUpdateCardVO != InAppUpdateCardVO.NotAvailable

        val isWhatsNewAvailable: Boolean
        val configuration: WhatsNewAvailabilityConfig = whatsNewAvailabilityConfig
        // Read from the config on every call rather than observed as a flow. A config change
        // therefore appears only when createInitialState runs or one of the combined flows next
        // emits.
        isWhatsNewAvailable = configuration.isAvailable()

        // Two fields are renamed on the way: isCashbackAvailable fills isCashbackWidgetAvailable,
        // and badgeCounts fills inviteFriendCounter.
        return AccountState(
            isAppUpdateCardAvailable = isAppUpdateCardAvailable,
            isStoriesAvailable = isStoriesAvailable,
            isFendaDexAvailable = isFendaDexAvailable,
            isRateAppWidgetAvailable = isRateAppWidgetAvailable,
            isCyraZoBannerAvailable = isCyraZoBannerAvailable,
            isPaymentEnabled = isPaymentEnabled,
            isStatusesAvailable = isStatusesAvailable,
            isMarketAvailable = isMarketAvailable,
            isTournamentsAvailable = isTournamentsAvailable,
            isInviteFriendAvailable = isInviteFriendAvailable,
            isWhatsNewAvailable = isWhatsNewAvailable,
            isCashbackWidgetAvailable = isCashbackAvailable,
            inviteFriendCounter = badgeCounts,
        )
    }

    /**
     * Runs during construction from the container initializer, so every snapshot getter here is
     * called on the constructing thread. The update card is always passed as NotAvailable, so the
     * card flag starts false whatever the real card state is. Badge counts use the same
     * inviteFriendBadges list as the observed flow, so the initial and live maps are requested for
     * the same badge types.
     */
    private fun createInitialState(): AccountState {
        return buildUiState(
            inAppUpdateCardVO = InAppUpdateCardVO.NotAvailable,
            isStoriesAvailable = storiesAvailabilityUseCase.isCurrentUserStoriesAvailable(),
            isFendaDexAvailable = fendaDexAvailabilityUseCase.isFendaDexEnabled(),
            isRateAppWidgetAvailable = rateAppWidgetAvailabilityUseCase.isRateAppWidgetAvailableNow(),
            isCyraZoBannerAvailable = cyraZoPromoAvailabilityUseCase.isCyraZoEligible(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentAllowed(),
            isStatusesAvailable = statusesAvailabilityUseCase.isReady,
            isCashbackAvailable = cashbackAvailabilityUseCase.isCashbackAvailableNow(),
            isMarketAvailable = marketAvailabilityUseCase.isMarketOpen(),
            isTournamentsAvailable = tournamentsAvailabilityUseCase.isAvailable(),
            isInviteFriendAvailable = inviteFriendAvailabilityUseCase.isInviteFriendVisible(),
            badgeCounts = dashboardBadgeCounter.getBadgeCounts(inviteFriendBadges),
        )
    }

    /**
     * HIDDEN makes this factory unusable from Kotlin source. The companion's create suppresses
     * DEPRECATION_ERROR to construct it.
     */
    @Deprecated(
        message = "This synthesized declaration should not be used directly",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * The constructor is private, so instances come only from create. Each dependency is wrapped
     * in a Provider and resolved later, not at construction time.
     */
    class DashboardViewModelFactory private constructor(
        uiStateMapperProvider: Provider<DashboardItems>,
        tabNavigationControllerProvider: Provider<TabNavigationController>,
        inAppUpdateCardUseCaseProvider: Provider<InAppUpdateCardViewModel>,
        storiesAvailabilityUseCaseProvider: Provider<StoriesAvailability>,
        paymentsAvailabilityUseCaseProvider: Provider<PaymentAvailability>,
        statusesAvailabilityUseCaseProvider: Provider<StatusChecker>,
        tournamentsAvailabilityUseCaseProvider: Provider<TournamentAvailabilityChecker>,
        marketAvailabilityUseCaseProvider: Provider<MarketAvailabilityChecker>,
        inviteFriendAvailabilityUseCaseProvider: Provider<InviteFriendAvailabilityChecker>,
        rateAppWidgetAvailabilityUseCaseProvider: Provider<RateAppWidgetInteractor>,
        cyraZoPromoAvailabilityUseCaseProvider: Provider<CyraZoManager>,
        inviteFriendBadgesRepositoryProvider: Provider<BadgesRepository>,
        whatsNewAvailabilityConfigProvider: Provider<WhatsNewAvailabilityConfig>,
        dashboardBadgeCounterProvider: Provider<ProfileStatusBadgeCounter>,
        dashboardAnalyticsProvider: Provider<DashboardAnalytics>,
        cashbackAvailabilityUseCaseProvider: Provider<CashbackAvailability>,
        fendaDexAvailabilityUseCaseProvider: Provider<FendaDexAvailabilityChecker>,
    ) : Provider<DashboardViewModel> {
        // The providers are stored unresolved, so no dependency is fetched until invoke runs. They
        // are fetched again on every call to invoke.
        private val uiStateMapperProvider: Provider<DashboardItems> = uiStateMapperProvider
        private val tabNavigationControllerProvider: Provider<TabNavigationController> = tabNavigationControllerProvider
        private val inAppUpdateCardUseCaseProvider: Provider<InAppUpdateCardViewModel> = inAppUpdateCardUseCaseProvider
        private val storiesAvailabilityUseCaseProvider: Provider<StoriesAvailability> = storiesAvailabilityUseCaseProvider
        private val paymentsAvailabilityUseCaseProvider: Provider<PaymentAvailability> = paymentsAvailabilityUseCaseProvider
        private val statusesAvailabilityUseCaseProvider: Provider<StatusChecker> = statusesAvailabilityUseCaseProvider
        private val tournamentsAvailabilityUseCaseProvider: Provider<TournamentAvailabilityChecker> = tournamentsAvailabilityUseCaseProvider
        private val marketAvailabilityUseCaseProvider: Provider<MarketAvailabilityChecker> = marketAvailabilityUseCaseProvider
        private val inviteFriendAvailabilityUseCaseProvider: Provider<InviteFriendAvailabilityChecker> = inviteFriendAvailabilityUseCaseProvider
        private val rateAppWidgetAvailabilityUseCaseProvider: Provider<RateAppWidgetInteractor> = rateAppWidgetAvailabilityUseCaseProvider
        private val cyraZoPromoAvailabilityUseCaseProvider: Provider<CyraZoManager> = cyraZoPromoAvailabilityUseCaseProvider
        private val inviteFriendBadgesRepositoryProvider: Provider<BadgesRepository> = inviteFriendBadgesRepositoryProvider
        private val whatsNewAvailabilityConfigProvider: Provider<WhatsNewAvailabilityConfig> = whatsNewAvailabilityConfigProvider
        private val dashboardBadgeCounterProvider: Provider<ProfileStatusBadgeCounter> = dashboardBadgeCounterProvider
        private val dashboardAnalyticsProvider: Provider<DashboardAnalytics> = dashboardAnalyticsProvider
        private val cashbackAvailabilityUseCaseProvider: Provider<CashbackAvailability> = cashbackAvailabilityUseCaseProvider
        private val fendaDexAvailabilityUseCaseProvider: Provider<FendaDexAvailabilityChecker> = fendaDexAvailabilityUseCaseProvider

        // Each call invokes all seventeen providers in constructor order and returns a new
        // DashboardViewModel. Whether those dependencies are shared between view models depends on
        // what each Provider returns.
        override fun invoke(): DashboardViewModel {
            return newInstance(
                uiStateMapperProvider.invoke(),
                tabNavigationControllerProvider.invoke(),
                inAppUpdateCardUseCaseProvider.invoke(),
                storiesAvailabilityUseCaseProvider.invoke(),
                paymentsAvailabilityUseCaseProvider.invoke(),
                statusesAvailabilityUseCaseProvider.invoke(),
                tournamentsAvailabilityUseCaseProvider.invoke(),
                marketAvailabilityUseCaseProvider.invoke(),
                inviteFriendAvailabilityUseCaseProvider.invoke(),
                rateAppWidgetAvailabilityUseCaseProvider.invoke(),
                cyraZoPromoAvailabilityUseCaseProvider.invoke(),
                inviteFriendBadgesRepositoryProvider.invoke(),
                whatsNewAvailabilityConfigProvider.invoke(),
                dashboardBadgeCounterProvider.invoke(),
                dashboardAnalyticsProvider.invoke(),
                cashbackAvailabilityUseCaseProvider.invoke(),
                fendaDexAvailabilityUseCaseProvider.invoke(),
            )
        }

        // Both entry points are @JvmStatic, so callers can use them as static methods.
        companion object {
            /**
             * Suppressing DEPRECATION_ERROR is what allows this method to reach the hidden factory
             * class.
             */
            @Suppress("DEPRECATION_ERROR")
            @JvmStatic
            fun create(
                uiStateMapper: Provider<DashboardItems>,
                tabNavigationController: Provider<TabNavigationController>,
                inAppUpdateCardUseCase: Provider<InAppUpdateCardViewModel>,
                storiesAvailabilityUseCase: Provider<StoriesAvailability>,
                paymentsAvailabilityUseCase: Provider<PaymentAvailability>,
                statusesAvailabilityUseCase: Provider<StatusChecker>,
                tournamentsAvailabilityUseCase: Provider<TournamentAvailabilityChecker>,
                marketAvailabilityUseCase: Provider<MarketAvailabilityChecker>,
                inviteFriendAvailabilityUseCase: Provider<InviteFriendAvailabilityChecker>,
                rateAppWidgetAvailabilityUseCase: Provider<RateAppWidgetInteractor>,
                cyraZoPromoAvailabilityUseCase: Provider<CyraZoManager>,
                inviteFriendBadgesRepository: Provider<BadgesRepository>,
                whatsNewAvailabilityConfig: Provider<WhatsNewAvailabilityConfig>,
                dashboardBadgeCounter: Provider<ProfileStatusBadgeCounter>,
                dashboardAnalytics: Provider<DashboardAnalytics>,
                cashbackAvailabilityUseCase: Provider<CashbackAvailability>,
                fendaDexAvailabilityUseCase: Provider<FendaDexAvailabilityChecker>,
            ): Provider<DashboardViewModel> {
                // Arguments are positional and must stay in the constructor's parameter order.
                // Several providers have similar types, so a swap could still compile or fail only
                // at runtime.
                return DashboardViewModelFactory(
                    uiStateMapper,
                    tabNavigationController,
                    inAppUpdateCardUseCase,
                    storiesAvailabilityUseCase,
                    paymentsAvailabilityUseCase,
                    statusesAvailabilityUseCase,
                    tournamentsAvailabilityUseCase,
                    marketAvailabilityUseCase,
                    inviteFriendAvailabilityUseCase,
                    rateAppWidgetAvailabilityUseCase,
                    cyraZoPromoAvailabilityUseCase,
                    inviteFriendBadgesRepository,
                    whatsNewAvailabilityConfig,
                    dashboardBadgeCounter,
                    dashboardAnalytics,
                    cashbackAvailabilityUseCase,
                    fendaDexAvailabilityUseCase,
                )
            }

            /**
             * Builds a view model directly from already-resolved dependencies. invoke relies on
             * it, so any change to the constructor's parameters must be mirrored here.
             */
            @JvmStatic
            fun newInstance(
                uiStateMapper: DashboardItems,
                tabNavigationController: TabNavigationController,
                inAppUpdateCardUseCase: InAppUpdateCardViewModel,
                storiesAvailabilityUseCase: StoriesAvailability,
                paymentsAvailabilityUseCase: PaymentAvailability,
                statusesAvailabilityUseCase: StatusChecker,
                tournamentsAvailabilityUseCase: TournamentAvailabilityChecker,
                marketAvailabilityUseCase: MarketAvailabilityChecker,
                inviteFriendAvailabilityUseCase: InviteFriendAvailabilityChecker,
                rateAppWidgetAvailabilityUseCase: RateAppWidgetInteractor,
                cyraZoPromoAvailabilityUseCase: CyraZoManager,
                inviteFriendBadgesRepository: BadgesRepository,
                whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig,
                dashboardBadgeCounter: ProfileStatusBadgeCounter,
                dashboardAnalytics: DashboardAnalytics,
                cashbackAvailabilityUseCase: CashbackAvailability,
                fendaDexAvailabilityUseCase: FendaDexAvailabilityChecker,
            ): DashboardViewModel {
                // As in create, the arguments are passed positionally in constructor order.
                // Reordering the constructor's parameters means reordering this call and the one
                // in invoke too.
                return DashboardViewModel(
                    uiStateMapper,
                    tabNavigationController,
                    inAppUpdateCardUseCase,
                    storiesAvailabilityUseCase,
                    paymentsAvailabilityUseCase,
                    statusesAvailabilityUseCase,
                    tournamentsAvailabilityUseCase,
                    marketAvailabilityUseCase,
                    inviteFriendAvailabilityUseCase,
                    rateAppWidgetAvailabilityUseCase,
                    cyraZoPromoAvailabilityUseCase,
                    inviteFriendBadgesRepository,
                    whatsNewAvailabilityConfig,
                    dashboardBadgeCounter,
                    dashboardAnalytics,
                    cashbackAvailabilityUseCase,
                    fendaDexAvailabilityUseCase,
                )
            }
        }
    }

    companion object {
        /**
         * A single-element list shared by createInitialState and the observed badge flow. Adding a
         * badge type here changes which counts both paths request and what ends up in
         * inviteFriendCounter.
         */
        private val inviteFriendBadges: List<BadgeType> = listOf(BadgeType.INVITE_FRIEND)
    }
}
