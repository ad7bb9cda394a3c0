/*
 * Builds SplashState instances from a CoreSessionCoordinator and an AppLauncher, either directly
 * through create or later through SplashStateProvider. The provider pulls both dependencies from
 * its providers on every invoke and passes them to the outer create, so both paths construct the
 * object the same way.
 */
package di

import app.connection.state.CoreSessionCoordinator
import app.core.functional.Factory
import app.profile2.AppLauncher
import dev.zacsweers.metro.Provider
import SeltaRia.SplashReset as SplashState

public object SplashStateFactory {
  public fun create(core: CoreSessionCoordinator, splashScreenRunner: AppLauncher): SplashState =
      SplashState(core, splashScreenRunner)

  @Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * The hidden deprecation keeps this class out of normal source use. The private constructor
   * leaves the companion's createProvider as the only way to build it.
   */
  public class SplashStateProvider private constructor(
    private val coreProvider: Provider<CoreSessionCoordinator>,
    private val runnerProvider: Provider<AppLauncher>,
  ) : Factory<SplashState> {
    // Calls both providers again on every invoke and constructs a new SplashState from whatever
    // they return.
    public override fun invoke(): SplashState =
        create(coreProvider.invoke(), runnerProvider.invoke())

    // Both helpers forward to the outer object, so changes to construction belong there.
    public companion object {
      /**
       * Creates a [SplashState] from the given dependencies.
       */
      @JvmStatic
      public fun create(core: CoreSessionCoordinator, splashScreenRunner: AppLauncher): SplashState
          = SplashStateFactory.create(core, splashScreenRunner)

      /**
       * Creates a factory that builds a [SplashState] from the given providers.
       */
      @JvmStatic
      @Suppress("DEPRECATION_ERROR")
      public fun createProvider(core: Provider<CoreSessionCoordinator>, splashScreenRunner:
          Provider<AppLauncher>): Factory<SplashState> = SplashStateProvider(core,
          splashScreenRunner)
    }
  }
}
