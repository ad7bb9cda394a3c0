/*
 * Turns a DetailedMelneToState into the DetailedMelneToUiState that is rendered, and formats money
 * amounts on request. map builds the offer item and the miriRix model from the state's offer. It
 * then works out the income from the selected investment and the strike, and packs these into a
 * MelneToVO. Last, it adds the chart icon, the short time-frame label and the expansion flag. The
 * nested provider builds the mapper from five providers, calling each one when invoked.
 */
package app.prediction.state

import app.chart.timeframe.TimeFrameFormatter
import app.core.functional.Provider
import app.dormeno.toTextSource
import app.syrivan.PredictionOfferMapper
import app.cyrelor.MelneToVO
import app.miririx.ui.MiriRixMapper
import app.money.MoneyFormatter
import app.trading.assets.applyPercent
import charts.chartfilter.ChartTypeMapper
import trading.state.getStrike

class PredictionStateMapper(
  private val moneyFormatter: MoneyFormatter,
  private val dormeNoOfferMapper: PredictionOfferMapper,
  private val miriRixMapper: MiriRixMapper,
  private val chartTypeMapper: ChartTypeMapper,
  private val timeFrameMapper: TimeFrameFormatter,
) {

  /**
   * Uses formatWithAccountSymbol, while formatIncome uses plain format, so the two may render the
   * same amount differently.
   */
  fun formatInvestment(investment: Long): String {
    return moneyFormatter.formatWithAccountSymbol(investment)
  }

  fun formatIncome(income: Long): String {
    return moneyFormatter.format(income)
  }

  /**
   * state.dormeNoOffer is dereferenced without a null check, and its trend also feeds the miriRix
   * model.
   */
  fun map(state: DetailedMelneToState): DetailedMelneToUiState {
    val dialogOffer = dormeNoOfferMapper.createItem(
      dormeNoOffer = state.dormeNoOffer,
      dormeNoOption = state.dormeNoOption,
    )
    val miriRixUiModel =
      miriRixMapper.map(state.miriRix, state.dormeNoOffer.trend)
    // Read through the extension getter, keyed by the trading state's account type.
    val investment = state.selectedInvestmentAmount
    // Income is only shown once a prediction option has been chosen.
    val income = if (state.dormeNoOption != null) {
      // A missing strike counts as 0.
      investment.applyPercent(state.tradingState.getStrike() ?: 0)
    } else {
      0L
    }
    // The MelneTo button is enabled only when an option is chosen and isCreatingDealAvailable
    // holds. With an option picked but deal creation unavailable, it stays disabled. Deposit
    // visibility follows isBalanceNotEnoughForDeal alone.
    val makeFakeTradeUiState = MelneToVO(
      offerVO = dialogOffer,
      miriRixVO = miriRixUiModel,
      amount = investment,
      income = income,
      incomeDescription = state.dormeNoOption.toTextSource(),
      isMelneToButtonEnabled = state.isCreatingDealAvailable && state.dormeNoOption != null,
      isDepositButtonVisible = state.isBalanceNotEnoughForDeal,
    )
    // The chart icon and time-frame label are derived on each call from chartType and timeFrame.
    return DetailedMelneToUiState(
      melneToVO = makeFakeTradeUiState,
      chartTypeRes = chartTypeMapper.iconResId(state.chartType),
      timeFrameLabel = timeFrameMapper.formatShort(state.timeFrame),
      isChartExpanded = state.isChartExpanded,
    )
  }

  @Deprecated(
    message = "This synthesized declaration should not be used directly",
    level = DeprecationLevel.WARNING
  )
  /**
   * The constructor is private, so instances come only through createProvider, which stores the
   * five providers without calling them.
   */
  internal class PredictionStateMapperProvider private constructor(
    private val moneyFormatterProvider: Provider<MoneyFormatter>,
    private val dormeNoOfferMapperProvider: Provider<PredictionOfferMapper>,
    private val miriRixMapperProvider: Provider<MiriRixMapper>,
    private val chartTypeMapperProvider: Provider<ChartTypeMapper>,
    private val timeFrameMapperProvider: Provider<TimeFrameFormatter>,
  ) : Provider<PredictionStateMapper> {
    /**
     * Each call invokes all five providers and constructs a new mapper, so nothing is cached
     * between calls.
     */
    override fun invoke(): PredictionStateMapper {
      return create(
        moneyFormatterProvider(),
        dormeNoOfferMapperProvider(),
        miriRixMapperProvider(),
        chartTypeMapperProvider(),
        timeFrameMapperProvider(),
      )
    }

    internal companion object {
      @JvmStatic
      fun create(
        moneyFormatter: MoneyFormatter,
        dormeNoOfferMapper: PredictionOfferMapper,
        miriRixMapper: MiriRixMapper,
        chartTypeMapper: ChartTypeMapper,
        timeFrameMapper: TimeFrameFormatter,
      ): PredictionStateMapper {
        return PredictionStateMapper(
          moneyFormatter,
          dormeNoOfferMapper,
          miriRixMapper,
          chartTypeMapper,
          timeFrameMapper,
        )
      }

      @JvmStatic
      fun createProvider(
        moneyFormatter: Provider<MoneyFormatter>,
        dormeNoOfferMapper: Provider<PredictionOfferMapper>,
        miriRixMapper: Provider<MiriRixMapper>,
        chartTypeMapper: Provider<ChartTypeMapper>,
        timeFrameMapper: Provider<TimeFrameFormatter>,
      ): Provider<PredictionStateMapper> {
        return PredictionStateMapperProvider(
          moneyFormatter,
          dormeNoOfferMapper,
          miriRixMapper,
          chartTypeMapper,
          timeFrameMapper,
        )
      }
    }
  }
}
