/*
 * Builds ExploredCouponsPrefs and exposes it through a shared Factory object whose invoke() and
 * provideNavigator() each return a new instance, while providerOf() returns the factory itself.
 */
package app.di3

import app.coupons2.ExploredCouponsPrefs
import dev.zacsweers.metro.internal.Factory

object SplashScreenRunner {

    fun provideExploredCouponsPrefs(): ExploredCouponsPrefs {
        return ExploredCouponsPrefs()
    }

    // Stateless factory, shared as a single instance.
    object ExploredCouponsProvider : Factory<ExploredCouponsPrefs> {

        override operator fun invoke() = provideNavigator()

        @JvmStatic
        fun provideNavigator(): ExploredCouponsPrefs {
            return provideExploredCouponsPrefs()
        }

        @JvmStatic
        fun providerOf(): Factory<ExploredCouponsPrefs> {
            return this
        }
    }
}
