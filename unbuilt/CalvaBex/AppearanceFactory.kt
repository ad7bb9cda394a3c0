/*
 * Builds the appearance objects (availability, badge count provider, availability config, app icon
 * manager and mapper) either at once from resolved dependencies or later through Factory instances
 * that hold Providers. Each nested factory has two create overloads. The one taking Providers
 * wraps them in a new factory. The one taking plain values forwards to a builder function at the
 * bottom of the object, which calls the constructor. invoke calls every held Provider and passes
 * the results through the plain-value path, so each invoke builds a new instance.
 */
package CalvaBex

import android.content.Context
import app.appearance.AppearanceMapper
import app.appearance2.AppearanceAvailabilityConfig
import app.appearance2.UnseenAppearanceUseCase
import dev.zacsweers.metro.internal.Factory
import app.core.functional.Provider
import app.feature.FeatureToggle
import app.icon.AppIconManager

object AppearanceFactory {
    /**
     * Produces AppearanceAvailability. The private constructor means instances come only from the
     * Provider-taking create.
     */
    class AppearanceStateFactory private constructor(
        private val appearanceAvailabilityConfig: Provider<app.appearance2.AppearanceAvailabilityConfig>,
        private val statusesAvailabilityUseCase: Provider<app.status.Modifier>,
        private val statusUseCase: Provider<app.status.StatusUseCase>,
    ) : Factory<app.appearance2.AppearanceAvailability> {
        /**
         * The companion is named FACTORIES, and invoke calls it by that name.
         */
        companion object FACTORIES {
            /**
             * The return type is inferred from createAppearanceAvailability, so it is
             * AppearanceAvailability.
             */
            @JvmStatic
            fun create(
                appearanceAvailabilityConfig: app.appearance2.AppearanceAvailabilityConfig,
                statusesAvailabilityUseCase: app.status.Modifier,
                statusUseCase: app.status.StatusUseCase,
            ) = createAppearanceAvailability(appearanceAvailabilityConfig, statusesAvailabilityUseCase, statusUseCase)

            @JvmStatic
            fun create(
                appearanceAvailabilityConfig: Provider<app.appearance2.AppearanceAvailabilityConfig>,
                statusesAvailabilityUseCase: Provider<app.status.Modifier>,
                statusUseCase: Provider<app.status.StatusUseCase>,
            ): Factory<app.appearance2.AppearanceAvailability> = AppearanceStateFactory(
                appearanceAvailabilityConfig,
                statusesAvailabilityUseCase,
                statusUseCase
            )
        }

        /**
         * Calls all three Providers again on each invoke, in constructor order, and builds a new
         * AppearanceAvailability from their results.
         */
        override fun invoke(): app.appearance2.AppearanceAvailability = FACTORIES.create(
            appearanceAvailabilityConfig(),
            statusesAvailabilityUseCase(),
            statusUseCase(),
        )
    }

    /**
     * Produces a BadgeCountProvider from an UnseenAppearanceUseCase and an AppearanceAvailability.
     */
    class UnseenAppearanceFactory private constructor(
        private val unseenAppearanceUseCase: Provider<UnseenAppearanceUseCase>,
        private val appearanceAvailabilityUseCase: Provider<app.appearance2.AppearanceAvailability>,
    ) : Factory<app.appearance2.BadgeCountProvider> {
        companion object FACTORIES {
            @JvmStatic
            fun create(
                unseenAppearanceUseCase: UnseenAppearanceUseCase,
                appearanceAvailabilityUseCase: app.appearance2.AppearanceAvailability,
            ) = createBadgeCountProvider(unseenAppearanceUseCase, appearanceAvailabilityUseCase)

            @JvmStatic
            fun create(
                unseenAppearanceUseCase: Provider<UnseenAppearanceUseCase>,
                appearanceAvailabilityUseCase: Provider<app.appearance2.AppearanceAvailability>,
            ): Factory<app.appearance2.BadgeCountProvider> {
                // Returns a new factory holding both Providers; neither is called until invoke.
                return UnseenAppearanceFactory(
                    unseenAppearanceUseCase,
                    appearanceAvailabilityUseCase
                )
            }
        }

        /**
         * Calls both Providers and passes their results to the plain-value create, which calls
         * createBadgeCountProvider.
         */
        override fun invoke(): app.appearance2.BadgeCountProvider = FACTORIES.create(unseenAppearanceUseCase(), appearanceAvailabilityUseCase())
    }

