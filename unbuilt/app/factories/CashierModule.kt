/*
 * Declares Dagger bindings for the cashier's deposit flow, with each method building one object
 * from the dependencies Dagger passes in. The bindings chain together: ErrorMessageResolver feeds
 * AdditionalInfoRepository, which feeds AdditionalInfoSubmitter and AdditionalFieldsFactory. The
 * submitter goes into PaymentPresenter, the two state mappers go into DepositFormStateMapper, and
 * all of these meet in DepositViewModel. A separate chain builds WebViewCookieUseCase and
 * CashierTransitionsNavigator into PredictionScreenState. No method carries a scope annotation, so
 * Dagger runs a method again for every injection point, and no object built here is shared between
 * two consumers.
 */
package app.factories

import android.content.Context
import app.additionalinfo.AdditionalFieldsFactory
import app.additionalinfo.AdditionalInfoRepository
import app.additionalinfo.AdditionalInfoSubmitter
import app.additionalinfo.ErrorMessageResolver
import app.additionalinfo.FormFieldMapper
import app.additionalinfo.MaskFormatter
import app.cashier.CashierTransitionsNavigator
import app.cashier.coupon.CashierCouponViewModel
import app.cashier.format.CashierMoneyFormatter
import app.common.ChromeCustomTabController
import app.deeplink.DeepLinkHandler2
import app.deposit.DepositOfferManager
import app.deposit.lotteryinfo.MimeRaInfoUseCase
import yMUG81I0roMo2gx1i4IcP3inv.DepositPresetProvider
import belviTro.DepositFormStateMapper
import belviTro.DepositViewModel
import belviTro.PaymentPresenter
import app.deposit2.DepositInfoMessageUseCase
import app.hostconfig.ApiEndpoints
import app.lottery.LotteryTranslations
import app.money.AppsFlyerUidProvider
import app.mtls.WebViewCertHandler
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodUseCase
import app.brironia.paymentmethod.PaymentsLoader
import app.navigation.host.NavigationRouter
import app.status.StatusCalculator
import app.status.StatusChecker
import app.status.StatusResourceResolver
import app.status.StatusStore as StatusStore2
import app.webview.PredictionScreenState
import app.webview.WebViewCookieUseCase
import auth.keystore.TokenStore
import cashier.deposit.bonus.CashierBonusResolver
import cashier.deposit.mapper.DepositAnalyticsParams
import cashier.deposit.mapper.DepositStateMapper
import cashier.deposit.mapper.DepositViewStateMapper
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import dagger.Module
import dagger.Provides
import deposit.amountfield.DepositAmountFieldMapper
import form.validation.FormValidators
import okhttp3.OkHttpClient

/**
 * Declared as a Kotlin object, so Dagger can call these provider methods without constructing a
 * module instance, and the methods hold no state of their own.
 */
@Module
object CashierModule {

    /**
     * Creates a new MaskFormatter on every request; FormFieldMapper receives its own instance
     * through provideAdditionalInfoMapper.
     */
    @Provides
    fun createAdditionalInfoMaskConverter(): MaskFormatter =
        MaskFormatter()

    /**
     * Used by provideWebViewController, which gets a freshly built navigator rather than one
     * shared with any other consumer.
     */
    @Provides
    fun provideCashierNavigator(
        context: Context,
        linkObserver: DeepLinkHandler2,
    ): CashierTransitionsNavigator =
        CashierTransitionsNavigator(context, linkObserver)

    /**
     * Within this module, the result is used only by DepositFormStateMapper, through its
     * depositContentMapper parameter.
     */
    @Provides
    fun provideDepositMapper(
        context: Context,
        cashierMoneyFormatter: CashierMoneyFormatter,
    ): DepositViewStateMapper {
        return DepositViewStateMapper(context, cashierMoneyFormatter)
    }

    /**
     * DepositOfferManager is injected into both DepositViewModel and DepositInfoMessageUseCase.
     * Because this method is unscoped, each of them receives a different DepositOfferManager, so
     * state held in one is not visible to the other.
     */
    @Provides
    fun provideDepositOfferManager(): DepositOfferManager =
        DepositOfferManager()

