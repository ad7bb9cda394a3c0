/*
 * Makes LotteryProvider instances, each an AccountState of LotteryRepository, available through a
 * Factory object that implements Provider.
 */
package app.providers

import app.core.functional.Provider
import app.dependency.AccountState
import com.lorremex.trading.modules.lottery.LotteryRepository

/**
 * Internal provider for [LotteryRepository].
 */
internal class LotteryProvider : AccountState<LotteryRepository> {
    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
    object Factory : Provider<LotteryProvider> {
        @JvmStatic
        fun newInstance(): LotteryProvider = LotteryProvider()

        /**
         * Returns the Factory object itself, so invoking it twice yields two distinct
         * LotteryProvider objects.
         */
        @JvmStatic
        fun create(): Provider<LotteryProvider> = this

        override fun invoke() = newInstance()
    }
}
