/*
 * Maps benefit names to their display data: difficulty level, title, description, icon and type.
 * Each lookup is a separate string `when` table. getTitle, getBenefitIcon and getDescription throw
 * IllegalStateException on an unknown name, while getDifficulty returns null. Adding a benefit
 * therefore means adding its name to every table. The held Context is read only by getDescription
 * and getPlaceholder, which return resolved Strings; getTitle and getBenefitIcon return TextSource
 * values built with fromResource.
 */
package benefits

import android.content.Context
import CalveVik.BenefitCatalog.BenefitKind
import CalveVik.BenefitCatalog.BenefitLevel
import com.lorremex.trading.data.types.MarketBenefit
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.text.TextSource
import text.fromResource

class BenefitInfo(private val context: Context) {
    /**
     * Covers 12 names: five EASY, five MEDIUM and two ADVANCED. The level comes from this table,
     * not the name prefix, so "fuji_strategy" is MEDIUM and "heikin_ashi_strategy" is EASY. The
     * three no_deposit_bonus names and any unknown name return null rather than throwing.
     */
    fun getDifficulty(name: String): BenefitLevel? {
        return when (name) {
            "easy_fractal_reversal",
            "easy_awesome_rsi_strategy",
            "easy_drifter_strategy",
            "easy_60_seconds",
            "heikin_ashi_strategy" -> BenefitLevel.EASY
            "medium_moving_average_bollinger_bands",
            "fuji_strategy",
            "medium_roller_coaster_strategy",
            "medium_stochastic_rsi",
            "medium_atr_break_point_strategy"
            -> BenefitLevel.MEDIUM
            "advanced_rsi_macd",
            "advanced_psar_bollinger_bands_strategy"
            -> BenefitLevel.ADVANCED
            else -> null
        }
    }

    /**
     * Accepts the 12 names ranked by getDifficulty plus the three no_deposit_bonus names. All
     * three bonuses share one title resource, so their titles cannot be told apart.
     */
    fun getTitle(name: String): TextSource {
        return when (name) {
            "easy_fractal_reversal" -> fromResource(ResourceIds5.easy_fractal_reversal_title)
            "medium_moving_average_bollinger_bands" -> fromResource(ResourceIds5.medium_moving_average_bollinger_bands_title)
            "fuji_strategy" -> fromResource(ResourceIds5.fuji_strategy_title)
            "easy_awesome_rsi_strategy" -> fromResource(ResourceIds5.easy_awesome_rsi_strategy_title)
            "no_deposit_bonus_10",
            "no_deposit_bonus_25",
            "no_deposit_bonus_50" -> fromResource(ResourceIds5.no_deposit_bonus_title)
            "advanced_rsi_macd" -> fromResource(ResourceIds5.advanced_rsi_macd_title)
            "medium_roller_coaster_strategy" -> fromResource(ResourceIds5.medium_roller_coaster_strategy_title)
            "medium_stochastic_rsi" -> fromResource(ResourceIds5.medium_stochastic_rsi_title)
            "easy_drifter_strategy" -> fromResource(ResourceIds5.easy_drifter_strategy_title)
            "medium_atr_break_point_strategy" -> fromResource(ResourceIds5.medium_atr_break_point_strategy_title)
            "advanced_psar_bollinger_bands_strategy" -> fromResource(ResourceIds5.advanced_psar_bollinger_bands_strategy_title)
            "easy_60_seconds" -> fromResource(ResourceIds5.easy_60_seconds_title)
            "heikin_ashi_strategy" -> fromResource(ResourceIds5.heikin_ashi_strategy_title)
            else -> error("Benefit $name is not supported")
        }
    }

    /**
     * Matching is exact and case-sensitive, so "bonus" or " BONUS" throws instead of mapping to
     * BONUS.
     */
    fun parseType(type: String): BenefitKind {
        return when (type) {
            "BONUS" -> BenefitKind.BONUS
            "STRATEGY" -> BenefitKind.STRATEGY
            else -> error("Unsupported Benefit Type: $type")
        }
    }

