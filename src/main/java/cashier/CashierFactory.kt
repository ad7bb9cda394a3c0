/*
 * Assembles cashier and payment objects for a dependency graph built on Metro's Provider and
 * Factory types. Each create function in the object only calls a constructor with the arguments it
 * is given. Each nested provider class stores Provider handles for those arguments, and its invoke
 * resolves them and passes the results through its companion's newInstance to the matching create
 * function. Nothing is cached here, so every invoke builds a new object, and any sharing depends
 * on what the held Providers return. PaymentsLoader feeds three of the built types, and
 * TradingApiServices feeds two.
 */
package cashier

import android.content.Context
import availability.CashierAvailability
import availability.BriroNiaAvailabilityConfig
import cashier.blocking.DepositBlockingChecker
import cashiercountry.CountryCashierSelectionUseCase
import cashiercountry.BriroNiaCountryRepository
import com.google.gson.Gson
import app.config.StatusUseCase as ConfigLoader
import app.money.AppsFlyerUidProvider
import dev.zacsweers.metro.internal.Factory
import features.FeatureToggle
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.cookies.InMemoryCookieJar
import app.cookies.SessionCookieCleaner
import app.cookies.TradingApiServices
import app.brironia.paymentmethod.ProfileEditingUseCase as AppParamsProvider
import app.brironia.paymentmethod.PaymentMethodCache
import app.brironia.paymentmethod.PaymentMethodsRepository
import app.brironia.paymentmethod.PaymentsLoader
import app.profile2.StatusUseCase
import dev.zacsweers.metro.Provider
import app.remoteconfig.RemoteConfig

/**
 * Holds no state of its own. Its create functions are reachable from each nested provider class,
 * because those classes are nested inside this object.
 */
internal object CashierFactory {

  /**
   * The profileRepository argument is the app.profile2 StatusUseCase. It is a different type from
   * the ConfigLoader alias used by createCashierBlockedUseCase.
   */
  fun createCountryCashierSelectionUseCase(
      profileRepository: StatusUseCase,
      briroNiaCountryRepository: BriroNiaCountryRepository
  ): CountryCashierSelectionUseCase =
      CountryCashierSelectionUseCase(
          profileRepository, briroNiaCountryRepository)

  /**
   * Despite its name, this returns a PaymentMethodsRepository that is built from the loader. No
   * object named PaymentsController appears here.
   */
  fun createPaymentsController(paymentsLoader: PaymentsLoader): PaymentMethodsRepository =
      PaymentMethodsRepository(paymentsLoader)

  fun createBriroNiaAvailabilityConfig(
      gson: Gson,
      remoteConfigLoader: RemoteConfig
  ): BriroNiaAvailabilityConfig =
      BriroNiaAvailabilityConfig(gson, remoteConfigLoader)

  /**
   * Shares its only input type with createPaymentsController and createPaymentsRepository. Whether
   * those three receive the same PaymentsLoader depends on the Provider passed in.
   */
  fun createBriroNiaCountryRepository(
      paymentsLoader: PaymentsLoader
  ): BriroNiaCountryRepository =
      BriroNiaCountryRepository(paymentsLoader)

  /**
   * Returns a SessionCookieCleaner. Its second argument is the AppParamsProvider alias, which is
   * ProfileEditingUseCase, and which createPaymentsCookieProvider can build.
   */
  fun createCookieHttpClient(
      inMemoryCookieJar: InMemoryCookieJar,
      paymentsCookieProvider: AppParamsProvider
  ): SessionCookieCleaner =
      SessionCookieCleaner(inMemoryCookieJar, paymentsCookieProvider)

  fun createPaymentsLoader(
      apiServiceProvider: TradingApiServices
  ): PaymentsLoader =
      PaymentsLoader(apiServiceProvider)

  /**
   * Passes the five dependencies to the AppParamsProvider constructor in exactly the order they
   * are listed here. The two TradingApiServices consumers, this one and createPaymentsLoader, get
   * whatever instance their providers resolve.
   */
  fun createPaymentsCookieProvider(
      context: Context,
      apiServiceProvider: TradingApiServices,
      advertisingIdLoader: AdvertisingIdLoader,
      deviceIdProvider: AppsFlyerUidProvider,
      googleAppInstanceIdLoader: GoogleAppInstanceIdLoader
  ): AppParamsProvider =
      AppParamsProvider(context, apiServiceProvider, advertisingIdLoader, deviceIdProvider,
          googleAppInstanceIdLoader)

  /**
   * Despite its name, this returns a PaymentMethodCache rather than a repository type.
   */
  fun createPaymentsRepository(
      paymentsLoader: PaymentsLoader
  ): PaymentMethodCache =
      PaymentMethodCache(paymentsLoader)

