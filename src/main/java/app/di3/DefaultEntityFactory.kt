package app.di3

import dev.zacsweers.metro.internal.Factory
import app.navigation.host.NavigationRouter as FullscreenController

object DefaultEntityFactory {
    /**
     * Returns a new FullscreenController on every call; the provider object adds no caching on
     * top.
     */
    fun provideFullscreenController(): FullscreenController = FullscreenController()

    object FullscreenControllerProvider : Factory<FullscreenController> {
        @JvmStatic
        fun create(): FullscreenController = DefaultEntityFactory.provideFullscreenController()

        // The stateless factory is its own single instance.
        @JvmStatic
        fun createProvider(): Factory<FullscreenController> = this

        override fun invoke(): FullscreenController = create()
    }
}
