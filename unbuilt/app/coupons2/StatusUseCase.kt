/*
 * Turns coupon responses into BonusContent cards for a list of limited offers. Each from* method
 * picks the card's source type, marks resource, icon, title, value text and background from the
 * coupon's type string and status. It also computes a countdown from the server clock. Icons and
 * the days suffix are read from resources once, when the instance is built, and every card reuses
 * them. A type string outside the handled set makes the lookups throw, and withLoading later
 * refreshes only the loading flag and countdown of a card already built.
 */
package app.coupons2

import app.resources.CouponDrawables
import app.resources.CouponPlurals
import app.resources.CouponResources

import app.channel.formatQuantityString
import app.channel.loadDrawable
import app.datetime.DurationSplitter
import app.logo.ServerTimeProvider
import app.money.MoneyFormatter

import bonuses.available.BonusAvailability
import bonuses.available.BonusContent
import bonuses.available.CouponSourceType
import bonuses.available.LimitedContent

import android.content.Context
import android.graphics.drawable.Drawable

import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon

import java.util.concurrent.TimeUnit

/**
 * Holds no mutable state, but every call reads the server clock again, so the same coupon yields a
 * different countdown over time.
 */
internal class StatusUseCase constructor(
    private val context: Context,
    private val serverTimeProvider: ServerTimeProvider,
    private val moneyFormatter: MoneyFormatter
) {

    companion object {}

    /**
     * Each icon is loaded once per instance, so cards of the same kind hold the same Drawable
     * object.
     */
    private val bonusIcon = context.loadDrawable(CouponDrawables.bonusDrawable)
    private val freeDealsIcon = context.loadDrawable(CouponDrawables.freeDealsDrawable)
    private val bonusDepositIcon = context.loadDrawable(CouponDrawables.depositBonusDrawable)
    /**
     * Read once here; formatTimeLeft puts it after the day count.
     */
    private val timeUnitSuffix = context.getString(CouponResources.timeUnitRes)

    fun fromCommon(
        coupon: CommonCoupon,
        loadingBonuses: Set<String>,
        isEnabled: Boolean
    ): BonusContent {
        // Every card built here is LIMITED and marked as a plug; bonusValueText handles only
        // "free_deals", "bonus" and "deposit_free_deals", so other types throw here.
        return BonusContent(
            id = coupon.coupon.id,
            sourceType = coupon.sourceType(),
            type = BonusAvailability.LIMITED,
            marks = coupon.resMarks(),
            bonusIcon = coupon.drawableIcon(),
            bonusValue = coupon.bonusValueText(),
            bonusLabel = coupon.label(),
            isPlug = true,
            backgroundRes = coupon.backgroundRes(),
            isLoading = coupon.isLoading(loadingBonuses),
            isEnabled = isEnabled,
            limitedContent = coupon.limitedContent()
        )
    }

    fun fromRiskFree(
        coupon: DepositRiskFreeTradesCoupon,
        loadingBonuses: Set<String>,
        isEnabled: Boolean
    ): BonusContent {
        // Same mapping as fromCommon; for "deposit_free_deals" the title and value text depend on
        // whether the status is "issued".
        return BonusContent(
            id = coupon.coupon.id,
            sourceType = coupon.sourceType(),
            type = BonusAvailability.LIMITED,
            marks = coupon.resMarks(),
            bonusIcon = coupon.drawableIcon(),
            bonusValue = coupon.bonusValueText(),
            bonusLabel = coupon.label(),
            isPlug = true,
            backgroundRes = coupon.backgroundRes(),
            isLoading = coupon.isLoading(loadingBonuses),
            isEnabled = isEnabled,
            limitedContent = coupon.limitedContent()
        )
    }

    fun fromDeposit(
        coupon: DepositCoupon,
        isEnabled: Boolean
    ): BonusContent {
        // The value text does not go through bonusValueText and shows the first data entry's bonus
        // as a percent, so 15 gives "+ 15%"; data must be non-empty, because first() throws
        // NoSuchElementException otherwise. Loading is always false here.
        return BonusContent(
            id = coupon.coupon.id,
            sourceType = coupon.sourceType(),
            type = BonusAvailability.LIMITED,
            marks = coupon.resMarks(),
            bonusIcon = coupon.drawableIcon(),
            bonusValue = String.format("+ %s%%", coupon.data.first().bonus),
            bonusLabel = coupon.label(),
            isPlug = true,
            backgroundRes = coupon.backgroundRes(),
            isLoading = false,
            isEnabled = isEnabled,
            limitedContent = coupon.limitedContent()
        )
    }

    fun withLoading(
        coupon: Coupon,
        bonus: BonusContent,
        loadingBonuses: Set<String>
    ): BonusContent {
        // Keeps every other field of the earlier card and recomputes only the loading flag and the
        // countdown, which move as the coupon's status and server time change.
        return bonus.copy(
            isLoading = coupon.isLoading(loadingBonuses),
            limitedContent = coupon.limitedContent()
        )
    }

    private fun Coupon.backgroundRes(): Int {
        // Only a received "deposit_free_deals" coupon gets the alternate background; an issued
        // one, or any other type, gets the default.
        return if (coupon.type == "deposit_free_deals" && coupon.status == "received") {
            CouponResources.receivedBackgroundRes
        } else {
            CouponResources.defaultBackgroundRes
        }
    }

    private fun Coupon.drawableIcon(): Drawable {
        // "bonus", "welcome_bonus_deposit" and "deposit_free_deals" share the plain bonus icon; an
        // unknown type throws IllegalStateException from error().
        return when (coupon.type) {
            "free_deals" -> freeDealsIcon
            "bonus" -> bonusIcon
            "welcome_bonus_deposit" -> bonusIcon
            "deposit_free_deals" -> bonusIcon
            "bonus_deposit" -> bonusDepositIcon
            else -> error("Unsupported coupon type: ${coupon.type}")
        }
    }

    private fun Coupon.label(): String {
        return when (coupon.type) {
            "free_deals" -> {
                // require smart-casts this, so data is read as the CommonCoupon payload; another
                // subclass carrying this type string throws IllegalArgumentException.
                require(this is CommonCoupon)
                String.format(
                    context.getString(CouponResources.freeDealsTitleFormatRes),
                    moneyFormatter.formatSmart(data.amount)
                )
            }
            "bonus" -> context.getString(CouponResources.bonusTitleRes)
            "deposit_free_deals" -> {
                require(this is DepositRiskFreeTradesCoupon)
                // An issued coupon gets a fixed title; any other status formats the risk-free
                // trade amount, which must then be non-null, or !! throws NullPointerException.
                if (coupon.status == "issued") {
                    context.getString(CouponResources.riskFreeIssuedTitleRes)
                } else {
                    context.getString(
                        CouponResources.riskFreeTitleFormatRes,
                        moneyFormatter.formatSmart(data.riskFreeTrades!!.amount)
                    )
                }
            }
            "welcome_bonus_deposit" -> context.getString(CouponResources.welmeRixTitleRes)
            "bonus_deposit" -> context.getString(CouponResources.depositBonusTitleRes)
            else -> error("Unsupported coupon type: ${coupon.type}")
        }
    }

    private fun Coupon.sourceType(): CouponSourceType {
        // These five type strings are the same set that resMarks, drawableIcon and label accept.
        return when (coupon.type) {
            "free_deals" -> CouponSourceType.RISK_FREE_TRADES
            "bonus" -> CouponSourceType.BONUS
            "deposit_free_deals" -> CouponSourceType.DEPOSIT_RISK_FREE_TRADES
            "welcome_bonus_deposit" -> CouponSourceType.WELCOME_BONUS
            "bonus_deposit" -> CouponSourceType.DEPOSIT_BONUS
            else -> error("Unsupported coupon type: ${coupon.type}")
        }
    }

    private fun Coupon.resMarks(): Int {
        return when (coupon.type) {
            "free_deals" -> CouponResources.freeDealsIconRes
            "bonus" -> CouponResources.bonusIconRes
            "deposit_free_deals" -> CouponResources.riskFreeIconRes
            "welcome_bonus_deposit" -> CouponResources.welmeRixIconRes
            "bonus_deposit" -> CouponResources.bonusDepositIconRes
            else -> error("Unsupported coupon type: ${coupon.type}")
        }
    }

    private fun Coupon.bonusValueText(): String {
        return when (coupon.type) {
            "free_deals" -> {
                require(this is CommonCoupon)
                // leverage.toInt() picks the plural form, while the unconverted leverage fills the
                // placeholder.
                context.formatQuantityString(
                    CouponPlurals.backgroundRes,
                    data.leverage.toInt(),
                    data.leverage
                )
            }
            "bonus" -> {
                require(this is CommonCoupon)
                String.format("+ %s", moneyFormatter.formatNoSymbol(data.amount))
            }
            "deposit_free_deals" -> {
                require(this is DepositRiskFreeTradesCoupon)
                // An issued coupon shows its bonus as a percent, so 50 gives "+ 50%"; any other
                // status shows the risk-free leverage, which must be present.
                if (coupon.status == "issued") {
                    String.format("+ %s%%", data.bonus)
                } else {
                    val leverage = data.riskFreeTrades!!.leverage
                    context.formatQuantityString(
                        CouponPlurals.backgroundRes,
                        leverage.toInt(),
                        leverage
                    )
                }
            }
            else -> error("Unsupported coupon type: ${coupon.type}")
        }
    }

    private fun Coupon.isLoading(loadingBonuses: Set<String>): Boolean {
        // For "deposit_free_deals", an id in loadingBonuses counts only while the status is
        // "received"; other types need just the id in the set.
        return if (coupon.type == "deposit_free_deals") {
            coupon.status == "received" && coupon.id in loadingBonuses
        } else {
            coupon.id in loadingBonuses
        }
    }

    // Progress is the share of the coupon's lifetime that is still left, in percent.
    private fun Coupon.limitedContent(): LimitedContent {
        // The lifetime runs from createdAt to validTo, both taken as epoch milliseconds.
        val totalDuration = this.coupon.validTo.time - this.coupon.createdAt.time
        val timeToEnd = this.coupon.validTo.time - serverTimeProvider.currentTimeMillis()
        // Multiplying by 100 before the integer division keeps whole percents. A 240-hour coupon
        // with 60 hours left gives 60 * 100 / 240 = 25, and one hour left gives 0. After validTo,
        // timeToEnd is negative, so progress falls below zero.
        return LimitedContent(
            progress = (timeToEnd * 100 / totalDuration).toInt(),
            text = formatTimeLeft(timeToEnd)
        )
    }

    // Days when at least one is left, otherwise hours:minutes, or minutes:seconds under an hour.
    private fun formatTimeLeft(timeToEnd: Long): String {
        // The remaining milliseconds are cut to whole seconds before splitting.
        val timeParts = DurationSplitter.splitDuration(TimeUnit.MILLISECONDS.toSeconds(timeToEnd))
        return when {
            // When days is above zero, the smaller parts are dropped, so 3 days gives "3 "
            // followed by timeUnitSuffix.
            timeParts.days > 0 -> String.format(
                "%s %s",
                timeParts.days,
                timeUnitSuffix
            )
            // %02d pads each part to two digits, so 7 and 5 give "07:05"; the last branch pairs
            // startMillis with seconds instead.
            timeParts.minMillis > 0 -> String.format(
                "%02d:%02d",
                timeParts.minMillis,
                timeParts.startMillis
            )
            else -> String.format("%02d:%02d", timeParts.startMillis, timeParts.seconds)
        }
    }
}
