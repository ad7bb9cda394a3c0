package app.di3

import android.content.Context
import app.assets.PelsaTiaFilter
import app.assets.AssetSelectionManager
import app.assets.PaymentEventHub
import app.assets.PopupPreferences
import app.cashback.popup.CashbackPopupUseCase
import app.coupons2.WelmeRixCoupons
import app.coupons.CouponCollector
import app.datetime.DateFormatter
import app.email.EmailConfirmationRequiredUseCase
import dev.zacsweers.metro.internal.Factory
import app.mappers.CustomNotificationPopupMapper
import app.verification.notify.DocVerificationItemFactory
import app.verification.notify.FirstDepositNotification
import app.notifications.DorsalinNotificationsUseCase
import app.payments.config.PaymentAvailability
import app.payments.PaymentsAvailabilityUseCase
import app.popup2.PopupManager
import app.popups.BannerView
import app.popups.CashbackPopup
import app.popups.CouponPopup
import app.popups.DocVerificationPopup
import app.popups.EmailConfirmationPopup
import app.popups.NotificationPopup
import app.popups.PaymentsPopup
import app.popups.PopupsHelper
import app.popups.SoftUpdateDialog
import app.popups.TabPopup
import app.popups.ZeroBalancePopup
import app.di3.ProfileRepository
import fenberio.FenbeRioUseCase
import dev.zacsweers.metro.Provider as InjectedValue
import app.providers.LogoProvider
import app.providers.ServerTimeProvider
import app.di3.AppScope
import app.trading.TradingToolObserver
import app.update.SoftUpdateUseCase
import app.money.MoneyFormatter
import app.money.TradingSchedule
import com.lorremex.trading.common.analitycs.AppAnalytics
import popup.deals.DealPopupFactory
import popups.zerobalance.ZeroBalanceUseCase

/**
 * Popup provider for dependency injection system.
 * This object creates popup implementations with their dependencies.
 */
object PopupProviders {

    /**
     * Creates a notification popup.
     *
     * @param scope The app scope for coroutines
     * @param popupsInteractor The popups interactor
     * @param tradingToolObserver The trading tool observer
     * @param dorsalinNotificationsUseCase The dorsalin notifications use case
     * @param customNotificationPopupMapper The custom notification popup mapper
     * @return The notification popup
     */
    fun createNotificationPopup(
        scope: AppScope,
        popupsInteractor: PopupManager,
        tradingToolObserver: TradingToolObserver,
        dorsalinNotificationsUseCase: DorsalinNotificationsUseCase,
        customNotificationPopupMapper: CustomNotificationPopupMapper
    ): BannerView {
        // Named arguments keep this call correct if NotificationPopup reorders its parameters. The
        // result is widened to BannerView, so callers see only that type.
        return NotificationPopup(
            scope = scope,
            popupsInteractor = popupsInteractor,
            tradingToolObserver = tradingToolObserver,
            dorsalinNotificationsUseCase = dorsalinNotificationsUseCase,
            customNotificationPopupMapper = customNotificationPopupMapper
        )
    }

    /**
     * Builds the FirstDepositNotification that createProfileCompletionPopup takes as its
     * paymentsPopupDataMapper. Unlike most methods here, it returns that object under its own
     * type, not as a BannerView.
     */
    fun createPopupMapper(
        context: Context
    ): FirstDepositNotification {
        return FirstDepositNotification(context)
    }

    /**
     * Creates a zero balance popup.
     *
     * @param scope The app scope for coroutines
     * @param popupsInteractor The popups interactor
     * @param tradingToolObserver The trading tool observer
     * @param zeroBalancePopupsUseCase The zero balance popups use case
     * @return The zero balance popup
     */
    fun createZeroBalancePopup(
        scope: AppScope,
        popupsInteractor: PopupManager,
        tradingToolObserver: TradingToolObserver,
        zeroBalancePopupsUseCase: ZeroBalanceUseCase
    ): BannerView {
        // Named arguments keep this call correct if ZeroBalancePopup reorders its parameters.
        return ZeroBalancePopup(
            scope = scope,
            popupsInteractor = popupsInteractor,
            tradingToolObserver = tradingToolObserver,
            zeroBalancePopupsUseCase = zeroBalancePopupsUseCase
        )
    }