    /**
     * Produces AppIconManager from a Context supplied by a Provider.
     */
    class AppIconManagerFactory private constructor(private val context: Provider<Context>) : Factory<AppIconManager> {
        companion object {
            @JvmStatic
            fun create(
                context: Provider<Context>,
            ): Factory<AppIconManager> = AppIconManagerFactory(context)

            @JvmStatic
            fun create(context: Context): AppIconManager = createAppIconManager(context)
        }

        override fun invoke(): AppIconManager {
            // The argument is a Context rather than a Provider, so this call picks the plain-value
            // overload and reaches createAppIconManager.
            return create(
                context = context(),
            )
        }

    }

    /**
     * Produces AppearanceAvailabilityConfig from a FeatureToggle Provider.
     */
    class FeatureToggleConfigFactory private constructor(private val featureToggle: Provider<FeatureToggle>) :
        Factory<AppearanceAvailabilityConfig> {

        /**
         * The two companion overloads differ only in parameter type, and the FeatureToggle result
         * picks the one that builds the config.
         */
        override fun invoke(): AppearanceAvailabilityConfig = create(
            featureToggle(),
        )

        companion object {
            @JvmStatic
            fun create(
                featureToggle: Provider<FeatureToggle>,
            ): Factory<AppearanceAvailabilityConfig> = FeatureToggleConfigFactory(featureToggle)

            @JvmStatic
            fun create(featureToggle: FeatureToggle): AppearanceAvailabilityConfig =
                createAppearanceConfig(featureToggle)
        }
    }

    /**
     * Takes no dependencies, so a single object serves as the factory, and create hands back that
     * same object.
     */
    object DefaultSourceFactory : Factory<AppearanceMapper> {
        override fun invoke(): AppearanceMapper {
            return createDefaultSource()
        }

        @JvmStatic
        fun create(): Factory<AppearanceMapper> {
            return DefaultSourceFactory
        }

        @JvmStatic
        fun createDefaultSource(): AppearanceMapper {
            // Forwards to createDefaultStatus, so each call builds a new AppearanceMapper.
            return createDefaultStatus()
        }
    }

    /**
     * Arguments are passed to the constructor by position in this order, so reordering parameters
     * here or in AppearanceAvailability needs both kept in step.
     */
    fun createAppearanceAvailability(
        appearanceAvailabilityConfig: app.appearance2.AppearanceAvailabilityConfig,
        statusesAvailabilityUseCase: app.status.Modifier,
        statusUseCase: app.status.StatusUseCase
    ): app.appearance2.AppearanceAvailability {
        return app.appearance2.AppearanceAvailability(
            appearanceAvailabilityConfig,
            statusesAvailabilityUseCase,
            statusUseCase
        )
    }

    /**
     * Positional like the function above: the use case first, then the availability.
     */
    fun createBadgeCountProvider(
        unseenAppearanceUseCase: UnseenAppearanceUseCase,
        appearanceAvailabilityUseCase: app.appearance2.AppearanceAvailability,
    ): app.appearance2.BadgeCountProvider {
        return app.appearance2.BadgeCountProvider(
            unseenAppearanceUseCase,
            appearanceAvailabilityUseCase
        )
    }

    /**
     * Wraps the FeatureToggle in a new AppearanceAvailabilityConfig.
     */
    fun createAppearanceConfig(featureToggle: FeatureToggle): app.appearance2.AppearanceAvailabilityConfig {
        return app.appearance2.AppearanceAvailabilityConfig(
            featureToggle
        )
    }

    /**
     * Calls the AppearanceMapper constructor with no arguments.
     */
    fun createDefaultStatus(): AppearanceMapper {
        return app.appearance.AppearanceMapper()
    }

    /**
     * Builds an AppIconManager from the Context it receives.
     */
    fun createAppIconManager(context: Context): AppIconManager {
        return app.icon.AppIconManager(context)
    }
}
