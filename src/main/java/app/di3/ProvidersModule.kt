package app.di3

import android.content.Context
import app.onboarding.stories.WelcomeStoriesSource
import features.FeatureToggle

/**
 * The welcome screen's providers: the source of the welcome stories and a feature toggle, which the app's module
 * (`app.di2.JalbeRiaModule`) gives. Written: no file holds it; its members are those that module overrides.
 */
abstract class ProvidersModule {
    abstract fun provideWelcomeStoriesSource(context: Context): WelcomeStoriesSource

    abstract fun provideDispatcher(): FeatureToggle
}
