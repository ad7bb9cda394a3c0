package education

import app.cookies.WordPressApiClient
import com.lorremex.trading.data.types.EducationPost
import com.lorremex.trading.data.types.EducationTag
import app.core.functional.Factory
import app.core.functional.Provider
import tracking.RequestTracker
import net.ellazo.client.await

/**
 * Repository class for managing educational content.
 *
 * This class acts as an intermediary between the data sources (such as network services) and the rest of the application,
 * providing a clean API for managing educational content like tags and posts.
 *
 * @param articlesApiServiceProvider An instance of [WordPressApiClient] for interacting with the WordPress API.
 * @param appLoadingLogger An instance of [RequestTracker] passed to the request when fetching tags.
 */
class EducationRepository(
    private val articlesApiServiceProvider: WordPressApiClient,
    private val appLoadingLogger: RequestTracker
) {

    /**
     * Fetches the list of education tags from the API.
     *
     * @return A list of [EducationTag] containing the tags.
     */
    suspend fun fetchTags(): List<EducationTag> = articlesApiServiceProvider.educationApiService.getEducationTags()
        .await(appLoadingLogger)
        .data

    /**
     * Fetches the list of education posts from the API.
     *
     * @return A list of [EducationPost] containing the posts.
     */
    suspend fun fetchPosts(): List<EducationPost> = articlesApiServiceProvider.educationApiService.getEducationPosts()
        .await()
        .data

    /**
     * Factory class for creating instances of [EducationRepository] using dependency injection.
     * This class implements the [Factory] interface, allowing for easy instantiation of the repository.
     *
     * @param apiServiceProviderProvider Provider for the [WordPressApiClient].
     * @param loadingLoggerProvider Provider for the [RequestTracker].
     */
    class EducationRepositoryProvider private constructor(
        private val apiServiceProviderProvider: Provider<WordPressApiClient>,
        private val loadingLoggerProvider: Provider<RequestTracker>
    ) : Factory<EducationRepository> {

        companion object {

            /**
             * Creates an instance of [EducationRepository] with the specified API service and logger.
             *
             * @param articlesApiServiceProvider The API service provider for WordPress articles.
             * @param appLoadingLogger The logger passed to the tags request.
             * @return A new instance of [EducationRepository].
             */
            @JvmStatic
            fun newInstance(
                articlesApiServiceProvider: WordPressApiClient,
                appLoadingLogger: RequestTracker
            ): EducationRepository = EducationRepository(articlesApiServiceProvider, appLoadingLogger)

            /**
             * Creates a factory for the [EducationRepository] using the provided provider instances.
             *
             * @param articlesApiServiceProvider Provider for the [WordPressApiClient].
             * @param appLoadingLogger Provider for the [RequestTracker].
             * @return A [Factory] that creates instances of [EducationRepository].
             */
            @JvmStatic
            fun create(
                articlesApiServiceProvider: Provider<WordPressApiClient>,
                appLoadingLogger: Provider<RequestTracker>
            ): Factory<EducationRepository> {
                // The constructor is private, so this is the only way to build the factory. The
                // providers are stored, not called, so nothing is resolved until invoke(). Each
                // invoke() calls both providers again and returns a new EducationRepository, so
                // one factory can hand out several repositories.
                return EducationRepositoryProvider(articlesApiServiceProvider, appLoadingLogger)
            }
        }

        /**
         * Invokes the factory to create and return a new instance of [EducationRepository].
         *
         * @return A new instance of [EducationRepository] with resolved dependencies.
         */
        override fun invoke(): EducationRepository = newInstance(
            articlesApiServiceProvider = apiServiceProviderProvider(),
            appLoadingLogger = loadingLoggerProvider()
        )
    }
}
