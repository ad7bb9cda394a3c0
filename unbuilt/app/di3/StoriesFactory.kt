/*
 * Builds the stories feature's objects for a dependency-injection graph. Each plain create
 * function calls one constructor with dependencies that already exist. Each nested Factory class
 * holds Provider lambdas instead; its invoke() calls every Provider, passes the results to its
 * companion's newInstance, and that forwards to the matching create function. Dependencies run in
 * chains: TradingApiServices to StoriesApiService, then StoryRepository, StoriesUseCase,
 * StoriesPreLoader and StoriesPreloadController. RemoteConfig leads to StoriesAvailabilityConfig
 * and then StoriesAvailability, which also feeds StoriesPreLoader. ApiEndpoints leads to
 * ImageUrlMapper, which feeds both StoriesImageMapper and StoryMapper. Nothing in the object keeps
 * state between calls.
 */
package app.di3

import android.content.Context
import dev.zacsweers.metro.internal.Factory
import app.core.functional.Provider
import app.di3.AppScope
import app.hostconfig.ApiEndpoints
import app.remoteconfig.RemoteConfig
import app.stories.StoriesApiService
import app.stories.StoriesAvailability
import app.stories.StoriesAvailabilityConfig
import app.stories.StoriesPreLoader
import app.stories.StoriesPreloadController
import app.stories.StoriesUseCase
import app.stories.StoryRepository
import app.stories.domain.StoriesScreenMapper
import app.stories.image.StoriesImageMapper
import app.stories.navigation.ImageUrlMapper
import app.assets.AccessibleCategoriesUseCase
import app.cookies.TradingApiServices
import app.status.StatusStore as StatusStore2
import accounts.AccountManager
import tradingtool.TradingToolObserver
import com.google.gson.Gson
import stories.presentation.StoryInteractor
import stories.presentation.StoryMapper

/**
 * Every create function here ends in a constructor call, so each call returns a new instance; any
 * sharing of one instance has to be arranged by whatever calls these functions or supplies the
 * Providers.
 */
object StoriesFactory {

    /**
     * The preloader joins the two chains: the use case comes from the repository and API chain,
     * and availability comes from the remote-config chain.
     */
    fun createStoriesPreLoader(
        storiesUseCase: StoriesUseCase,
        storiesAvailabilityUseCase: StoriesAvailability
    ): StoriesPreLoader {
        return StoriesPreLoader(storiesUseCase, storiesAvailabilityUseCase)
    }

    /**
     * The config argument is the object made by createStoriesAvailabilityConfig from RemoteConfig,
     * so that one has to be built first.
     */
    fun createStoriesAvailability(
        storiesAvailabilityConfig: StoriesAvailabilityConfig,
        tradingToolObserver: TradingToolObserver,
        accountTypeManager: AccountManager
    ): StoriesAvailability {
        return StoriesAvailability(storiesAvailabilityConfig, tradingToolObserver, accountTypeManager)
    }

    /**
     * The TradingApiServices instance is the only input, and the returned service is what
     * createStoriesRepository expects.
     */
    fun createStoriesApiService(apiServiceProvider: TradingApiServices): StoriesApiService {
        return StoriesApiService(apiServiceProvider)
    }

    /**
     * Returns the presentation-layer StoryInteractor, pairing the use case with the StoryMapper
     * built by createStoryMapper and the given Context.
     */
    fun createStoryFeedLoader(
        context: Context,
        storiesUseCase: StoriesUseCase,
        storyMapper: StoryMapper
    ): StoryInteractor {
        return StoryInteractor(context, storiesUseCase, storyMapper)
    }

    /**
     * The domain-layer StoriesInteractor is written with its full package because only the
     * presentation-layer StoryInteractor is imported; it takes the argument-free
     * StoriesScreenMapper from createStoriesMapper.
     */
    fun createStoriesInteractor(
        storiesUseCase: StoriesUseCase,
        storiesMapper: StoriesScreenMapper
    ): app.stories.domain.StoriesInteractor {
        return app.stories.domain.StoriesInteractor(storiesUseCase, storiesMapper)
    }

