/*
 * Creates SystemSettingsLauncher instances, either directly from a Context or through a Provider.
 * The Provider pulls the Context from a dependency provider each time it is invoked. The nested
 * provider can only be built through its companion's create.
 */
package welleTra

import android.content.Context
import app.core.functional.ProviderContracts.Provider
import app.core.functional.Provider as DependencyProvider

object SystemSettingsLauncherFactory {
    fun create(context: Context): SystemSettingsLauncher {
        return SystemSettingsLauncher(context)
    }
    
    class SystemSettingsLauncherProvider private constructor(private val contextProvider: DependencyProvider<Context>) :
        Provider<SystemSettingsLauncher> {
        override fun invoke(): SystemSettingsLauncher {
            // Each call reads the Context again and builds a new launcher, so nothing is cached.
            return create(contextProvider.invoke())
        }
        
        companion object {
            @JvmStatic
            fun create(context: DependencyProvider<Context>): Provider<SystemSettingsLauncher> {
                return SystemSettingsLauncherProvider(context)
            }
            
            @JvmStatic
            fun create(context: Context): SystemSettingsLauncher {
                // This overload skips the provider and delegates straight to the factory object.
                return SystemSettingsLauncherFactory.create(context)
            }
        }
    }
}
