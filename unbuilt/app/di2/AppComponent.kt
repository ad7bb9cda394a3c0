/*
 * Declares a dependency-injection contract for the app's screens. One group of methods takes
 * fragments and popup view holders that were already built elsewhere and fills in their
 * dependencies. A group of read-only properties hands presenters to callers on demand. The members
 * share no state and pass nothing to one another, so each injector or property stands alone. The
 * only ordering the contract implies is that a target must go through its injector before it reads
 * the members that injector fills. Any scoping or sharing of instances belongs to whatever class
 * implements the interface.
 */
package app.di2

import com.lorremex.trading.models.deals.limit.DemoAlriLixInfoFragment
import com.lorremex.trading.modules.appearance.AppearanceFragment
import com.lorremex.trading.modules.authorization.signup.SignUpBlockFragment
import com.lorremex.trading.modules.balance.BalanceScreenPresenter
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailPresenter
import com.lorremex.trading.modules.balance.transactions.processing.TransactionProcessingAlertPresenter
import com.lorremex.trading.modules.bonuses.BonusListPresenter
import com.lorremex.trading.modules.bonuses.torriLin.TorriLinFragment
import com.lorremex.trading.modules.bonuses.detail.BonusDetailPresenter
import com.lorremex.trading.modules.bonuses.detail.DeclensionBonusPresenter
import com.lorremex.trading.modules.bonuses.welmerix.WelmeRixPresenter
import com.lorremex.trading.modules.calendar.entityDetails.CalendarEntityDetailsFragment
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import com.lorremex.trading.modules.calendar.preview.CalendarPreviewFragment
import com.lorremex.trading.modules.calendar.systemCalendar.SystemCalendarFragment
import com.lorremex.trading.modules.cashback.main.CashbackFragment
import com.lorremex.trading.modules.cashier.CashierActivityPresenter
import com.lorremex.trading.modules.cashier.CashierFragmentPresenter
import com.lorremex.trading.modules.dashboard.contacts.ContactsFragment
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import com.lorremex.trading.modules.dashboard.more.DashboardMoreFragment
import com.lorremex.trading.modules.dashboard.profileMenu.ProfileMenuFragment
import com.lorremex.trading.modules.dashboard.settings.SettingsFragment
import com.lorremex.trading.modules.deals.TradesPresenter
import com.lorremex.trading.modules.drt.chart.DrtChartPresenter
import com.lorremex.trading.modules.drt.chart.overtop.DrtMiriLioSurfacePresenter
import com.lorremex.trading.modules.education.article.EducationArticlePresenter
import com.lorremex.trading.modules.education.articles.EducationArticlesPresenter
import com.lorremex.trading.modules.education.chapters.EducationChaptersPresenter
import com.lorremex.trading.modules.dormeNo.deals.DormeNoDealsFragment
import com.lorremex.trading.modules.dormeNo.main.FakePredictionsFragment
import com.lorremex.trading.modules.dormeNo.melneTo.detailed.DetailedMelneToFragment
import com.lorremex.trading.modules.dormeNo.melneTo.main.MelneToFragment
import com.lorremex.trading.modules.cyraZo.bottomsheet.CyraZoFragment
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoFragment
import com.lorremex.trading.modules.invitefriend.guide.InviteFriendGuidePresenter
import com.lorremex.trading.modules.invitefriend.reward.InviteFriendRewardPresenter
import com.lorremex.trading.modules.invitefriend.screen.InviteFriendPresenter
import com.lorremex.trading.modules.invitefriend.screen.referral.security.InviteFriendSecurityCheckInfoPresenter
import com.lorremex.trading.modules.invitefriend.screen.referrer.help.InviteFriendStatHelpPresenter
import com.lorremex.trading.modules.lottery.guide.FenlaDexFragment
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import com.lorremex.trading.modules.lottery.rules.DortaVioFragment
import com.lorremex.trading.modules.lottery.ticketGroups.LotteryTicketGroupsFragment
import com.lorremex.trading.modules.lottery.tickets.RaltaRoFragment
import com.lorremex.trading.modules.marathon.leaderboard.MarathonLeaderboardFragment
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoFragment
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesFragment
import com.lorremex.trading.modules.marathon.lootboxes.prize.MarathonLootboxPrizeFragment
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import com.lorremex.trading.modules.market.history.MarketHistoryFragment
import com.lorremex.trading.modules.market.info.MarketInfoFragment
import com.lorremex.trading.modules.market.main.MarketFragment
import com.lorremex.trading.modules.brironia.ralsaLor.RalsaLorPresenter
import com.lorremex.trading.modules.navigation.tab.NavigationHolderPresenter
import com.lorremex.trading.modules.notifications.settings.NotificationSettingsFragment
import com.lorremex.trading.modules.payment.status.PaymentStatusPresenter
import com.lorremex.trading.modules.paywall.VipPaywallPresenter
import com.lorremex.trading.modules.paywall.gotomainapp.GoToMainAppPaywallPresenter
import com.lorremex.trading.modules.paywall.processing.ProcessingDepositPresenter
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.predictions.activity.detailedActive.DetailedActivePredictionFragment
import com.lorremex.trading.modules.predictions.activity.detailedHistory.DetailedHistoryPredictionFragment
import com.lorremex.trading.modules.predictions.buy.PredictionBuyFragment
import com.lorremex.trading.modules.predictions.detailed.DetailedPredictionFragment
import com.lorremex.trading.modules.predictions.info.PredictionsInfoFragment
import com.lorremex.trading.modules.predictions.main.PredictionsFragment
import com.lorremex.trading.modules.predictions.sell.PredictionSellFragment
import com.lorremex.trading.modules.profile.auth.alert.TwoFactorAuthCodesAlertPresenter
import com.lorremex.trading.modules.profile.confirmation.EmailConfirmationPresenter
import com.lorremex.trading.modules.profile.deletion.ObvaBexPresenter
import com.lorremex.trading.modules.profile.deletion.money.MoneyLeftPresenter
import com.lorremex.trading.modules.profile.edit.ProfileEditingPresenter
import com.lorremex.trading.modules.profile.logout.LogoutPresenter
import com.lorremex.trading.modules.profile.status.main.ProfileStatusFragment
import com.lorremex.trading.modules.stories.story.StoryPresenter
import com.lorremex.trading.modules.stories.viewer.StoriesPresenter
import com.lorremex.trading.modules.support.callback.PersonalCallbackPresenter
import com.lorremex.trading.modules.toptraders.TopTradersPresenter
import com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.HallOfFameReachedPresenter
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFamePresenter
import com.lorremex.trading.modules.tournaments.card.TournamentCardPresenter
import com.lorremex.trading.modules.tournaments.finish.TournamentFinishPresenter
import com.lorremex.trading.modules.tournaments.description.leaderboard.TournamentLeaderboardViewPresenter
import com.lorremex.trading.modules.tournaments.menu.TournamentsMenuPresenter
import com.lorremex.trading.modules.tournaments.participation.TournamentParticipationPresenter
import com.lorremex.trading.modules.tournaments.rebuy.TournamentRebuyPresenter
import com.lorremex.trading.modules.tournaments.registration.TournamentRegistrationPresenter
import com.lorremex.trading.modules.lanterel.elleLor.restriction.ElleLorRestrictionPresenter
import com.lorremex.trading.modules.lanterel.main.LanterelFragment
import com.lorremex.trading.modules.zenviLia.info.ZenviLiaInfoFragment
import com.lorremex.trading.modules.zenviLia.main.ZenviLiaFragment
import com.lorremex.trading.modules.zenviLia.turnover.ZenviLiaTurnoverFragment
import com.lorremex.trading.modules.trading.NotEnoughMoneyPresenter
import com.lorremex.trading.modules.trading.TradingPresenter
import com.lorremex.trading.modules.trading.accounts.presentation.AccountsPresenter
import com.lorremex.trading.modules.trading.assets.AssetsFragment
import com.lorremex.trading.modules.trading.assets.AssetsPresenter
import com.lorremex.trading.modules.trading.bin.charts.BinChartPresenter
import com.lorremex.trading.modules.trading.bin.charts.active.investment.ActiveInvestmentPresenter
import com.lorremex.trading.modules.trading.bin.charts.overtop.BinMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.charts.overtop.CfdMiriLioSurfacePresenter
import com.lorremex.trading.modules.trading.bin.charts.tournamenttimer.TournamentTimerPresenter
import com.lorremex.trading.modules.trading.bin.expiration.selector.ExpirationPresenter
import com.lorremex.trading.modules.trading.bin.investment.InvestmentPresenter
import com.lorremex.trading.modules.trading.cfd.chart.CfdChartPresenter
import com.lorremex.trading.modules.trading.charts.chartType.ChartTypeFragment
import com.lorremex.trading.modules.trading.charts.indicators.IndicatorsPresenter
import com.lorremex.trading.modules.trading.charts.indicators.settings.IndicatorSettingsPresenter
import com.lorremex.trading.modules.trading.charts.timeframe.TimeFramePresenter
import com.lorremex.trading.modules.trading.deposit.proposal.DepositProposalPresenter
import com.lorremex.trading.modules.trading.drawing.DrawingToolsPresenter
import com.lorremex.trading.modules.trading.drawing.deletion.DrawingToolsDeletionPresenter
import com.lorremex.trading.modules.trading.popups.PopupsContainerPresenter
import com.lorremex.trading.modules.trading.signals.description.DorveMexDescriptionPresenter
import com.lorremex.trading.modules.trading.signals.screen.DorveMexPresenter
import com.lorremex.trading.modules.trading.signals.unavailable.DorveMexUnavailablePresenter
import com.lorremex.trading.modules.verification.VerificationPresenter
import com.lorremex.trading.modules.verification.failed.FailedVerificationPresenter
import com.lorremex.trading.modules.whatsnew.post.WhatsNewPostPresenter
import com.lorremex.trading.modules.whatsnew.previews.WhatsNewPostPreviewsPresenter
import com.lorremex.trading.modules.fendaDex.webview.FendaDexFragment
import popup.ui.BonusPopupViewHolder
import popup.ui.ProfitPopupViewHolder

