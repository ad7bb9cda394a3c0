package app.di3

import dev.zacsweers.metro.internal.Factory
import app.navigation.host.NavigationRouter

object DefaultEntityFactory {
    /**
     * Returns a new NavigationRouter on every call; the provider object adds no caching on
     * top.
     */
    fun provideFullscreenController(): NavigationRouter = NavigationRouter()

    object FullscreenControllerProvider : Factory<NavigationRouter> {
        @JvmStatic
        fun create(): NavigationRouter = DefaultEntityFactory.provideFullscreenController()

        // The stateless factory is its own single instance.
        @JvmStatic
        fun createProvider(): Factory<NavigationRouter> = this

        override fun invoke(): NavigationRouter = create()
    }
}
