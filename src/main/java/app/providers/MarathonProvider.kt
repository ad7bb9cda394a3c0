/*
 * Supplies MarathonProvider, an AccountState of MarathonRepository with no members of its own,
 * through a singleton Factory.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import com.lorremex.trading.modules.marathon.MarathonRepository

/**
 * Internal provider for [MarathonRepository].
 */
internal class MarathonProvider : AccountState<MarathonRepository> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<MarathonProvider> {
        /**
         * Calls the no-argument constructor directly, since the class holds no state to set up.
         */
        @JvmStatic
        fun newInstance(): MarathonProvider = MarathonProvider()

        @JvmStatic
        fun create(): Provider<MarathonProvider> = this

        override fun invoke() = newInstance()
    }
}