  /**
   * The chain runs CashierAvailability, then CountryCashierSelectionUseCase, then
   * BriroNiaCountryRepository, then PaymentsLoader. Building one of these builds everything
   * beneath it unless the providers hand back existing instances.
   */
  fun createCashierAvailability(
      featureToggle: FeatureToggle,
      briroNiaAvailabilityConfig: BriroNiaAvailabilityConfig,
      countryCashierSelectionUseCase: CountryCashierSelectionUseCase
  ): CashierAvailability =
      CashierAvailability(featureToggle, briroNiaAvailabilityConfig, countryCashierSelectionUseCase)

  /**
   * ConfigLoader is an import alias for app.config.StatusUseCase. The alias is needed because
   * app.profile2.StatusUseCase is imported under the simple name StatusUseCase, and Kotlin cannot
   * import two types under the same simple name without one.
   */
  fun createCashierBlockedUseCase(
      configRepository: ConfigLoader
  ): DepositBlockingChecker =
      DepositBlockingChecker(configRepository)

  /**
   * Because the constructor is private, instances come only from the companion create. Holding
   * Providers instead of values keeps resolution out of construction.
   */
  class CountryCashierSelectionUseCaseProvider private constructor(
      private val profileRepository: Provider<StatusUseCase>,
      private val briroNiaCountryRepository: Provider<BriroNiaCountryRepository>
  ) :
      Factory<CountryCashierSelectionUseCase> {

    companion object {

      /**
       * Builds directly from already resolved values, skipping the Provider handles. This gives
       * the same result as calling the object's create function.
       */
      @JvmStatic fun newInstance(
          profileRepository: StatusUseCase,
          briroNiaCountryRepository: BriroNiaCountryRepository
      ): CountryCashierSelectionUseCase =
          createCountryCashierSelectionUseCase(profileRepository, briroNiaCountryRepository)

      /**
       * Only stores the two Providers and resolves neither of them. Any failure in resolving a
       * dependency surfaces later, on the first invoke.
       */
      @JvmStatic fun create(
          profileRepository: Provider<StatusUseCase>,
          briroNiaCountryRepository: Provider<BriroNiaCountryRepository>
      ): Factory<CountryCashierSelectionUseCase> =
          CountryCashierSelectionUseCaseProvider(profileRepository, briroNiaCountryRepository)
    }

    // Resolves each Provider on every call and builds a new use case each time. Kotlin evaluates
    // the arguments left to right, so profileRepository is resolved first. If it throws,
    // briroNiaCountryRepository is never resolved.
    override fun invoke(): CountryCashierSelectionUseCase =
        newInstance(
            profileRepository.invoke(),
            briroNiaCountryRepository.invoke())
  }

  /**
   * Wraps one Provider. Each invoke yields a new PaymentMethodsRepository. For example, two
   * invokes against an unscoped loader Provider produce two repositories backed by two separate
   * PaymentsLoader instances.
   */
  class PaymentsControllerProvider private constructor(
      private val paymentsLoader: Provider<PaymentsLoader>
  ) :
      Factory<PaymentMethodsRepository> {

    companion object {

      @JvmStatic fun newInstance(
          paymentsLoader: PaymentsLoader
      ): PaymentMethodsRepository =
          createPaymentsController(paymentsLoader)

      @JvmStatic fun create(
          paymentsLoader: Provider<PaymentsLoader>
      ): Factory<PaymentMethodsRepository> =
          PaymentsControllerProvider(paymentsLoader)
    }

    override fun invoke(): PaymentMethodsRepository =
        newInstance(
            paymentsLoader.invoke())
  }

  /**
   * Both dependencies are resolved on every invoke. A Provider that builds a new Gson each time
   * therefore gives each BriroNiaAvailabilityConfig its own Gson.
   */
  class BriroNiaAvailabilityConfigProvider private constructor(
      private val gson: Provider<Gson>,
      private val remoteConfigLoader: Provider<RemoteConfig>
  ) :
      Factory<BriroNiaAvailabilityConfig> {

    companion object {

      @JvmStatic fun newInstance(
          gson: Gson,
          remoteConfigLoader: RemoteConfig
      ): BriroNiaAvailabilityConfig =
          createBriroNiaAvailabilityConfig(gson, remoteConfigLoader)

      @JvmStatic fun create(
          gson: Provider<Gson>,
          remoteConfigLoader: Provider<RemoteConfig>
      ): Factory<BriroNiaAvailabilityConfig> =
          BriroNiaAvailabilityConfigProvider(gson, remoteConfigLoader)
    }

    /**
     * Resolves gson before remoteConfigLoader, following argument order. If gson throws,
     * remoteConfigLoader is never resolved.
     */
    override fun invoke(): BriroNiaAvailabilityConfig =
        newInstance(
            gson.invoke(),
            remoteConfigLoader.invoke())
  }

