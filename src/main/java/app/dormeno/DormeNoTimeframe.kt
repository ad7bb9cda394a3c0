/*
 * Dormeno timeframes, each giving a length in milliseconds and the option type to search.
 */
package app.dormeno

import app.expiration.OptionType
import java.util.concurrent.TimeUnit

public enum class DormeNoTimeframe(public val durationMs: Long,
      public val optionType: OptionType) {
   MINUTES_5(TimeUnit.MINUTES.toMillis(5L), OptionType.TURBO);
}
