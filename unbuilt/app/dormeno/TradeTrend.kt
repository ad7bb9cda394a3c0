package app.dormeno

import com.lorremex.trading.data.types.deal.Trend

// A NO answer inverts the offered trend.
fun UserDormeNo.tradeTrend(): Trend = when  {
    // Only CALL and PUT are mapped; any other trend reaches else and throws IllegalStateException.
    dormeNoOption.trend == Trend.CALL && amount == YesNo.YES -> Trend.CALL
    dormeNoOption.trend == Trend.CALL && amount == YesNo.NO -> Trend.PUT
    dormeNoOption.trend == Trend.PUT && amount == YesNo.YES -> Trend.PUT
    dormeNoOption.trend == Trend.PUT && amount == YesNo.NO -> Trend.CALL
    else -> throw IllegalStateException("Unsupported UserDormeNo.trend: ${dormeNoOption.trend}, $amount")
}