  /**
   * The country repository built here is one input to CountryCashierSelectionUseCaseProvider when
   * that provider is wired to this one.
   */
  class BriroNiaCountryRepositoryProvider private constructor(
      private val paymentsLoader: Provider<PaymentsLoader>
  ) :
      Factory<BriroNiaCountryRepository> {

    companion object {

      @JvmStatic fun newInstance(
          paymentsLoader: PaymentsLoader
      ): BriroNiaCountryRepository =
          createBriroNiaCountryRepository(paymentsLoader)

      @JvmStatic fun create(
          paymentsLoader: Provider<PaymentsLoader>
      ): Factory<BriroNiaCountryRepository> =
          BriroNiaCountryRepositoryProvider(paymentsLoader)
    }

    override fun invoke(): BriroNiaCountryRepository =
        newInstance(
            paymentsLoader.invoke())
  }

  /**
   * Produces SessionCookieCleaner values for callers. When the paymentsCookieProvider handle is a
   * PaymentsCookieProviderProvider, each invoke here also builds a new AppParamsProvider.
   */
  class CookieHttpClientProvider private constructor(
      private val inMemoryCookieJar: Provider<InMemoryCookieJar>,
      private val paymentsCookieProvider: Provider<AppParamsProvider>
  ) :
      Factory<SessionCookieCleaner> {

    companion object {

      @JvmStatic fun newInstance(
          inMemoryCookieJar: InMemoryCookieJar,
          paymentsCookieProvider: AppParamsProvider
      ): SessionCookieCleaner =
          createCookieHttpClient(inMemoryCookieJar, paymentsCookieProvider)

      @JvmStatic fun create(
          inMemoryCookieJar: Provider<InMemoryCookieJar>,
          paymentsCookieProvider: Provider<AppParamsProvider>
      ): Factory<SessionCookieCleaner> =
          CookieHttpClientProvider(inMemoryCookieJar, paymentsCookieProvider)
    }

    /**
     * Resolves the cookie jar before the AppParamsProvider. An exception from either stops
     * construction before createCookieHttpClient runs.
     */
    override fun invoke(): SessionCookieCleaner =
        newInstance(
            inMemoryCookieJar.invoke(),
            paymentsCookieProvider.invoke())
  }

  /**
   * Sits at the bottom of the chain described above, and its only input is the TradingApiServices
   * Provider.
   */
  class PaymentsLoaderProvider private constructor(
      private val apiServiceProvider: Provider<TradingApiServices>
  ) :
      Factory<PaymentsLoader> {

    companion object {

      @JvmStatic fun newInstance(
          apiServiceProvider: TradingApiServices
      ): PaymentsLoader =
          createPaymentsLoader(apiServiceProvider)

      @JvmStatic fun create(
          apiServiceProvider: Provider<TradingApiServices>
      ): Factory<PaymentsLoader> = PaymentsLoaderProvider(apiServiceProvider)
    }

    override fun invoke(): PaymentsLoader = newInstance(apiServiceProvider.invoke())
  }

  /**
   * Holds five Providers, one for each constructor argument of AppParamsProvider.
   */
  class PaymentsCookieProviderProvider private constructor(
      private val context: Provider<Context>,
      private val apiServiceProvider: Provider<TradingApiServices>,
      private val advertisingIdLoader: Provider<AdvertisingIdLoader>,
      private val deviceIdProvider: Provider<AppsFlyerUidProvider>,
      private val googleAppInstanceIdLoader: Provider<GoogleAppInstanceIdLoader>
  ) :
      Factory<AppParamsProvider> {

    companion object {

      @JvmStatic fun newInstance(
          context: Context,
          apiServiceProvider: TradingApiServices,
          advertisingIdLoader: AdvertisingIdLoader,
          deviceIdProvider: AppsFlyerUidProvider,
          googleAppInstanceIdLoader: GoogleAppInstanceIdLoader
      ): AppParamsProvider =
          createPaymentsCookieProvider(context, apiServiceProvider, advertisingIdLoader,
              deviceIdProvider, googleAppInstanceIdLoader)

      @JvmStatic fun create(
          context: Provider<Context>,
          apiServiceProvider: Provider<TradingApiServices>,
          advertisingIdLoader: Provider<AdvertisingIdLoader>,
          deviceIdProvider: Provider<AppsFlyerUidProvider>,
          googleAppInstanceIdLoader: Provider<GoogleAppInstanceIdLoader>
      ): Factory<AppParamsProvider> =
          PaymentsCookieProviderProvider(context, apiServiceProvider, advertisingIdLoader,
              deviceIdProvider, googleAppInstanceIdLoader)
    }

    /**
     * Resolves all five Providers in the listed order, from context through
     * googleAppInstanceIdLoader. If a later Provider throws, the values already resolved are
     * discarded and nothing is built.
     */
    override fun invoke(): AppParamsProvider =
        newInstance(
            context.invoke(),
            apiServiceProvider.invoke(),
            advertisingIdLoader.invoke(),
            deviceIdProvider.invoke(),
            googleAppInstanceIdLoader.invoke())
  }