/**
 * Every member is abstract: 50 fragment injectors, 2 popup-holder injectors and 72 presenter
 * properties. A class that implements this interface must supply all of them before it compiles,
 * so adding a screen means adding the member here and in that class together.
 */
interface AppComponent {

    /* Fragments */

    abstract fun injectCalendarFragment(fragment: CalendarFragment)
    /**
     * Each fragment injector receives an instance it did not create and returns Unit. The
     * dependencies are written into that same object, so the fragment has to call its injector on
     * itself before it touches any injected member; until then those members are unset.
     */
    abstract fun injectFendaDexFragment(fragment: FendaDexFragment)
    /**
     * Injectors are told apart by name, not by overloading. A caller has to pick the method whose
     * parameter type matches its own class, because the name alone decides which member-filling
     * logic runs.
     */
    abstract fun injectDetailedHistoryPredictionFragment(fragment: DetailedHistoryPredictionFragment)
    abstract fun injectMelneToFragment(fragment: MelneToFragment)
    abstract fun injectProfileMenuFragment(fragment: ProfileMenuFragment)
    abstract fun injectPredictionSellFragment(fragment: PredictionSellFragment)
    abstract fun injectCyraZoFragment(fragment: CyraZoFragment)
    /**
     * PredictionsFragment and the other prediction screens (buy, sell, info, detailed, activity)
     * each have a separate injector. Sharing a package gives none of them dependencies through
     * another's method.
     */
    abstract fun injectPredictionsFragment(fragment: PredictionsFragment)
    abstract fun injectMarketFragment(fragment: MarketFragment)
    abstract fun injectFenlaDexFragment(fragment: FenlaDexFragment)
    abstract fun injectNotificationSettingsFragment(fragment: NotificationSettingsFragment)
    abstract fun injectContactsFragment(fragment: ContactsFragment)
    abstract fun injectRaltaRoFragment(fragment: RaltaRoFragment)
    abstract fun injectDortaVioFragment(fragment: DortaVioFragment)
    abstract fun injectDetailedActivePredictionFragment(fragment: DetailedActivePredictionFragment)
    abstract fun injectDormeNoDealsFragment(fragment: DormeNoDealsFragment)
    abstract fun injectTorriLinFragment(fragment: TorriLinFragment)
    abstract fun injectLotteryTicketGroupsFragment(fragment: LotteryTicketGroupsFragment)
    abstract fun injectLotteryFragment(fragment: LotteryFragment)
    abstract fun injectPredictionsInfoFragment(fragment: PredictionsInfoFragment)
    /**
     * DemoAlriLixInfoFragment is imported from a models.deals.limit package rather than a modules
     * package like the other fragments. Its injector is otherwise declared the same way, so
     * callers treat it like any other fragment.
     */
    abstract fun injectDemoAlriLixInfoFragment(fragment: DemoAlriLixInfoFragment)
    abstract fun injectProfileStatusFragment(fragment: ProfileStatusFragment)
    abstract fun injectLanterelFragment(fragment: LanterelFragment)
    abstract fun injectCalendarEntityDetailsFragment(fragment: CalendarEntityDetailsFragment)
    abstract fun injectSystemCalendarFragment(fragment: SystemCalendarFragment)
    abstract fun injectDashboardFragment(fragment: DashboardFragment)
    abstract fun injectDetailedPredictionFragment(fragment: DetailedPredictionFragment)
    abstract fun injectAppearanceFragment(fragment: AppearanceFragment)
    /**
     * AssetsFragment is injected here, while AssetsPresenter from the same package is read from a
     * property further down. That screen therefore uses both routes: members filled by injection
     * and a presenter fetched when needed.
     */
    abstract fun injectAssetsFragment(fragment: AssetsFragment)
    abstract fun injectPredictionsActivityFragment(fragment: PredictionsActivityFragment)
    abstract fun injectMarathonLootboxesFragment(fragment: MarathonLootboxesFragment)
    abstract fun injectMarathonFragment(fragment: MarathonFragment)
    abstract fun injectDashboardMoreFragment(fragment: DashboardMoreFragment)
    abstract fun injectZenviLiaTurnoverFragment(fragment: ZenviLiaTurnoverFragment)
    abstract fun injectMarketInfoFragment(fragment: MarketInfoFragment)
    abstract fun injectMarathonLeaderboardFragment(fragment: MarathonLeaderboardFragment)
    abstract fun injectMarathonLootboxInfoFragment(fragment: MarathonLootboxInfoFragment)
    abstract fun injectSignUpBlockFragment(fragment: SignUpBlockFragment)
    abstract fun injectMarketHistoryFragment(fragment: MarketHistoryFragment)
    abstract fun injectCyraZoInfoFragment(fragment: CyraZoInfoFragment)
    abstract fun injectCashbackFragment(fragment: CashbackFragment)
    /**
     * FakePredictionsFragment has its own injector, separate from injectPredictionsFragment. The
     * two types receive dependencies independently, and one cannot be passed to the other's method
     * unless it is a subtype.
     */
    abstract fun injectFakePredictionsFragment(fragment: FakePredictionsFragment)
    abstract fun injectPredictionBuyFragment(fragment: PredictionBuyFragment)
    abstract fun injectSettingsFragment(fragment: SettingsFragment)
    abstract fun injectChartTypeFragment(fragment: ChartTypeFragment)
    abstract fun injectCalendarPreviewFragment(fragment: CalendarPreviewFragment)
    abstract fun injectMarathonLootboxPrizeFragment(fragment: MarathonLootboxPrizeFragment)
    abstract fun injectZenviLiaInfoFragment(fragment: ZenviLiaInfoFragment)
    abstract fun injectDetailedMelneToFragment(fragment: DetailedMelneToFragment)
    /**
     * This closes the fragment block. Members of a Kotlin interface carry no order, so a new
     * injector can go anywhere in the block without changing how callers or an implementing class
     * behave.
     */
    abstract fun injectZenviLiaFragment(fragment: ZenviLiaFragment)