    /**
     * Bound under the type PaymentPresenter and injected into DepositViewModel as its
     * depositUseCase argument.
     */
    @Provides
    fun provideDepositUseCase(
        paymentRequestMapper: DepositAnalyticsParams,
        paymentsLoader: PaymentsLoader,
        paymentMethodRepository: PaymentMethodCache,
        additionalInfoValidatorUseCase: AdditionalInfoSubmitter,
        fullscreenController: NavigationRouter,
    ): PaymentPresenter {
        // Arguments are passed positionally, so their order here must follow the order of
        // PaymentPresenter's constructor parameters.
        return PaymentPresenter(
            paymentRequestMapper,
            paymentsLoader,
            paymentMethodRepository,
            additionalInfoValidatorUseCase,
            fullscreenController,
        )
    }

    /**
     * AdditionalInfoSubmitter and AdditionalFieldsFactory each request this type, and each gets
     * its own repository instance from this method.
     */
    @Provides
    fun provideAdditionalInfoRepository(
        additionalInfoErrorsMapper: ErrorMessageResolver,
    ): AdditionalInfoRepository =
        AdditionalInfoRepository(additionalInfoErrorsMapper)

    /**
     * Produces PredictionScreenState. The cookie use case and the navigator come from
     * provideCookieUseCase and provideCashierNavigator; the HTTP client, analytics and certificate
     * handler come from the wider graph.
     */
    @Provides
    fun provideWebViewController(
        httpClient: OkHttpClient,
        paymentAnalytics: PaymentAnalytics,
        webViewMtlsCertUseCase: WebViewCertHandler,
        cashierWebViewCookieUseCase: WebViewCookieUseCase,
        cashierTransitionsNavigator: CashierTransitionsNavigator,
    ): PredictionScreenState {
        return PredictionScreenState(
            httpClient,
            paymentAnalytics,
            webViewMtlsCertUseCase,
            cashierWebViewCookieUseCase,
            cashierTransitionsNavigator,
        )
    }

    /**
     * The widest binding in the module, with twelve dependencies. Six of them are built here:
     * PaymentPresenter, DepositOfferManager, PaymentMethodUseCase, DepositFormStateMapper,
     * AdditionalFieldsFactory and DepositInfoMessageUseCase.
     */
    @Provides
    fun provideDepositViewModel(
        lotteryTranslationsUseCase: LotteryTranslations,
        paymentAnalytics: PaymentAnalytics,
        cashierCouponRepository: CashierCouponViewModel,
        depositUseCase: PaymentPresenter,
        depositOfferController: DepositOfferManager,
        paymentMethodUseCase: PaymentMethodUseCase,
        depositPresetsUseCase: DepositPresetProvider,
        depositContentUseCase: DepositFormStateMapper,
        additionalInfoUseCase: AdditionalFieldsFactory,
        cashierBonusesUseCase: CashierBonusResolver,
        depositInfoMessageUseCase: DepositInfoMessageUseCase,
        mimeRaInfoUseCase: MimeRaInfoUseCase,
    ): DepositViewModel {
        // This is a positional call with twelve arguments, so adding or reordering a constructor
        // parameter means this list must be kept in the same order.
        return DepositViewModel(
            lotteryTranslationsUseCase,
            paymentAnalytics,
            cashierCouponRepository,
            depositUseCase,
            depositOfferController,
            paymentMethodUseCase,
            depositPresetsUseCase,
            depositContentUseCase,
            additionalInfoUseCase,
            cashierBonusesUseCase,
            depositInfoMessageUseCase,
            mimeRaInfoUseCase,
        )
    }

    /**
     * PaymentMethodCache is also passed directly to PaymentPresenter and DepositFormStateMapper,
     * so three bindings in this module depend on that type.
     */
    @Provides
    fun providePaymentMethodUseCase(paymentMethodRepository: PaymentMethodCache): PaymentMethodUseCase {
        return PaymentMethodUseCase(paymentMethodRepository)
    }

    /**
     * Takes no parameters, like MaskFormatter and DepositOfferManager; in this module its result
     * is used only by AdditionalFieldsFactory.
     */
    @Provides
    fun createAdditionalInfoValidatorFactory(): FormValidators =
        FormValidators()