  /**
   * Builds PaymentMethodCache values from the same PaymentsLoader Provider type used by two other
   * providers in this object.
   */
  class PaymentsRepositoryProvider private constructor(
      private val paymentsLoader: Provider<PaymentsLoader>
  ) :
      Factory<PaymentMethodCache> {

    companion object {

      @JvmStatic fun newInstance(
          paymentsLoader: PaymentsLoader
      ): PaymentMethodCache =
          createPaymentsRepository(paymentsLoader)

      @JvmStatic fun create(
          paymentsLoader: Provider<PaymentsLoader>
      ): Factory<PaymentMethodCache> =
          PaymentsRepositoryProvider(paymentsLoader)
    }

    override fun invoke(): PaymentMethodCache = newInstance(paymentsLoader.invoke())
  }

  /**
   * Holds three Providers. When countryCashierSelectionUseCase is backed by
   * CountryCashierSelectionUseCaseProvider, one invoke here reaches through the whole chain, down
   * to PaymentsLoader, unless a provider in between returns an existing instance.
   */
  class CashierAvailabilityProvider private constructor(
      private val featureToggle: Provider<FeatureToggle>,
      private val briroNiaAvailabilityConfig: Provider<BriroNiaAvailabilityConfig>,
      private val countryCashierSelectionUseCase: Provider<CountryCashierSelectionUseCase>
  ) :
      Factory<CashierAvailability> {

    companion object {

      @JvmStatic fun newInstance(
          featureToggle: FeatureToggle,
          briroNiaAvailabilityConfig: BriroNiaAvailabilityConfig,
          countryCashierSelectionUseCase: CountryCashierSelectionUseCase
      ): CashierAvailability =
          createCashierAvailability(featureToggle, briroNiaAvailabilityConfig,
              countryCashierSelectionUseCase)

      @JvmStatic fun create(
          featureToggle: Provider<FeatureToggle>,
          briroNiaAvailabilityConfig: Provider<BriroNiaAvailabilityConfig>,
          countryCashierSelectionUseCase: Provider<CountryCashierSelectionUseCase>
      ): Factory<CashierAvailability> =
          CashierAvailabilityProvider(featureToggle, briroNiaAvailabilityConfig,
              countryCashierSelectionUseCase)
    }

    /**
     * Resolves featureToggle, then briroNiaAvailabilityConfig, then
     * countryCashierSelectionUseCase. For example, with all three unscoped and wired to the
     * providers above, one call builds one BriroNiaAvailabilityConfig, one
     * CountryCashierSelectionUseCase, one BriroNiaCountryRepository and one PaymentsLoader.
     */
    override fun invoke(): CashierAvailability =
        newInstance(
            featureToggle.invoke(),
            briroNiaAvailabilityConfig.invoke(),
            countryCashierSelectionUseCase.invoke())
  }

  /**
   * Despite its name, this provider yields DepositBlockingChecker. Its single Provider is typed
   * with the ConfigLoader alias.
   */
  class CashierBlockedUseCaseProvider private constructor(
      private val configRepository: Provider<ConfigLoader>
  ) :
      Factory<DepositBlockingChecker> {

    companion object {

      @JvmStatic fun newInstance(
          configRepository: ConfigLoader
      ): DepositBlockingChecker =
          createCashierBlockedUseCase(configRepository)

      @JvmStatic fun create(
          configRepository: Provider<ConfigLoader>
      ): Factory<DepositBlockingChecker> =
          CashierBlockedUseCaseProvider(configRepository)
    }

    /**
     * Resolves the config Provider on each call and hands the result to
     * createCashierBlockedUseCase. Repeated calls therefore return distinct DepositBlockingChecker
     * instances.
     */
    override fun invoke(): DepositBlockingChecker = newInstance(configRepository.invoke())
  }
}
