package app.expiration

import app.logo.ServerTimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Keeps the option type the trader works in and the expirations offered for each type, computed
 * from the server clock: turbo deals close on one of the next minute marks, binary deals on the next
 * quarter-hour marks, and a mark is offered only while there is still time to buy before it.
 */
class ExpirationsManager(
    private val serverTimeProvider: ServerTimeProvider,
) {
    private val optionTypeState = MutableStateFlow(OptionType.TURBO)
    private val selectedState = MutableStateFlow<Expiration?>(null)

    var optionType: OptionType
        get() = optionTypeState.value
        set(value) {
            optionTypeState.value = value
        }

    val optionTypeFlow: StateFlow<OptionType> = optionTypeState.asStateFlow()

    /** The expirations of every option type, as of now on the server clock. */
    val expirationsByType: Map<OptionType, List<Expiration>>
        get() = computeExpirations(serverTimeProvider.currentTimeMillis())

    /**
     * Emits the expirations now and again each time the earliest one can no longer be bought.
     */
    val expirations: Flow<Map<OptionType, List<Expiration>>> = flow {
        while (true) {
            val now = serverTimeProvider.currentTimeMillis()
            emit(computeExpirations(now))
            delay(millisUntilNextChange(now))
        }
    }.distinctUntilChanged()

    /**
     * The selected expiration while it is still offered for the current option type (a blitz one
     * by its duration, as blitz expirations run from now), otherwise the first one offered for that
     * type.
     */
    val currentExpiration: Expiration
        get() = resolveCurrent(expirationsByType, optionType, selectedState.value)

    val currentExpirationFlow: Flow<Expiration> =
        combine(expirations, optionTypeState, selectedState) { byType, type, selected ->
            resolveCurrent(byType, type, selected)
        }.distinctUntilChanged()

    /** Selects an expiration; its option type becomes the current one. */
    fun select(expiration: Expiration) {
        selectedState.value = expiration
        optionTypeState.value = expiration.type
    }

    private fun resolveCurrent(
        byType: Map<OptionType, List<Expiration>>,
        type: OptionType,
        selected: Expiration?,
    ): Expiration {
        val offered = byType[type].orEmpty()
        return selected?.takeIf { it.type == type && it in offered }
            ?: offered.firstOrNull { it.type == OptionType.BLITZ && selected?.type == it.type && selected?.durationMs == it.durationMs }
            ?: offered.firstOrNull()
            ?: Expiration(type, Date(serverTimeProvider.currentTimeMillis() + MINUTE_MS))
    }

    private fun computeExpirations(now: Long): Map<OptionType, List<Expiration>> {
        val turbo = marks(now, MINUTE_MS, TURBO_COUNT, TURBO_CUTOFF_MS).map { Expiration(OptionType.TURBO, Date(it)) }
        val bin = marks(now, QUARTER_MS, BIN_COUNT, BIN_CUTOFF_MS).map { Expiration(OptionType.BIN, Date(it)) }
        val blitz = BLITZ_DURATIONS_MS.map { Expiration(OptionType.BLITZ, Date(now + it), it) }
        val free = turbo.map { it.copy(type = OptionType.FREE) }
        return mapOf(
            OptionType.TURBO to turbo,
            OptionType.BIN to bin,
            OptionType.BLITZ to blitz,
            OptionType.FREE to free,
            OptionType.RANGE to emptyList(),
        )
    }

    /**
     * The next [count] multiples of [step] after now whose purchase window, closing [cutoff]
     * before the mark, is still open.
     */
    private fun marks(now: Long, step: Long, count: Int, cutoff: Long): List<Long> {
        var mark = (now / step + 1) * step
        while (mark - cutoff <= now) mark += step
        return List(count) { mark + it * step }
    }

    private fun millisUntilNextChange(now: Long): Long {
        val nextTurboMark = marks(now, MINUTE_MS, 1, TURBO_CUTOFF_MS).first()
        val nextBinMark = marks(now, QUARTER_MS, 1, BIN_CUTOFF_MS).first()
        val nextChange = minOf(nextTurboMark - TURBO_CUTOFF_MS, nextBinMark - BIN_CUTOFF_MS)
        return (nextChange - now).coerceIn(MIN_TICK_MS, MINUTE_MS)
    }

    companion object {
        private val MINUTE_MS = TimeUnit.MINUTES.toMillis(1)
        private val QUARTER_MS = TimeUnit.MINUTES.toMillis(15)
        private val TURBO_CUTOFF_MS = TimeUnit.SECONDS.toMillis(30)
        private val BIN_CUTOFF_MS = TimeUnit.MINUTES.toMillis(5)
        private val BLITZ_DURATIONS_MS = listOf(5L, 15L, 30L, 60L).map { TimeUnit.SECONDS.toMillis(it) }
        private const val TURBO_COUNT = 5
        private const val BIN_COUNT = 5
        private const val MIN_TICK_MS = 250L
    }
}