    /**
     * Creates a document verification popup.
     *
     * @param scope The app scope for coroutines
     * @param popupsInteractor The popups interactor
     * @param popupPrefs The popup preferences
     * @param verificationStatusRepository The verification status repository
     * @param verifiableDocumentsRepository The verifiable documents repository
     * @param docVerificationPopupMapper The document verification popup mapper
     * @return The document verification popup
     */
    fun createDocVerificationPopup(
        scope: AppScope,
        popupsInteractor: PopupManager,
        popupPrefs: PopupPreferences,
        verificationStatusRepository: UserVerificationStatusManager,
        verifiableDocumentsRepository: VerificationDocumentsViewModel,
        docVerificationPopupMapper: DocVerificationItemFactory
    ): BannerView {
        // Arguments are passed by position, so this order must follow the DocVerificationPopup
        // constructor parameter for parameter.
        return DocVerificationPopup(
            scope, popupsInteractor, popupPrefs, verificationStatusRepository, verifiableDocumentsRepository, docVerificationPopupMapper
        )
    }

    /**
     * Creates a popups helper.
     *
     * @param popupsInteractor The popups interactor
     * @return The popups helper
     */
    fun createPopupsHelper(popupsInteractor: PopupManager): PopupsHelper {
        // PopupsHelper is returned under its own type rather than as a BannerView, so it is not
        // one of the popups these factories produce.
        return PopupsHelper(popupsInteractor)
    }

    /**
     * Creates a cashback popup.
     *
     * @param scope The app scope for coroutines
     * @param popupsInteractor The popups interactor
     * @param cashbackPopupUseCase The cashback popup use case
     * @return The cashback popup
     */
    fun createCashbackPopup(
        scope: AppScope,
        popupsInteractor: PopupManager,
        cashbackPopupUseCase: CashbackPopupUseCase
    ): BannerView {
        // Named arguments keep this call correct if CashbackPopup reorders its parameters.
        return CashbackPopup(
            scope = scope,
            popupsInteractor = popupsInteractor,
            cashbackPopupUseCase = cashbackPopupUseCase
        )
    }

    /**
     * Creates a coupon popup.
     *
     * @param couponPopupUseCase The coupon popup use case
     * @param fenbeRioObserver The increased profit popup observer
     * @param dealsGroupFinishedManager The deals group finished manager
     * @param paymentStatusManager The payment status manager
     * @param moneyFormatter The money formatter
     * @param paymentsAvailabilityUseCase The payments availability use case
     * @param serverTimeProvider The server time provider
     * @param popupDealsUseCase The popup deals use case
     * @param popupsInteractor The popups interactor
     * @return The coupon popup
     */
    fun createCouponPopup(
        couponPopupUseCase: CouponCollector,
        fenbeRioObserver: FenbeRioUseCase,
        dealsGroupFinishedManager: PelsaTiaFilter,
        paymentStatusManager: PaymentEventHub,
        moneyFormatter: MoneyFormatter,
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        serverTimeProvider: ServerTimeProvider,
        popupDealsUseCase: DealPopupFactory,
        popupsInteractor: PopupManager
    ): BannerView {
        // All nine arguments are passed by position, so their order must match the CouponPopup
        // constructor exactly. If two parameters there ever share a type, swapping them here would
        // still compile but would pass each value to the wrong parameter.
        return CouponPopup(
            couponPopupUseCase,
            fenbeRioObserver,
            dealsGroupFinishedManager,
            paymentStatusManager,
            moneyFormatter,
            paymentsAvailabilityUseCase,
            serverTimeProvider,
            popupDealsUseCase,
            popupsInteractor
        )
    }

