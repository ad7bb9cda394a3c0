package app.money.di

import android.content.Context
import app.contacts2.ContactsRepository
import app.cookies.TradingApiServices
import app.stories.scope.ScreenScope
import cashier.blocking.BlockedMessageProvider
import com.lorremex.trading.modules.brironia.blocked.CashierBlockedPresenter
import dispatchers.DispatchersProvider

/**
 * The money part's dependencies, each created once for the process. The app's start builds it with
 * its own TradingApiServices and installs it with [set]; the money screens ask it for their
 * presenters.
 */
class MoneyGraph(
    private val context: Context,
    private val apiServices: () -> TradingApiServices,
    private val screenScope: ScreenScope = ScreenScope(DispatchersProvider()),
) {
    val contactsRepository: ContactsRepository by lazy { ContactsRepository(context, apiServices()) }

    val blockedMessageProvider: BlockedMessageProvider by lazy { BlockedMessageProvider(context) }

    fun cashierBlockedPresenter(): CashierBlockedPresenter =
        CashierBlockedPresenter(screenScope, contactsRepository, blockedMessageProvider)

    companion object {
        @Volatile
        private var instance: MoneyGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): MoneyGraph =
            checkNotNull(instance) { "MoneyGraph is not set: the app's start must call MoneyGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: MoneyGraph) {
            instance = graph
        }
    }
}
