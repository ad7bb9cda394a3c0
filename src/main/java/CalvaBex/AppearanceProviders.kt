/*
 * Supplies new AppearancePreferences and AppIconPreference objects through two singleton Factory
 * objects. Each factory's invoke calls newInstance, which calls the matching provide function on
 * the outer object, so every call builds a new instance.
 */
package CalvaBex

import app.appearance2.AppearancePreferences
import dev.zacsweers.metro.internal.Factory
import app.icon.AppIconPreference

public object AppearanceProviders {
  fun providePrefs(): AppearancePreferences = AppearancePreferences()
  
  fun provideAppIconPreference(): AppIconPreference = AppIconPreference()
  
  object PrefsProvider : Factory<AppearancePreferences> {
      @JvmStatic
      fun newInstance(): AppearancePreferences {
            return AppearanceProviders.providePrefs()
      }

      // create returns the object itself rather than a new factory, so all callers share one
      // factory with no state.
      @JvmStatic
      fun create(): Factory<AppearancePreferences> = this

      override fun invoke(): AppearancePreferences {
            return newInstance()
      }
  }

  object AppIconProvider : Factory<AppIconPreference> {
      @JvmStatic
      fun newInstance(): AppIconPreference {
          return AppearanceProviders.provideAppIconPreference()
      }

      @JvmStatic
      fun create(): Factory<AppIconPreference> = this

      override fun invoke(): AppIconPreference {
          return newInstance()
      }
  }
}