    /**
     * Creates a tab popup.
     *
     * @param scope The app scope for coroutines
     * @param tabManager The tab manager
     * @param popupsInteractor The popups interactor
     * @param dateFormatter The date formatter
     * @param assetScheduleHelper The asset schedule helper
     * @return The tab popup
     */
    fun createTabPopup(
        scope: AppScope,
        tabManager: AssetSelectionManager,
        popupsInteractor: PopupManager,
        dateFormatter: DateFormatter,
        assetScheduleHelper: TradingSchedule
    ): BannerView {
        // Arguments are passed by position, so this order must follow the TabPopup constructor.
        return TabPopup(
            scope, tabManager, popupsInteractor, dateFormatter, assetScheduleHelper
        )
    }

    /**
     * Creates a payments popup.
     *
     * @param popupsInteractor The popups interactor
     * @param profileRepository The profile repository
     * @param paymentsPopupDataMapper The payments popup data mapper
     * @param paymentsAvailabilityConfig The payments availability configuration
     * @return The payments popup
     */
    fun createProfileCompletionPopup(
        popupsInteractor: PopupManager,
        profileRepository: ProfileRepository,
        paymentsPopupDataMapper: FirstDepositNotification,
        paymentsAvailabilityConfig: PaymentAvailability
    ): BannerView {
        // Arguments are passed by position, so this order must match the PaymentsPopup
        // constructor. The method name speaks of profile completion, but the object built and
        // returned is a PaymentsPopup. Its FirstDepositNotification is the same type that
        // createPopupMapper builds from a Context.
        return PaymentsPopup(
            popupsInteractor, profileRepository, paymentsPopupDataMapper, paymentsAvailabilityConfig
        )
    }

    /**
     * Creates an email confirmation popup.
     *
     * @param scope The app scope for coroutines
     * @param popupsInteractor The popups interactor
     * @param popupPrefs The popup preferences
     * @param emailConfirmationRequiredUseCase The email confirmation required use case
     * @param cashierCouponsRepository The cashier coupons repository
     * @param paymentsAvailabilityConfig The payments availability configuration
     * @return The email confirmation popup
     */
    fun createEmailConfirmationPopup(
        scope: AppScope,
        popupsInteractor: PopupManager,
        popupPrefs: PopupPreferences,
        emailConfirmationRequiredUseCase: EmailConfirmationRequiredUseCase,
        cashierCouponsRepository: WelmeRixCoupons,
        paymentsAvailabilityConfig: PaymentAvailability
    ): BannerView {
        // Arguments are passed by position, so this order must follow the EmailConfirmationPopup
        // constructor.
        return EmailConfirmationPopup(
            scope, popupsInteractor, popupPrefs, emailConfirmationRequiredUseCase, cashierCouponsRepository, paymentsAvailabilityConfig
        )
    }

    /**
     * Creates a soft update dialog.
     *
     * @param logoProvider The logo provider
     * @param softUpdateUseCase The soft update use case
     * @param appAnalytics The app analytics
     * @param popupsInteractor The popups interactor
     * @return The soft update dialog
     */
    fun createSoftUpdatePopup(
        logoProvider: LogoProvider,
        softUpdateUseCase: SoftUpdateUseCase,
        appAnalytics: AppAnalytics,
        popupsInteractor: PopupManager
    ): BannerView {
        // Arguments are passed by position, so this order must follow the SoftUpdateDialog
        // constructor. The result is widened to BannerView like the popups, so callers cannot tell
        // a dialog from a popup.
        return SoftUpdateDialog(
            logoProvider, softUpdateUseCase, appAnalytics, popupsInteractor
        )
    }

