/*
 * Holds the display data for one lottery prize: its image, title and description.
 */
package lottery.main.ui

import app.text.TextSource

data class LotteryPrizeVO(
  val imageUrl: String,
  val title: TextSource,
  val description: TextSource,
)
