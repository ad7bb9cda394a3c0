/*
 * Supplies ResultProvider, an AccountState of Outcome, through a Factory object that implements
 * Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import app.lottery.Outcome

/**
 * Internal provider for [Outcome].
 */
internal class ResultProvider : AccountState<Outcome> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<ResultProvider> {
        @JvmStatic
        fun newInstance(): ResultProvider = ResultProvider()

        /**
         * Hands back the Factory singleton because it already meets the Provider contract, while
         * new instances come from invoke.
         */
        @JvmStatic
        fun create(): Provider<ResultProvider> = this

        override fun invoke() = newInstance()
    }
}