    /**
     * The repository's only dependency is the API service.
     */
    fun createStoriesRepository(storiesLoader: StoriesApiService): StoryRepository {
        return StoryRepository(storiesLoader)
    }

    /**
     * StatusStore is imported under the alias StatusStore2, and here the parameter carrying it is
     * named statusUseCase.
     */
    fun createStoriesUseCase(
        storiesRepository: StoryRepository,
        statusUseCase: StatusStore2,
        accessibleCategoriesUseCase: AccessibleCategoriesUseCase
    ): StoriesUseCase {
        return StoriesUseCase(storiesRepository, statusUseCase, accessibleCategoriesUseCase)
    }

    /**
     * StoryMapper and StoriesImageMapper both take an ImageUrlMapper, so both depend on the
     * ApiEndpoints that createImageUrlMapper needs.
     */
    fun createStoryMapper(
        context: Context,
        gson: Gson,
        storiesImageUrlMapper: ImageUrlMapper
    ): StoryMapper {
        return StoryMapper(context, gson, storiesImageUrlMapper)
    }

    fun createStoriesImageMapper(storiesImageUrlMapper: ImageUrlMapper): StoriesImageMapper {
        return StoriesImageMapper(storiesImageUrlMapper)
    }

    /**
     * ApiEndpoints is where the image-mapping chain starts.
     */
    fun createImageUrlMapper(apiProvider: ApiEndpoints): ImageUrlMapper {
        return ImageUrlMapper(apiProvider)
    }

    /**
     * Has no dependencies, so it can be built at any point.
     */
    fun createStoriesMapper(): StoriesScreenMapper {
        return StoriesScreenMapper()
    }
    /**
     * Returns a StoriesPreloadController that gets the AppScope, the preloader and the same
     * StatusStore2 type that StoriesUseCase receives.
     */
    fun createStoriesPreLoaderWorker(
        scope: AppScope,
        storiesPreLoader: StoriesPreLoader,
        statusUseCase: StatusStore2
    ): StoriesPreloadController {
        return StoriesPreloadController(
            scope,
            storiesPreLoader,
            statusUseCase
        )
    }

    /**
     * The RemoteConfig instance is the only input.
     */
    fun createStoriesAvailabilityConfig(remoteConfigLoader: RemoteConfig): StoriesAvailabilityConfig {
        return StoriesAvailabilityConfig(remoteConfigLoader)
    }

