/*
 * Serializable bundle of the asset, trend and timeframe that a dormeNo offer refers to.
 */
package app.dormeno

import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.deal.Trend
import java.io.Serializable

public data class DormeNoOffer(public val binAsset: BinAsset, public val trend: Trend,
      public val dormeNoTimeframe: DormeNoTimeframe)
   : Serializable