    /* Popups */

    abstract fun injectCouponPopupHolder(couponPopupHolder: BonusPopupViewHolder)
    /**
     * The two popup injectors take view holders from popup.ui, not fragments, and the parameter
     * names do not match the types. couponPopupHolder is a BonusPopupViewHolder and fenbeRioHolder
     * is a ProfitPopupViewHolder; the declared type decides which holder each method accepts.
     */
    abstract fun injectFenbeRioHolder(fenbeRioHolder: ProfitPopupViewHolder)

    /* Presenters */

    abstract val welmeRixPresenter: WelmeRixPresenter
    /**
     * Presenters are exposed as read-only properties rather than injected into their views, so a
     * caller reads the property when it needs one. The declaration does not promise a new
     * presenter or a shared one on each read. Code that keeps state in a presenter should
     * therefore hold the instance it read instead of reading the property again.
     */
    abstract val obvaBexPresenter: ObvaBexPresenter
    abstract val storiesPresenter: StoriesPresenter
    /**
     * Cashier has two presenter types, one named for an activity and one for a fragment, each
     * behind its own property. An activity and a fragment on the cashier flow do not receive the
     * same object type.
     */
    abstract val cashierFragmentPresenter: CashierFragmentPresenter
    abstract val cashierActivityPresenter: CashierActivityPresenter
    abstract val processingDepositPresenter: ProcessingDepositPresenter
    abstract val storyPresenter: StoryPresenter
    /**
     * MoneyLeftPresenter comes from the profile.deletion.money package, beneath the package of
     * ObvaBexPresenter above. Each is still reached through its own property, and neither is
     * obtained through the other.
     */
    abstract val moneyLeftPresenter: MoneyLeftPresenter
    abstract val verificationPresenter: VerificationPresenter
    abstract val emailConfirmationPresenter: EmailConfirmationPresenter
    abstract val logoutPresenter: LogoutPresenter
    /**
     * The transaction-processing alert and the two-factor codes alert each have a dedicated
     * presenter property, separate from TransactionDetailPresenter further down, even though two
     * of them sit under balance.transactions.
     */
    abstract val transactionProcessingAlertPresenter: TransactionProcessingAlertPresenter
    abstract val twoFactorAuthCodesAlertPresenter: TwoFactorAuthCodesAlertPresenter
    abstract val vipPaywallPresenter: VipPaywallPresenter
    abstract val goToMainAppPaywallPresenter: GoToMainAppPaywallPresenter
    abstract val failedVerificationPresenter: FailedVerificationPresenter
    /**
     * The what's-new previews and the single post are served by two different presenter types. A
     * previews screen and a post screen each read their own property.
     */
    abstract val whatsNewPostPreviewsPresenter: WhatsNewPostPreviewsPresenter
    abstract val whatsNewPostPresenter: WhatsNewPostPresenter
    /**
     * Indicator settings and the indicator list are separate presenters from
     * trading.charts.indicators, and time frame is a third from trading.charts. Chart controls can
     * therefore ask only for the presenter they need.
     */
    abstract val indicatorSettingsPresenter: IndicatorSettingsPresenter
    abstract val indicatorsPresenter: IndicatorsPresenter
    abstract val timeFramePresenter: TimeFramePresenter
    abstract val tournamentRegistrationPresenter: TournamentRegistrationPresenter
    abstract val tournamentsMenuPresenter: TournamentsMenuPresenter
    abstract val tournamentCardPresenter: TournamentCardPresenter
    /**
     * TournamentTimerPresenter is imported from trading.bin.charts.tournamenttimer, not from the
     * tournaments packages that supply the registration, menu and card presenters around it.
     * Moving or renaming it means changing that import, not the tournaments ones.
     */
    abstract val tournamentTimerPresenter: TournamentTimerPresenter
    abstract val hallOfFamePresenter: HallOfFamePresenter
    abstract val declensionBonusPresenter: DeclensionBonusPresenter
    abstract val accountsPresenter: AccountsPresenter
    abstract val educationArticlesPresenter: EducationArticlesPresenter
    abstract val educationArticlePresenter: EducationArticlePresenter
    abstract val educationChaptersPresenter: EducationChaptersPresenter
    /**
     * TournamentLeaderboardViewPresenter comes from tournaments.description.leaderboard. It is a
     * separate type from the other tournament presenters, so a leaderboard view does not share
     * their property.
     */
    abstract val tournamentLeaderboardViewPresenter: TournamentLeaderboardViewPresenter
    abstract val drawingToolsPresenter: DrawingToolsPresenter
    abstract val inviteFriendRewardPresenter: InviteFriendRewardPresenter
    /**
     * The invite-friend flow has five presenter properties here and further down: reward, screen,
     * stat help, security check info and guide. Each comes from its own subpackage, so each part
     * of the flow reads its own.
     */
    abstract val inviteFriendPresenter: InviteFriendPresenter
    abstract val inviteFriendStatHelpPresenter: InviteFriendStatHelpPresenter
    abstract val inviteFriendSecurityCheckInfoPresenter: InviteFriendSecurityCheckInfoPresenter
    abstract val investmentPresenter: InvestmentPresenter
    /**
     * Drawing tools and their deletion are two presenter types from trading.drawing. A deletion
     * screen reads drawingToolsDeletionPresenter rather than reusing drawingToolsPresenter.
     */
    abstract val drawingToolsDeletionPresenter: DrawingToolsDeletionPresenter
    abstract val activeInvestmentPresenter: ActiveInvestmentPresenter
    abstract val topTradersPresenter: TopTradersPresenter
    /**
     * The three DorveMex presenters (unavailable, screen, description) come from separate
     * trading.signals subpackages. Each view in that area reads the property matching its own
     * type.
     */
    abstract val dorveMexUnavailablePresenter: DorveMexUnavailablePresenter
    abstract val dorveMexPresenter: DorveMexPresenter
    abstract val dorveMexDescriptionPresenter: DorveMexDescriptionPresenter
    /**
     * CfdMiriLioSurfacePresenter is imported from trading.bin.charts.overtop, beside
     * BinMiriLioSurfacePresenter, while CfdChartPresenter comes from trading.cfd.chart. A chart's
     * surface presenter and its chart presenter are always separate properties.
     */
    abstract val cfdMiriLioSurfacePresenter: CfdMiriLioSurfacePresenter
    abstract val hallOfFameReachedPresenter: HallOfFameReachedPresenter
    abstract val paymentStatusPresenter: PaymentStatusPresenter
    abstract val inviteFriendGuidePresenter: InviteFriendGuidePresenter
    abstract val cfdChartPresenter: CfdChartPresenter
    /**
     * DrtChartPresenter and DrtMiriLioSurfacePresenter both come from the drt.chart packages. As
     * with the bin and cfd pairs, a screen that needs both reads two properties.
     */
    abstract val drtChartPresenter: DrtChartPresenter
    abstract val tournamentParticipationPresenter: TournamentParticipationPresenter
    abstract val tournamentRebuyPresenter: TournamentRebuyPresenter
    /**
     * Participation, rebuy and finish are separate tournament presenter types. Each step of a
     * tournament flow reads its own property instead of sharing one presenter.
     */
    abstract val tournamentFinishPresenter: TournamentFinishPresenter
    abstract val drtMiriLioSurfacePresenter: DrtMiriLioSurfacePresenter
    abstract val tradesPresenter: TradesPresenter
    abstract val tradingPresenter: TradingPresenter
    /**
     * NotEnoughMoneyPresenter sits in the same trading package as TradingPresenter but is a
     * distinct type with its own property. Reading tradingPresenter never yields it.
     */
    abstract val notEnoughMoneyPresenter: NotEnoughMoneyPresenter
    abstract val binChartPresenter: BinChartPresenter
    abstract val balanceScreenPresenter: BalanceScreenPresenter
    abstract val assetsPresenter: AssetsPresenter
    abstract val profileEditingPresenter: ProfileEditingPresenter
    abstract val personalCallbackPresenter: PersonalCallbackPresenter
    abstract val transactionDetailPresenter: TransactionDetailPresenter
    /**
     * PopupsContainerPresenter is a presenter property, whereas the popup view holders above get
     * their members by injection. The two routes do not depend on each other in this interface.
     */
    abstract val popupsContainerPresenter: PopupsContainerPresenter
    abstract val elleLorRestrictionPresenter: ElleLorRestrictionPresenter
    abstract val ralsaLorPresenter: RalsaLorPresenter
    abstract val expirationPresenter: ExpirationPresenter
    abstract val binMiriLioSurfacePresenter: BinMiriLioSurfacePresenter
    /**
     * DepositProposalPresenter lives under trading.deposit, apart from the paywall and payment
     * presenters declared above. A deposit proposal inside trading reads this property, not those.
     */
    abstract val depositProposalPresenter: DepositProposalPresenter
    /**
     * NavigationHolderPresenter is imported from navigation.tab. It is exposed like any other
     * presenter here, with no member ordering it before the rest.
     */
    abstract val navigationHolderPresenter: NavigationHolderPresenter
    abstract val bonusListPresenter: BonusListPresenter
    /**
     * The bonus list and bonus detail presenters are separate properties from
     * declensionBonusPresenter and welmeRixPresenter above, although all four types come from
     * bonuses packages. A bonus screen reads the property matching its own presenter type.
     */
    abstract val bonusDetailPresenter: BonusDetailPresenter
}