    /**
     * The private constructor leaves create() as the only way to build this factory. It stores a
     * Provider rather than a StoriesApiService, so the service is requested only when invoke()
     * runs.
     */
    class StoriesRepositoryProvider private constructor(
        private val storiesLoaderProvider: Provider<StoriesApiService>
    ) : Factory<StoryRepository> {
        /**
         * Each invoke() calls the Provider again. Whether the same StoriesApiService comes back
         * depends on that Provider, but the repository wrapped around it is always new.
         */
        override fun invoke(): StoryRepository {
            return newInstance(storiesLoaderProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(storiesLoader: StoriesApiService): StoryRepository {
                return createStoriesRepository(storiesLoader)
            }

            @JvmStatic
            fun create(storiesLoader: Provider<StoriesApiService>): Factory<StoryRepository> {
                return StoriesRepositoryProvider(storiesLoader)
            }
        }
    }

    /**
     * Holds one Provider per StoriesUseCase constructor argument, in the same order as
     * createStoriesUseCase.
     */
    class StoriesUseCaseProvider private constructor(
        private val storiesRepositoryProvider: Provider<StoryRepository>,
        private val statusUseCaseProvider: Provider<StatusStore2>,
        private val accessibleCategoriesUseCaseProvider: Provider<AccessibleCategoriesUseCase>
    ) : Factory<StoriesUseCase> {
        override fun invoke(): StoriesUseCase {
            // Kotlin evaluates arguments left to right, so the repository Provider, and the API
            // service chain behind it, is resolved before the status store and categories
            // Providers.
            return newInstance(storiesRepositoryProvider(), statusUseCaseProvider(), accessibleCategoriesUseCaseProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(
                storiesRepository: StoryRepository,
                statusUseCase: StatusStore2,
                accessibleCategoriesUseCase: AccessibleCategoriesUseCase
            ): StoriesUseCase {
                return createStoriesUseCase(storiesRepository, statusUseCase, accessibleCategoriesUseCase)
            }

            @JvmStatic
            fun create(
                storiesRepository: Provider<StoryRepository>,
                statusUseCase: Provider<StatusStore2>,
                accessibleCategoriesUseCase: Provider<AccessibleCategoriesUseCase>
            ): Factory<StoriesUseCase> {
                return StoriesUseCaseProvider(
                    storiesRepository,
                    statusUseCase,
                    accessibleCategoriesUseCase
                )
            }
        }
    }

    /**
     * Wraps createStoriesPreLoaderWorker, so despite its name it produces a
     * StoriesPreloadController.
     */
    class StoriesPreLoaderWorkerProvider private constructor(
        private val scopeProvider: Provider<AppScope>,
        private val storiesPreLoaderProvider: Provider<StoriesPreLoader>,
        private val statusUseCaseProvider: Provider<StatusStore2>
    ) : Factory<StoriesPreloadController> {
        /**
         * Resolving the preloader Provider can in turn resolve the use case and availability
         * chains, depending on how those Providers are wired.
         */
        override fun invoke(): StoriesPreloadController {
            return newInstance(scopeProvider(), storiesPreLoaderProvider(), statusUseCaseProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(
                scope: AppScope,
                storiesPreLoader: StoriesPreLoader,
                statusUseCase: StatusStore2
            ): StoriesPreloadController {
                return createStoriesPreLoaderWorker(scope, storiesPreLoader, statusUseCase)
            }

            @JvmStatic
            fun create(
                scope: Provider<AppScope>,
                storiesPreLoader: Provider<StoriesPreLoader>,
                statusUseCase: Provider<StatusStore2>
            ): Factory<StoriesPreloadController> {
                return StoriesPreLoaderWorkerProvider(
                    scope,
                    storiesPreLoader,
                    statusUseCase
                )
            }
        }
    }

    /**
     * Despite its name, this factory produces a StoriesAvailabilityConfig from a RemoteConfig
     * Provider.
     */
    class RemoteConfigLoaderProvider private constructor(
        private val remoteConfigLoaderProvider: Provider<RemoteConfig>
    ) : Factory<StoriesAvailabilityConfig> {
        override fun invoke(): StoriesAvailabilityConfig {
            // A new config object is built on each call; the RemoteConfig it wraps is whatever the
            // Provider returns.
            return newInstance(remoteConfigLoaderProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(remoteConfigLoader: RemoteConfig): StoriesAvailabilityConfig {
                return createStoriesAvailabilityConfig(remoteConfigLoader)
            }

            @JvmStatic
            fun create(remoteConfigLoader: Provider<RemoteConfig>): Factory<StoriesAvailabilityConfig> {
                return RemoteConfigLoaderProvider(remoteConfigLoader)
            }
        }
    }

    /**
     * Takes the two inputs that meet in StoriesPreLoader: the use case and the availability check.
     */
    class StoriesPreLoaderProvider private constructor(
        private val storiesUseCaseProvider: Provider<StoriesUseCase>,
        private val availabilityProvider: Provider<StoriesAvailability>
    ) : Factory<StoriesPreLoader> {
        /**
         * The use case Provider is resolved before the availability Provider, following argument
         * order.
         */
        override fun invoke(): StoriesPreLoader {
            return newInstance(storiesUseCaseProvider(), availabilityProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(storiesUseCase: StoriesUseCase, storiesAvailabilityUseCase: StoriesAvailability): StoriesPreLoader {
                return createStoriesPreLoader(storiesUseCase, storiesAvailabilityUseCase)
            }

            @JvmStatic
            fun create(
                storiesUseCase: Provider<StoriesUseCase>,
                storiesAvailabilityUseCase: Provider<app.stories.StoriesAvailability>
            ): Factory<StoriesPreLoader> {
                return StoriesPreLoaderProvider(storiesUseCase, storiesAvailabilityUseCase)
            }
        }
    }

    /**
     * Holds Providers for the availability config, the TradingToolObserver and the AccountManager,
     * matching createStoriesAvailability's parameter order.
     */
    class StoriesAvailabilityProvider private constructor(
        private val availabilityConfigProvider: Provider<StoriesAvailabilityConfig>,
        private val tradingToolObserverProvider: Provider<TradingToolObserver>,
        private val accountTypeManagerProvider: Provider<AccountManager>
    ) : Factory<StoriesAvailability> {
        /**
         * The three Providers are called in order of declaration, config first, and then handed to
         * newInstance.
         */
        override fun invoke(): StoriesAvailability {
            return newInstance(
                availabilityConfigProvider(),
                tradingToolObserverProvider(),
                accountTypeManagerProvider()
            )
        }

        companion object {
            @JvmStatic
            fun newInstance(
                storiesAvailabilityConfig: StoriesAvailabilityConfig,
                tradingToolObserver: TradingToolObserver,
                accountTypeManager: AccountManager
            ): StoriesAvailability {
                return createStoriesAvailability(storiesAvailabilityConfig, tradingToolObserver, accountTypeManager)
            }

            @JvmStatic
            fun create(
                storiesAvailabilityConfig: Provider<StoriesAvailabilityConfig>,
                tradingToolObserver: Provider<TradingToolObserver>,
                accountTypeManager: Provider<AccountManager>
            ): Factory<StoriesAvailability> {
                return StoriesAvailabilityProvider(
                    storiesAvailabilityConfig,
                    tradingToolObserver,
                    accountTypeManager
                )
            }
        }
    }

    /**
     * The field name doubles "Provider" because it is a Provider of TradingApiServices, which the
     * create parameter already calls apiServiceProvider.
     */
    class StoriesApiServiceProvider private constructor(
        private val apiServiceProviderProvider: Provider<TradingApiServices>
    ) : Factory<StoriesApiService> {
        override fun invoke(): StoriesApiService {
            return newInstance(apiServiceProviderProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(apiServiceProvider: TradingApiServices): StoriesApiService {
                return createStoriesApiService(apiServiceProvider)
            }

            @JvmStatic
            fun create(apiServiceProvider: Provider<TradingApiServices>): Factory<StoriesApiService> {
                return StoriesApiServiceProvider(apiServiceProvider)
            }
        }
    }

    /**
     * StoriesImageMapper needs only an ImageUrlMapper, which is usually supplied by
     * ImageUrlMapperProvider.
     */
    class StoriesImageMapperProvider private constructor(
        private val imageUrlMapperProvider: Provider<ImageUrlMapper>
    ) : Factory<StoriesImageMapper> {
        override fun invoke(): StoriesImageMapper {
            return newInstance(imageUrlMapperProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(storiesImageUrlMapper: ImageUrlMapper): StoriesImageMapper {
                return createStoriesImageMapper(storiesImageUrlMapper)
            }

            @JvmStatic
            fun create(
                storiesImageUrlMapper: Provider<ImageUrlMapper>
            ): Factory<StoriesImageMapper> {
                return StoriesImageMapperProvider(storiesImageUrlMapper)
            }
        }
    }

    /**
     * Root of the image chain: the only input is an ApiEndpoints Provider.
     */
    class ImageUrlMapperProvider private constructor(
        private val apiProviderProvider: Provider<ApiEndpoints>
    ) : Factory<ImageUrlMapper> {
        override fun invoke(): ImageUrlMapper {
            return newInstance(apiProviderProvider())
        }

        companion object {
            @JvmStatic
            fun newInstance(apiProvider: ApiEndpoints): ImageUrlMapper {
                return createImageUrlMapper(apiProvider)
            }

            /**
             * Wraps the given Provider without calling it; ApiEndpoints is first requested on the
             * first invoke().
             */
            @JvmStatic
            fun create(apiProvider: Provider<ApiEndpoints>): Factory<ImageUrlMapper> {
                return ImageUrlMapperProvider(apiProvider)
            }
        }
    }
}