    @Provides
    fun provideAdditionalInfoMapper(
        context: Context,
        additionalInfoMaskConverter: MaskFormatter,
    ): FormFieldMapper = FormFieldMapper(context, additionalInfoMaskConverter)

    /**
     * Depends on the unscoped DepositOfferManager, so its offer manager is a separate instance
     * from the one DepositViewModel receives.
     */
    @Provides
    fun provideDepositInfoMessageUseCase(
        depositOfferController: DepositOfferManager,
        chromeCustomTabController: ChromeCustomTabController,
        fullscreenController: NavigationRouter,
    ): DepositInfoMessageUseCase {
        return DepositInfoMessageUseCase(
            depositOfferController,
            chromeCustomTabController,
            fullscreenController,
        )
    }

    /**
     * Bound as DepositStateMapper and consumed by DepositFormStateMapper through its
     * depositAmountMapper parameter.
     */
    @Provides
    fun provideDepositStatusMapper(
        context: Context,
        statusMapper: StatusResourceResolver,
        cashierMoneyFormatter: CashierMoneyFormatter,
        depositAmountFieldMapper: DepositAmountFieldMapper,
    ): DepositStateMapper {
        return DepositStateMapper(
            context,
            statusMapper,
            cashierMoneyFormatter,
            depositAmountFieldMapper,
        )
    }

    /**
     * Builds the cookie use case from a device id provider, a token store and the endpoint
     * configuration; in this module it is used only by PredictionScreenState.
     */
    @Provides
    fun provideCookieUseCase(
        deviceIdProvider: AppsFlyerUidProvider,
        authTokenUseCase: TokenStore,
        apiProvider: ApiEndpoints,
    ): WebViewCookieUseCase {
        return WebViewCookieUseCase(deviceIdProvider, authTokenUseCase, apiProvider)
    }

    /**
     * Bound under AdditionalInfoSubmitter; PaymentPresenter receives it as
     * additionalInfoValidatorUseCase.
     */
    @Provides
    fun provideAdditionalInfoValidator(
        additionalInfoRepository: AdditionalInfoRepository,
    ): AdditionalInfoSubmitter {
        return AdditionalInfoSubmitter(additionalInfoRepository)
    }

    /**
     * The binding produced is DepositFormStateMapper. StatusStore2 is the import alias for
     * app.status.StatusStore.
     */
    @Provides
    fun provideStatusUseCase(
        statusUseCase: StatusStore2,
        statusesAvailabilityUseCase: StatusChecker,
        depositAmountMapper: DepositStateMapper,
        depositContentMapper: DepositViewStateMapper,
        paymentMethodRepository: PaymentMethodCache,
        statusDepositUseCase: StatusCalculator,
        cyraZoPromoAvailabilityUseCase: CyraZoManager,
    ): DepositFormStateMapper {
        return DepositFormStateMapper(
            statusUseCase,
            statusesAvailabilityUseCase,
            depositAmountMapper,
            depositContentMapper,
            paymentMethodRepository,
            statusDepositUseCase,
            cyraZoPromoAvailabilityUseCase,
        )
    }

    /**
     * Combines the field mapper, the repository and the validators. The repository passed here is
     * a different instance from the one held inside AdditionalInfoSubmitter.
     */
    @Provides
    fun provideAdditionalInfoUseCase(
        additionalInfoMapper: FormFieldMapper,
        additionalInfoRepository: AdditionalInfoRepository,
        additionalInfoValidatorFactory: FormValidators,
    ): AdditionalFieldsFactory {
        return AdditionalFieldsFactory(
            additionalInfoMapper,
            additionalInfoRepository,
            additionalInfoValidatorFactory,
        )
    }

    /**
     * Starts the additional-info chain: its result feeds AdditionalInfoRepository, which both
     * AdditionalInfoSubmitter and AdditionalFieldsFactory depend on.
     */
    @Provides
    fun provideErrorMessageResolver(
        context: Context,
        cashierMoneyFormatter: CashierMoneyFormatter,
    ): ErrorMessageResolver {
        return ErrorMessageResolver(context, cashierMoneyFormatter)
    }
}
