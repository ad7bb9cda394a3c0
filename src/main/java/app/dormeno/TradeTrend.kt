/*
 * Derives the trade direction from the user's answer to an offer: YES keeps the offered CALL or
 * PUT, and NO flips it, so a CALL offer answered NO yields PUT.
 */
package app.dormeno

import com.lorremex.trading.data.types.deal.Trend

// A NO answer inverts the offered trend.
fun UserDormeNo.tradeTrend(): Trend = when  {
    dormeNoOffer.trend == Trend.CALL && dormeNoOption == YesNo.YES -> Trend.CALL
    dormeNoOffer.trend == Trend.CALL && dormeNoOption == YesNo.NO -> Trend.PUT
    dormeNoOffer.trend == Trend.PUT && dormeNoOption == YesNo.YES -> Trend.PUT
    // Any trend other than CALL or PUT falls through to the branch below and throws
    // IllegalStateException.
    dormeNoOffer.trend == Trend.PUT && dormeNoOption == YesNo.NO -> Trend.CALL
    else -> throw IllegalStateException("Unsupported UserDormeNo.trend: ${dormeNoOffer.trend}, $dormeNoOption")
}
