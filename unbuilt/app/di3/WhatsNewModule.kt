/*
 * Builds the what's-new feature's objects by hand, one factory function per type, with every
 * dependency passed in as a parameter. Data flows from the loader, built on the API services and a
 * time-zone formatter, into the repository and then the use case, which adds profile,
 * accessible-category and mapping inputs. The unseen-posts use case, the interactor and the
 * preview repository stack on top of those in that order. The availability config feeds both the
 * view model and the visibility use case. Nothing is cached, so callers must build dependencies
 * first and share instances themselves.
 */
package app.di3

import app.assets.AccessibleCategoriesUseCase
import app.cookies.ApiServices
import app.coroutines.CoroutineScopes
import app.datetime.DateFormatter
import app.datetime.TimeZoneDateFormatter
import app.hostconfig.ApiEndpoints
import app.images.ImageLoader
import app.profile2.ProfileRepository2
import app.remoteconfig.RemoteConfig
import app.reviewermode.ReviewerModeDomain
import app.whatsnew.UnseenWhatsNewPostsUseCase
import app.whatsnew.WhatsNewAvailabilityConfig
import app.whatsnew.WhatsNewInteractor
import app.whatsnew.WhatsNewLoader
import app.whatsnew.WhatsNewMapper
import app.whatsnew.WhatsNewReactions
import app.whatsnew.WhatsNewRepository
import app.whatsnew.WhatsNewUseCase
import app.whatsnew.WhatsNewViewModel
import app.whatsnew.WhatsNewVisibilityUseCase
import miradex.WhatsNewPostPreviewRepository
import app.whatsnew.preview.WhatsNewItemMapper

/**
 * Holds no state, so repeated calls never return the same instance.
 */
object WhatsNewModule {

    /**
     * The unseen-posts use case itself needs the use case, so the build order is use case, then
     * unseen-posts, then this interactor.
     */
    fun provideWhatsNewInteractor(
        whatsNewUseCase: WhatsNewUseCase,
        unseenWhatsNewPostsUseCase: UnseenWhatsNewPostsUseCase,
        whatsNewPostReactionUseCase: WhatsNewReactions
    ): WhatsNewInteractor = WhatsNewInteractor(
        whatsNewUseCase,
        unseenWhatsNewPostsUseCase,
        whatsNewPostReactionUseCase
    )

    /**
     * The reactions object keeps the repository it is given, so pass the one the use cases get if
     * all should read one data source.
     */
    fun provideWhatsNewPostReactionUseCase(whatsNewRepository: WhatsNewRepository): WhatsNewReactions {
        return WhatsNewReactions(whatsNewRepository)
    }

    fun provideWhatsNewMapper(
        dateFormatter: DateFormatter,
        apiProvider: ApiEndpoints,
        imageLoader: ImageLoader
    ): WhatsNewMapper = WhatsNewMapper(dateFormatter, apiProvider, imageLoader)

    fun provideWhatsNewViewModel(
        scope: CoroutineScopes,
        whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig,
        unseenWhatsNewPostsUseCase: UnseenWhatsNewPostsUseCase,
        accessibleCategoriesUseCase: AccessibleCategoriesUseCase
    ): WhatsNewViewModel = WhatsNewViewModel(
        scope,
        whatsNewAvailabilityConfig,
        unseenWhatsNewPostsUseCase,
        accessibleCategoriesUseCase
    )

    fun provideWhatsNewLoader(
        apiServiceProvider: ApiServices,
        timeZoneDateFormatter: TimeZoneDateFormatter
    ): WhatsNewLoader = WhatsNewLoader(apiServiceProvider, timeZoneDateFormatter)

    /**
     * Returns a preview repository built from the interactor and the item mapper, running on the
     * given scopes.
     */
    fun provideWhatsNewPresenter(
        scope: CoroutineScopes,
        whatsNewInteractor: WhatsNewInteractor,
        whatsNewPostPreviewAdapterMapper: WhatsNewItemMapper
    ): WhatsNewPostPreviewRepository = WhatsNewPostPreviewRepository(
        scope,
        whatsNewInteractor,
        whatsNewPostPreviewAdapterMapper
    )

    fun provideWhatsNewRepository(whatsNewLoader: WhatsNewLoader): WhatsNewRepository {
        return WhatsNewRepository(whatsNewLoader)
    }

    /**
     * Takes no inputs, so it can be built at any point in the order.
     */
    fun provideWhatsNewPostPreviewAdapterMapper(): WhatsNewItemMapper = WhatsNewItemMapper()

    fun provideWhatsNewAvailabilityConfig(
        remoteConfigLoader: RemoteConfig,
        reviewerModeAvailabilityUseCase: ReviewerModeDomain
    ): WhatsNewAvailabilityConfig = WhatsNewAvailabilityConfig(
        remoteConfigLoader,
        reviewerModeAvailabilityUseCase
    )

    fun provideWhatsNewUseCase(
        whatsNewRepository: WhatsNewRepository,
        profileRepository: ProfileRepository2,
        accessibleCategoriesUseCase: AccessibleCategoriesUseCase,
        whatsNewMapper: WhatsNewMapper
    ): WhatsNewUseCase = WhatsNewUseCase(
        whatsNewRepository,
        profileRepository,
        accessibleCategoriesUseCase,
        whatsNewMapper
    )

    fun provideWhatsNewVisibilityUseCase(
        unseenWhatsNewPostsUseCase: UnseenWhatsNewPostsUseCase,
        whatsNewAvailabilityConfig: WhatsNewAvailabilityConfig
    ): WhatsNewVisibilityUseCase = WhatsNewVisibilityUseCase(
        unseenWhatsNewPostsUseCase,
        whatsNewAvailabilityConfig
    )

    /**
     * The use case argument is itself built from a repository, so passing that same repository
     * here keeps both on one source.
     */
    fun provideUnseenWhatsNewPostsUseCase(
        whatsNewRepository: WhatsNewRepository,
        whatsNewUseCase: WhatsNewUseCase
    ): UnseenWhatsNewPostsUseCase = UnseenWhatsNewPostsUseCase(whatsNewRepository, whatsNewUseCase)
}
