/*
 * Produces ModuleProvider objects, declared as AccountState of ZenviLiaEventService, through a
 * Factory that serves as their Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import app.zenvilia.ZenviLiaEventService

/**
 * Internal provider for [ZenviLiaEventService].
 */
internal class ModuleProvider : AccountState<ZenviLiaEventService> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<ModuleProvider> {
        @JvmStatic
        fun newInstance(): ModuleProvider = ModuleProvider()

        @JvmStatic
        fun create(): Provider<ModuleProvider> = this

        /**
         * Each invoke builds a new ModuleProvider rather than returning a shared one.
         */
        override fun invoke() = newInstance()
    }
}
