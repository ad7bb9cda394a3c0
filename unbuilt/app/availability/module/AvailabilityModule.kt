/*
 * Registers Metro provider functions that build feature-availability, notification-settings and
 * profile objects from dependencies the graph supplies. The FeatureAvailabilityUseCase made from
 * the payments and reviewer-mode use cases is the input that the notification-settings provider
 * consumes, so those two bindings form a chain.
 */
package app.availability.module

import android.content.Context
import dev.zacsweers.metro.Provides
import NorneRo.NotificationSettingsMapper
import notificationsettings.FeatureAvailabilityUseCase
import notificationsettings.NotificationSettings
import notificationsettings.NotificationSettingsUseCase
import payments.PaymentsAvailabilityUseCase
import profile.LocalProfileStore
import profile.ProfileDataSource
import repository.ProfileRepository
import reviewermode.ReviewerModeAvailabilityUseCase

@Suppress("unused")
object AvailabilityModule {
    /**
     * The result combines payments and reviewer-mode availability into one
     * FeatureAvailabilityUseCase, passed by name.
     */
    @Provides
    fun providePaymentsAvailabilityUseCase(
        paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
        reviewerModeAvailabilityUseCase: ReviewerModeAvailabilityUseCase,
    ): FeatureAvailabilityUseCase =
        FeatureAvailabilityUseCase(
            paymentsAvailabilityUseCase = paymentsAvailabilityUseCase,
            reviewerModeAvailabilityUseCase = reviewerModeAvailabilityUseCase,
        )

    /**
     * Arguments are passed by position, so their order must match NotificationSettingsUseCase's
     * constructor: availability first, then NotificationSettings.
     */
    @Provides
    fun provideNotificationSettingsUseCase(
        notificationSettingsAvailabilityUseCase: FeatureAvailabilityUseCase,
        unseenNotificationSettingsUseCase: NotificationSettings
    ): NotificationSettingsUseCase =
        NotificationSettingsUseCase(
            notificationSettingsAvailabilityUseCase,
            unseenNotificationSettingsUseCase
        )

    /**
     * Carries no scope annotation, so a new mapper is built on each request.
     */
    @Provides
    fun provideNotificationSettingsMapper(): NotificationSettingsMapper =
        NotificationSettingsMapper()

    /**
     * Resolving this needs a Context binding in the graph.
     */
    @Provides
    fun provideLocalProfileStore(context: Context): LocalProfileStore =
        LocalProfileStore(context)

    /**
     * Wraps the graph's ProfileRepository.
     */
    @Provides
    fun provideProfileDataSource(profileRepository: ProfileRepository): ProfileDataSource =
        ProfileDataSource(profileRepository)
}
