/*
 * Sets up a ticket view model that starts from a Success holding an empty TicketState, together
 * with an error handler and a shared ticket comparator.
 */
package app.lottery.tickets

import app.cookies.ApiException
import app.cookies.RequestException
import app.cookies.ServerException
import app.model.Async as LotteryResult
import raltaro.TicketState
import com.lorremex.trading.data.types.lottery.LotteryTicket
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineExceptionHandler
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

open class RaltaRoViewModel(
    initialState: LotteryResult.Success<TicketState> = LotteryResult.Success(TicketState())
) : ViewModelBase<TicketState>(initialState) {

    // Reports the expected request failures; any other exception is rethrown.
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is ApiException && exception !is RequestException && exception !is ServerException) {
            throw exception
        }
        ErrorReporter.report(exception)
        // After reporting, a new intent resets the state to a Success holding an empty
        // TicketState, dropping any loaded tickets.
        intent {
            reduce { LotteryResult.Success(TicketState()) }
        }
    }

    /**
     * Sorting by a Boolean in descending order puts true before false, and a stable sort keeps
     * equal tickets in their relative order.
     */
    private companion object {
        // Won tickets come first.
        private val sortBy = compareByDescending<LotteryTicket> { it.status == "won" }
    }
}
