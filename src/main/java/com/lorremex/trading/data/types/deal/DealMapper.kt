/*
 * Converts raw deal records into domain deal objects by choosing a branch from the record's
 * subtype. CFD records always become a CfdDeal whose deal rate is chosen by trend. BO records
 * become a DRT deal, a binary or tournament deal, or null when neither group of required fields is
 * complete. The list overload drops those nulls. The class holds no state, so one instance can be
 * reused across calls.
 */
package com.lorremex.trading.data.types.deal

import com.lorremex.trading.data.types.deal.Trend

/**
 * Maps [DealData] to [Deal].
 */
internal class DealMapper {
  /**
   * The when compiles without an else only because these two subtypes cover every DealData case.
   * The result is nullable because the BO branch can yield null.
   */
  fun map(dealData: DealData) = when (dealData) {
    is BoDealData -> mapBoDeal(dealData)
    is CfdDealData -> mapCfdDeal(dealData)
  }

  /**
   * Records that map to null are skipped, and the remaining deals keep their input order. An empty
   * list gives an empty list.
   */
  fun map(dealsData: List<DealData>) = dealsData.mapNotNull { map(it) }

  private fun mapCfdDeal(dealData: CfdDealData) = CfdDeal(
    uuid = dealData.uuid,
    assetRic = dealData.assetRic,
    assetName = dealData.assetName,
    trend = dealData.trend,
    amount = dealData.amount,
    dealStatus = dealData.dealStatus,
    dealType = dealData.dealType,
    createdAt = dealData.createdAt,
    openQuoteCreatedAt = dealData.openQuoteCreatedAt,
    finishedAt = dealData.finishedAt,
    revenue = dealData.revenue,
    tradingType = TradingType.CFD,
    dealRate = getDealRate(dealData),
    openBid = dealData.openBid,
    openAsk = dealData.openAsk,
    stopLossPct = dealData.stopLossPct,
    takeProfitPct = dealData.takeProfitPct,
    leverage = dealData.leverage,
    errorMessage = dealData.reason
  )

  private fun mapBoDeal(dealData: BoDealData): Deal? {
    // A deal carrying range data is treated as DRT even if it also looks like a binary deal
    return when {
      // These requireNotNull calls cannot throw, because isDrtDeal already checked the same three
      // fields; they only narrow the types. The range is centred on the open rate, so openRate
      // 1.2000 with radius 0.0050 gives 1.1950 to 1.2050.
      isDrtDeal(dealData) -> DrtDeal(
        uuid = dealData.uuid,
        assetRic = dealData.assetRic,
        assetName = dealData.assetName,
        amount = dealData.amount,
        dealStatus = dealData.dealStatus,
        dealType = dealData.dealType,
        createdAt = dealData.createdAt,
        openQuoteCreatedAt = dealData.openQuoteCreatedAt,
        finishedAt = dealData.finishedAt,
        tradingType = TradingType.DRT,
        dealRate = dealData.openRate,
        openRate = dealData.openRate,
        revenue = dealData.payment,
        paymentRate = dealData.paymentRate,
        win = dealData.win,
        id = dealData.id,
        closeRate = dealData.closeRate,
        distanceMax = dealData.openRate + requireNotNull(dealData.radius),
        distanceMin = dealData.openRate - dealData.radius,
        assetId = requireNotNull(dealData.assetId),
        radius = dealData.radius,
        rangeStartedAt = requireNotNull(dealData.rangeStartedAt)
      )
      // isBinDeal has already checked that trend and optionType are non-null, so requireNotNull
      // here only narrows them.
      isBinDeal(dealData) -> BinDeal(
        uuid = dealData.uuid,
        assetRic = dealData.assetRic,
        assetName = dealData.assetName,
        trend = requireNotNull(dealData.trend),
        amount = dealData.amount,
        dealStatus = dealData.dealStatus,
        dealType = dealData.dealType,
        createdAt = dealData.createdAt,
        openQuoteCreatedAt = dealData.openQuoteCreatedAt,
        finishedAt = dealData.finishedAt,
        tradingType = getTradingType(dealData),
        dealRate = dealData.openRate,
        openRate = dealData.openRate,
        closeRate = dealData.closeRate,
        payment = dealData.payment,
        paymentRate = dealData.paymentRate,
        optionType = requireNotNull(dealData.optionType),
        win = dealData.win,
        id = dealData.id,
        tournamentId = dealData.tournamentId
      )
      else -> null
    }
  }

  /**
   * A PUT deal takes the opening bid and a CALL deal takes the opening ask.
   */
  private fun getDealRate(dealData: CfdDealData) = when (dealData.trend) {
    Trend.PUT -> dealData.openBid
    Trend.CALL -> dealData.openAsk
  }

  /**
   * Any non-null tournamentId marks the deal as a tournament deal, whatever its other fields hold.
   */
  private fun getTradingType(dealData: BoDealData) = when {
    dealData.tournamentId != null -> TradingType.TOURNAMENT
    else -> TradingType.BIN
  }

  private fun isBinDeal(dealData: BoDealData): Boolean {
    return dealData.trend != null && dealData.optionType != null
  }

  private fun isDrtDeal(dealData: BoDealData): Boolean {
    return dealData.radius != null && dealData.assetId != null && dealData.rangeStartedAt != null
  }
}
