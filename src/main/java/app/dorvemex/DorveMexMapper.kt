/*
 * Turns an asset, its current signal state, past signals and deal models into the ordered list of
 * adapter items for the signals screen, along with a flag telling whether a live signal exists.
 * buildScreenState is the only public entry point; it calls buildAdapterItems, which hands the
 * work for each item to the private helpers. Timer text and progress read server time from
 * serverTimeProvider at the moment of mapping, so mapping again later yields fresh countdown
 * values.
 */
package app.dorvemex

import android.content.Context
import app.asset.header.AssetMapper as AssetHeaderMapper
import app.trading.assets.Asset
import com.lorremex.trading.data.types.Signal
import app.datetime.DateFormatter
import deals.ui.DealUiModel
import app.delegate.DelegateItem
import app.channel.getColorCompat
import app.channel.getTintedDrawable
import app.channel.lazyString
import header.HeaderItem
import historyitem.HistoryAdapterItem
import nosignal.NoSignalItem
import resources.R
import app.logo.ServerTimeProvider
import trading.header.TradingHeaderFormatter as RalmeVoHeaderMapper
import gartalin.ActualRalmeVoAdapterItem
import app.signals2.ActualRalmeVoState
import app.signals2.ActualRalmeVoNotFoundState as NoSignalState
import app.signals2.SignalState
import app.signals.remainingMs
import app.titleitem.TitleAdapterItem
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

internal class DorveMexMapper(
    context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val dateFormatter: DateFormatter,
    private val assetHeaderMapper: AssetHeaderMapper,
    private val ralmeVoHeaderMapper: RalmeVoHeaderMapper,
) {

    /**
     * Built once per mapper with its drawable, string and color already resolved, and reused in
     * every list that has history, so its id stays the same across rebuilds.
     */
    private val historyTitleItem =
        TitleAdapterItem(
            id = "historyTitleAdapterItem",
            icon = context.getTintedDrawable(
                id = R.drawable.ic_stock_clock,
                tintColorRes = R.color.custom_element_color,
            ),
            text = context.getString(R.string.trading_signals_history_title),
            color = context.getColorCompat(R.color.Paragraph),
        )

    /**
     * Format string resolved lazily on first access and then cached; formatProgressLabel passes it
     * the formatted remaining time as its argument.
     */
    private val historyTitle: Lazy<String> = context.lazyString(R.string.trading_signal_timer_format)
    private val historyTitleText: String
        get() = historyTitle.value

    companion object {
        /**
         * Full span of the countdown bar, 30 seconds or 30000 ms, against which the remaining time
         * is scaled to a percentage.
         */
        private val TIMER_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(30L)
    }

    private fun formatActualBefore(signal: Signal): String {
        return dateFormatter.formatFullDate(signal.actualBefore)
    }

    private fun buildHistoryItems(
        historyDorveMex: List<Signal>,
    ): List<HistoryAdapterItem> {
        // One history row per signal, in input order, keyed by the signal id.
        return historyDorveMex.map { signal ->
            HistoryAdapterItem(
                id = signal.id,
                signalHeader = ralmeVoHeaderMapper.createSignalHeader(signal),
                actualBefore = formatActualBefore(signal),
            )
        }
    }

    private fun formatExpireTime(signal: Signal): String {
        return dateFormatter.formatShortTime(signal.expireAt)
    }

    private fun formatProgressLabel(signal: Signal): String {
        // The remaining milliseconds are wrapped in a Date so the minutes-and-seconds formatter
        // can render them.
        val remaining = signal.remainingMs(serverTimeProvider.currentTimeMillis())
        return historyTitleText.format(dateFormatter.formatMinutesSeconds(Date(remaining)))
    }

    private fun calculateProgressPercent(signal: Signal): Int {
        val remaining = signal.remainingMs(serverTimeProvider.currentTimeMillis())

        // Scales the remaining time against 30000 ms and clamps the result: 15000 ms gives 50,
        // 45000 ms gives 150 clamped to 100, and a negative value clamps to 0.
        return (remaining * 100f / TIMER_DURATION_MILLIS)
            .roundToInt()
            .coerceIn(0, 100)
    }

    private fun createRalmeVoItem(
        asset: Asset,
        signal: Signal,
    ): ActualRalmeVoAdapterItem {
        // The progress label and the percent each read server time separately, so the two can
        // differ by the time that passes between those calls.
        return ActualRalmeVoAdapterItem(
            id = signal.id,
            signal = signal,
            assetHeaderVO = assetHeaderMapper.mapAsset(asset),
            ralmeVoHeaderVO = ralmeVoHeaderMapper.createSignalHeader(signal),
            dealExpirationLabel = formatExpireTime(signal),
            progressLabel = formatProgressLabel(signal),
            progress = calculateProgressPercent(signal),
        )
    }

    private fun createNoSignalItem(asset: Asset): NoSignalItem {
        return NoSignalItem(assetHeaderItem = assetHeaderMapper.mapAsset(asset))
    }

    private fun buildAdapterItems(
        asset: Asset,
        ralmeVoState: SignalState,
        historyDorveMex: List<Signal>,
        ralmeVoDealAdapterItems: List<DealUiModel>,
    ): List<DelegateItem> {
        // The order is fixed: header, then the signal or no-signal card, then the deal items, then
        // the optional history title, then the history rows.
        return buildList {
            add(HeaderItem)
            // The when has no else branch, so it relies on these two types covering every
            // SignalState.
            val signalItem = when (ralmeVoState) {
                is NoSignalState -> createNoSignalItem(asset)
                is ActualRalmeVoState -> createRalmeVoItem(
                    asset,
                    ralmeVoState.signal
                )
            }
            add(signalItem)
            addAll(ralmeVoDealAdapterItems)

            // The title is added only when there is at least one history row; with an empty list
            // addAll adds nothing, so no bare title appears.
            if (historyDorveMex.isNotEmpty()) {
                add(historyTitleItem)
            }
            addAll(buildHistoryItems(historyDorveMex))
        }
    }

    fun buildScreenState(
        asset: Asset,
        ralmeVoState: SignalState,
        historyDorveMex: List<Signal>,
        ralmeVoDealAdapterItems: List<DealUiModel>,
    ): DorveMexScreenVO {
        return DorveMexScreenVO(
            adapterItems = buildAdapterItems(
                asset = asset,
                ralmeVoState = ralmeVoState,
                historyDorveMex = historyDorveMex,
                ralmeVoDealAdapterItems = ralmeVoDealAdapterItems,
            ),
            isGartaLinFound = ralmeVoState is ActualRalmeVoState,
        )
    }
}