    /**
     * Factory for NotificationPopup.
     * This class provides a NotificationPopup instance by injecting the required dependencies.
     *
     * @property scopeProvider The app scope provider
     * @property popupsInteractorProvider The popups interactor provider
     * @property tradingToolObserverProvider The trading tool observer provider
     * @property dorsalinUseCaseProvider The dorsalin notifications use case provider
     * @property customMapperProvider The custom notification popup mapper provider
     */
    class NotificationPopupProvider private constructor(
        private val scopeProvider: InjectedValue<AppScope>,
        private val popupsInteractorProvider: InjectedValue<PopupManager>,
        private val tradingToolObserverProvider: InjectedValue<TradingToolObserver>,
        private val dorsalinUseCaseProvider: InjectedValue<DorsalinNotificationsUseCase>,
        private val customMapperProvider: InjectedValue<CustomNotificationPopupMapper>
    ) : Factory<BannerView> {
        /**
         * Creates a new NotificationPopup instance with injected dependencies.
         *
         * @return A new NotificationPopup instance
         */
        override fun invoke(): BannerView {
            // Every call resolves all five injected values again, in the order listed, and then
            // builds a new NotificationPopup. This factory caches no popup. Whether the
            // dependencies are shared between popups depends only on the InjectedValue instances
            // passed in.
            return newInstance(
                scopeProvider.invoke(),
                popupsInteractorProvider.invoke(),
                tradingToolObserverProvider.invoke(),
                dorsalinUseCaseProvider.invoke(),
                customMapperProvider.invoke()
            )
        }

        companion object {
            /**
             * Creates a NotificationPopup from already resolved dependencies.
             */
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                popupsInteractor: PopupManager,
                tradingToolObserver: TradingToolObserver,
                dorsalinNotificationsUseCase: DorsalinNotificationsUseCase,
                customNotificationPopupMapper: CustomNotificationPopupMapper
            ): BannerView {
                // This delegates to PopupProviders so that the factory path and direct callers
                // build the popup the same way. A change to how NotificationPopup is wired then
                // needs making only in createNotificationPopup.
                return PopupProviders.createNotificationPopup(
                    scope,
                    popupsInteractor,
                    tradingToolObserver,
                    dorsalinNotificationsUseCase,
                    customNotificationPopupMapper
                )
            }

            /**
             * Creates a factory for NotificationPopup.
             *
             * @param scope The app scope provider
             * @param popupsInteractor The popups interactor provider
             * @param tradingToolObserver The trading tool observer provider
             * @param dorsalinNotificationsUseCase The dorsalin notifications use case provider
             * @param customNotificationPopupMapper The custom notification popup mapper provider
             * @return A factory for NotificationPopup
             */
            @JvmStatic
            fun createNotificationPopupProvider(
                scope: InjectedValue<AppScope>,
                popupsInteractor: InjectedValue<PopupManager>,
                tradingToolObserver: InjectedValue<TradingToolObserver>,
                dorsalinNotificationsUseCase: InjectedValue<DorsalinNotificationsUseCase>,
                customNotificationPopupMapper: InjectedValue<CustomNotificationPopupMapper>
            ): Factory<BannerView> {
                // The constructor is private, so this is the only place a
                // NotificationPopupProvider is created. Callers see it only as
                // Factory<BannerView>.
                return NotificationPopupProvider(
                    scope,
                    popupsInteractor,
                    tradingToolObserver,
                    dorsalinNotificationsUseCase,
                    customNotificationPopupMapper
                )
            }
        }
    }

    /**
     * Factory for ZeroBalancePopup.
     * This class provides a ZeroBalancePopup instance by injecting the required dependencies.
     *
     * @property scopeProvider The app scope provider
     * @property popupsInteractorProvider The popups interactor provider
     * @property tradingToolObserverProvider The trading tool observer provider
     * @property zeroBalancePopupsUseCaseProvider The zero balance popups use case provider
     */
    class ZeroBalancePopupProvider private constructor(
        private val scopeProvider: InjectedValue<AppScope>,
        private val popupsInteractorProvider: InjectedValue<PopupManager>,
        private val tradingToolObserverProvider: InjectedValue<TradingToolObserver>,
        private val zeroBalancePopupsUseCaseProvider: InjectedValue<ZeroBalanceUseCase>
    ) : Factory<BannerView> {
        /**
         * Creates a new ZeroBalancePopup instance with injected dependencies.
         *
         * @return A new ZeroBalancePopup instance
         */
        override fun invoke(): BannerView {
            // Every call resolves the four injected values again and builds a new
            // ZeroBalancePopup. This factory holds no popup between calls.
            return newInstance(
                scopeProvider.invoke(),
                popupsInteractorProvider.invoke(),
                tradingToolObserverProvider.invoke(),
                zeroBalancePopupsUseCaseProvider.invoke()
            )
        }

        companion object {
            /**
             * Creates a ZeroBalancePopup from already resolved dependencies.
             */
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                popupsInteractor: PopupManager,
                tradingToolObserver: TradingToolObserver,
                zeroBalancePopupsUseCase: ZeroBalanceUseCase
            ): BannerView {
                // Construction goes through createZeroBalancePopup, so the factory and direct
                // callers share one wiring.
                return PopupProviders.createZeroBalancePopup(
                    scope,
                    popupsInteractor,
                    tradingToolObserver,
                    zeroBalancePopupsUseCase
                )
            }

            /**
             * Creates a factory for ZeroBalancePopup.
             *
             * @param scope The app scope provider
             * @param popupsInteractor The popups interactor provider
             * @param tradingToolObserver The trading tool observer provider
             * @param zeroBalancePopupsUseCase The zero balance popups use case provider
             * @return A factory for ZeroBalancePopup
             */
            @JvmStatic
            fun createZeroBalancePopupProvider(
                scope: InjectedValue<AppScope>,
                popupsInteractor: InjectedValue<PopupManager>,
                tradingToolObserver: InjectedValue<TradingToolObserver>,
                zeroBalancePopupsUseCase: InjectedValue<ZeroBalanceUseCase>
            ): Factory<BannerView> {
                // The constructor is private, so this is the only place a ZeroBalancePopupProvider
                // is created.
                return ZeroBalancePopupProvider(
                    scope,
                    popupsInteractor,
                    tradingToolObserver,
                    zeroBalancePopupsUseCase
                )
            }
        }
    }

    /**
     * Factory for CashbackPopup.
     * This class provides a CashbackPopup instance by injecting the required dependencies.
     *
     * @property scopeProvider The app scope provider
     * @property popupsInteractorProvider The popups interactor provider
     * @property cashbackPopupUseCaseProvider The cashback popup use case provider
     */
    class CashbackPopupProvider private constructor(
        private val scopeProvider: InjectedValue<AppScope>,
        private val popupsInteractorProvider: InjectedValue<PopupManager>,
        private val cashbackPopupUseCaseProvider: InjectedValue<CashbackPopupUseCase>
    ) : Factory<BannerView> {
        /**
         * Creates a new CashbackPopup instance with injected dependencies.
         *
         * @return A new CashbackPopup instance
         */
        override fun invoke(): BannerView {
            // Every call resolves the three injected values again and builds a new CashbackPopup.
            // This factory holds no popup between calls.
            return newInstance(
                scopeProvider.invoke(),
                popupsInteractorProvider.invoke(),
                cashbackPopupUseCaseProvider.invoke()
            )
        }

        companion object {
            /**
             * Creates a CashbackPopup from already resolved dependencies.
             */
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                popupsInteractor: PopupManager,
                cashbackPopupUseCase: CashbackPopupUseCase
            ): BannerView {
                // Construction goes through createCashbackPopup, so the factory and direct callers
                // share one wiring.
                return PopupProviders.createCashbackPopup(
                    scope,
                    popupsInteractor,
                    cashbackPopupUseCase
                )
            }

            /**
             * Creates a factory for CashbackPopup.
             *
             * @param scope The app scope provider
             * @param popupsInteractor The popups interactor provider
             * @param cashbackPopupUseCase The cashback popup use case provider
             * @return A factory for CashbackPopup
             */
            @JvmStatic
            fun createCashbackPopupProvider(
                scope: InjectedValue<AppScope>,
                popupsInteractor: InjectedValue<PopupManager>,
                cashbackPopupUseCase: InjectedValue<CashbackPopupUseCase>
            ): Factory<BannerView> {
                // The constructor is private, so this is the only place a CashbackPopupProvider is
                // created.
                return CashbackPopupProvider(
                    scope,
                    popupsInteractor,
                    cashbackPopupUseCase
                )
            }
        }
    }
}