    /**
     * Accepts the same 15 names as getTitle, and the three bonuses again share one description.
     */
    fun getDescription(name: String): String {
        val resId = when (name) {
            "easy_fractal_reversal" -> ResourceIds5.easy_fractal_reversal_description
            "medium_moving_average_bollinger_bands" -> ResourceIds5.medium_moving_average_bollinger_bands_description
            "fuji_strategy" -> ResourceIds5.fuji_strategy_description
            "easy_awesome_rsi_strategy" -> ResourceIds5.easy_awesome_rsi_strategy_description
            "no_deposit_bonus_10",
            "no_deposit_bonus_25",
            "no_deposit_bonus_50" -> ResourceIds5.no_deposit_bonus_description
            "advanced_rsi_macd" -> ResourceIds5.advanced_rsi_macd_description
            "medium_roller_coaster_strategy" -> ResourceIds5.medium_roller_coaster_strategy_description
            "medium_stochastic_rsi" -> ResourceIds5.medium_stochastic_rsi_description
            "easy_drifter_strategy" -> ResourceIds5.easy_drifter_strategy_description
            "medium_atr_break_point_strategy" -> ResourceIds5.medium_atr_break_point_strategy_description
            "advanced_psar_bollinger_bands_strategy" -> ResourceIds5.advanced_psar_bollinger_bands_strategy_description
            "easy_60_seconds" -> ResourceIds5.easy_60_seconds_description
            "heikin_ashi_strategy" -> ResourceIds5.heikin_ashi_strategy_description
            else -> error("Benefit $name is not supported")
        }
        // The resource id is resolved before any string is read, so an unsupported name throws
        // before the Context is touched.
        val description = context.getString(resId)

        // Strategies get an extra note appended to their description
        return if (name in MarketBenefit.SupportedBenefits.STRATEGIES) {
            // Whether the note is added depends on membership in
            // MarketBenefit.SupportedBenefits.STRATEGIES, not on this table. A name missing from
            // that set gets no note even if it is ranked by getDifficulty. For example, if
            // "fuji_strategy" is in the set, the result is its description, a blank line, and then
            // the note.
            description.plus("\n\n").plus(context.getString(ResourceIds5.strategy_description_note))
        } else {
            description
        }
    }

    /**
     * Unlike the title and description tables, each of the three no_deposit_bonus names has its
     * own icon resource. This is the only per-bonus distinction besides the name itself.
     */
    fun getBenefitIcon(name: String): TextSource {
        return when (name) {
            "easy_fractal_reversal" -> fromResource(ResourceIds5.easy_fractal_reversal_icon)
            "medium_moving_average_bollinger_bands" -> fromResource(ResourceIds5.medium_moving_average_bollinger_bands_icon)
            "fuji_strategy" -> fromResource(ResourceIds5.fuji_strategy_icon)
            "easy_awesome_rsi_strategy" -> fromResource(ResourceIds5.easy_awesome_rsi_strategy_icon)
            "no_deposit_bonus_10" -> fromResource(ResourceIds5.no_deposit_bonus_10_icon)
            "no_deposit_bonus_25" -> fromResource(ResourceIds5.no_deposit_bonus_25_icon)
            "no_deposit_bonus_50" -> fromResource(ResourceIds5.no_deposit_bonus_50_icon)
            "advanced_rsi_macd" -> fromResource(ResourceIds5.advanced_rsi_macd_icon)
            "medium_roller_coaster_strategy" -> fromResource(ResourceIds5.medium_roller_coaster_strategy_icon)
            "medium_stochastic_rsi" -> fromResource(ResourceIds5.medium_stochastic_rsi_icon)
            "easy_drifter_strategy" -> fromResource(ResourceIds5.easy_drifter_strategy_icon)
            "medium_atr_break_point_strategy" -> fromResource(ResourceIds5.medium_atr_break_point_strategy_icon)
            "advanced_psar_bollinger_bands_strategy" -> fromResource(ResourceIds5.advanced_psar_bollinger_bands_strategy_icon)
            "easy_60_seconds" -> fromResource(ResourceIds5.easy_60_seconds_icon)
            "heikin_ashi_strategy" -> fromResource(ResourceIds5.heikin_ashi_strategy_icon)
            else -> error("Benefit $name is not supported")
        }
    }

    /**
     * Unlike the other lookups, this takes no name, never throws for an unknown benefit, and
     * returns the placeholder string already resolved from the Context.
     */
    fun getPlaceholder(): String {
        return context.getString(ResourceIds5.benefit_placeholder)
    }
}
