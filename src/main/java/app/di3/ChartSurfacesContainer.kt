/*
 * Supplies the notification objects: each plain function builds a new mapper, repository, source,
 * client or use case on every call. The use case function takes the mapper and repository as
 * arguments, so the caller decides which instances are shared. Two nested Factory objects wrap the
 * repository and source functions so a dependency graph can request them through invoke(). No
 * state is kept between calls.
 */
package app.di3

import android.content.Context
import app.intent.dispatch.IntentProcessor
import com.lorremex.trading.common.analitycs.AppAnalytics
import dorsalin.DorsalinClient
import dorsalin.DorsalinNotificationMapper
import dorsalin.DorsalinNotificationsRepository
import dorsalin.DorsalinNotificationsSource
import dorsalin.DorsalinNotificationsUseCase
import dev.zacsweers.metro.internal.Factory

object ChartSurfacesContainer {

    fun provideNotificationMapper(): DorsalinNotificationMapper {
        return DorsalinNotificationMapper()
    }

    fun createDorsalinRepository(): DorsalinNotificationsRepository {
        return DorsalinNotificationsRepository()
    }

    /**
     * Returns the client under its IntentProcessor type, so callers see only that interface; the
     * context goes straight to the constructor.
     */
    fun provideDorsalinClient(context: Context): IntentProcessor {
        return DorsalinClient(context)
    }

    fun provideNotificationService(
        appAnalytics: AppAnalytics,
        dorsalinNotificationMapper: DorsalinNotificationMapper,
        dorsalinNotificationsRepository: DorsalinNotificationsRepository
    ): DorsalinNotificationsUseCase {
        return DorsalinNotificationsUseCase(
            appAnalytics,
            dorsalinNotificationMapper,
            dorsalinNotificationsRepository
        )
    }

    fun createNotificationsSource(): DorsalinNotificationsSource {
        return DorsalinNotificationsSource()
    }

    // Stateless factory, shared as a single instance.
    object DorsalinRepositoryProvider : Factory<DorsalinNotificationsRepository> {

        /**
         * Every invoke builds a new repository through the outer function, so only the factory
         * object is shared, never its products.
         */
        override operator fun invoke() = provideDorsalinRepository()

        @JvmStatic
        fun provideDorsalinRepository(): DorsalinNotificationsRepository {
            return createDorsalinRepository()
        }

        @JvmStatic
        fun providerOf(): Factory<DorsalinNotificationsRepository> {
            // Returns the object itself, so every caller gets the same factory.
            return this
        }
    }

    // Stateless factory, shared as a single instance.
    object NotificationsSourceProvider : Factory<DorsalinNotificationsSource> {

        /**
         * Like the repository factory, each call yields a fresh source.
         */
        override operator fun invoke() = provideNotificationsProvider()

        @JvmStatic
        fun provideNotificationsProvider(): DorsalinNotificationsSource {
            return createNotificationsSource()
        }

        @JvmStatic
        fun providerOf(): Factory<DorsalinNotificationsSource> {
            return this
        }
    }
}
