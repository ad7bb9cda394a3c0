package app.assets.list

import reviewer.ReviewerModeDomain
import app.status.StatusUseCase
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.isNotFree
import com.lorremex.trading.data.types.status.isVipAtLeast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import trading.state.TradingState
import trading.state.UndefinedTradingState
import trading.state.TradingStateProvider

/**
 * UseCase для проверки доступности календаря
 *
 * Объединяет данные из:
 * - AssetAvailabilityUseCase
 * - StatusUseCase (user status)
 * - TradingStateUseCase (trading state)
 *
 * Crypto Calendar доступен только для пользователей со статусом != FREE,
 * crypto-контент - только для статуса >= VIP
 */
class CalendarAvailabilityUseCase(
    private val assetAvailabilityUseCase: ReviewerModeDomain,
    private val statusUseCase: StatusUseCase,
    private val tradingStateUseCase: TradingStateProvider,
    private val calendarAvailabilityConfig: FeatureToggleUseCase,
) {

    /**
     * Получить реактивный поток с текущей информацией о доступности календаря.
     */
    fun calendarAvailabilityFlow(): Flow<CalendarAvailability> =
        tradingStateUseCase.observeTradingState().combine(statusUseCase.getUserStatusFlow()) { tradingState, userStatus ->
            getCalendarAvailability(tradingState, userStatus)
        }

    /**
     * Получить информацию о доступности календаря
     */
    fun getCurrentCalendarAvailability(): CalendarAvailability {
        // Reads each value once, so later changes are not reflected; use calendarAvailabilityFlow
        // to follow updates.
        val tradingState = tradingStateUseCase.currentTradingState()
        val userStatus = statusUseCase.getUserStatus()

        return getCalendarAvailability(tradingState, userStatus)
    }

    /**
     * Shared by the flow and the snapshot getter, so both apply identical rules. A null status
     * turns off both crypto flags.
     */
    private fun getCalendarAvailability(tradingState: TradingState, userStatus: UserStatus?): CalendarAvailability {
        val isCalendarEnabled = calendarAvailabilityConfig.isCalendarEnabled

        val hasTradingState = tradingState !is UndefinedTradingState
        // All five conditions must hold; UndefinedTradingState, a FREE status or reviewer mode turns it
        // off even when the calendar is enabled.
        val isCryptoCalendarEnabled = isCalendarEnabled &&
            userStatus != null &&
            userStatus.isNotFree() &&
            assetAvailabilityUseCase.isNotReviewer &&
            hasTradingState

        // Requires isCryptoCalendarEnabled, so content is never available without the crypto
        // calendar.
        val isCryptoContentAvailable = isCryptoCalendarEnabled &&
            (userStatus?.isVipAtLeast() ?: false)

        return CalendarAvailability(
            isCalendarEnabled = isCalendarEnabled,
            isCryptoCalendarEnabled = isCryptoCalendarEnabled,
            isCryptoContentAvailable = isCryptoContentAvailable,
        )
    }
}
