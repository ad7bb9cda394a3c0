/*
 * Overrides two ProvidersModule hooks to supply a context-backed welcome-stories source and the
 * default feature toggle.
 */
package app.di2

import android.content.Context
import app.core.functional.Provider
import app.di3.ProvidersModule
import app.onboarding.stories.WelcomeStoriesProvider
import app.onboarding.stories.WelcomeStoriesSource
import features.DefaultFeatureToggle
import features.FeatureToggle

class JalbeRiaModule : ProvidersModule() {

    override fun provideWelcomeStoriesSource(context: Context): WelcomeStoriesSource = WelcomeStoriesProvider(context)

    override fun provideDispatcher(): FeatureToggle = DefaultFeatureToggle()

    /**
     * The companion itself acts as the Provider, so it can be passed wherever a module provider is
     * expected.
     */
    companion object : Provider<JalbeRiaModule> {
        @JvmStatic
        fun create(): JalbeRiaModule = JalbeRiaModule()

        // Returns this shared provider instance.
        @JvmStatic
        fun instance(): Provider<JalbeRiaModule> = this

        // Each invoke builds a new module instead of reusing one.
        override fun invoke(): JalbeRiaModule = create()
    }
}
