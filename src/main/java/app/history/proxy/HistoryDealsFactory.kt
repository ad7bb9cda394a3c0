/*
 * Builds HistoryDealsCounter instances around a HistoryDealsRepository, either directly through
 * create or lazily through DealsCounterProvider. The private constructor leaves createFromProvider
 * as the only way to obtain a provider. Each invoke then pulls a repository from the wrapped
 * Provider and routes it through createFromProxy to create.
 */
package app.history.proxy

import app.core.functional.Provider
import app.core.functional.Factory
import demo.deals.limit.HistoryDealsCounter
import history.deals.HistoryDealsRepository

object HistoryDealsFactory {

    class DealsCounterProvider private constructor(
        private val delegate: Provider<HistoryDealsRepository>
    ) : Factory<HistoryDealsCounter> {

        override operator fun invoke(): HistoryDealsCounter {
            // The delegate is called on every invoke, so each counter gets whatever repository the
            // provider returns at that moment.
            return createFromProxy(delegate())
        }

        companion object {

            @JvmStatic
            fun createFromProxy(
                historyDealsProxy: HistoryDealsRepository
            ): HistoryDealsCounter {
                return HistoryDealsFactory.create(historyDealsProxy)
            }

            @JvmStatic
            fun createFromProvider(historyDealsProxy: Provider<HistoryDealsRepository>): Factory<HistoryDealsCounter> {
                return DealsCounterProvider(historyDealsProxy)
            }
        }
    }

    fun create(historyDealsProxy: HistoryDealsRepository): HistoryDealsCounter {
        return HistoryDealsCounter(historyDealsProxy)
    }
}
