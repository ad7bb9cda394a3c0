/*
 * Builds ProfitStorage and PreferencesActivation objects, either directly or through Factory
 * wrappers whose invoke() calls lead back to the plain create functions. StorageProvider holds
 * providers for Context and Gson and pulls one of each on every invoke(), so the lifetimes of
 * those providers decide which instances are shared, while the storage itself is constructed anew
 * on each call. PreferencesActivationProvider needs no inputs, so one object serves as its own
 * factory.
 */
package app.profit.di

import android.content.Context
import app.core.functional.Factory
import com.google.gson.Gson
import com.lorremex.trading.modules.cyraZo.PreferencesActivation
import com.lorremex.trading.modules.cyraZo.ProfitStorage
import app.core.functional.Provider

object CyraZoDependencies {

    fun createStorage(context: Context, gson: Gson): ProfitStorage {
        return ProfitStorage(context, gson)
    }

    fun createPreferences(): PreferencesActivation {
        return PreferencesActivation()
    }

    /**
     * The constructor is private, so createFactory is the only way to obtain an instance.
     */
    class StorageProvider private constructor(
        private val contextProvider: Provider<Context>,
        private val gsonProvider: Provider<Gson>
    ) : Factory<ProfitStorage> {
        override fun invoke(): ProfitStorage {
            return newStorage(contextProvider.invoke(), gsonProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun newStorage(context: Context, gson: Gson): ProfitStorage {
                return CyraZoDependencies.createStorage(context, gson)
            }

            @JvmStatic
            fun createFactory(context: Provider<Context>, gson: Provider<Gson>): Factory<ProfitStorage> {
                return StorageProvider(context, gson)
            }
        }
    }

    object PreferencesActivationProvider : Factory<PreferencesActivation> {
        @JvmStatic
        fun newPreferences(): PreferencesActivation {
            return CyraZoDependencies.createPreferences()
        }

        @JvmStatic
        fun provider(): Factory<PreferencesActivation> = this

        override fun invoke(): PreferencesActivation {
            return newPreferences()
        }
    }
}
