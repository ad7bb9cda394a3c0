/*
 * Turns coupon and tournament-present records into CouponViewModel display text. Each public
 * method picks string resources from ResourceIds5 and fills them with values formatted by the
 * injected money formatter. Every method except the tournament-present one adds a "valid until"
 * line built by getValidityText from the coupon's validTo. The mapper keeps no mutable state.
 * Coupons with no tier data, an unexpected status or a missing amount cause an exception rather
 * than a partial model.
 */
package app.coupons2

import android.content.Context
import app.channel.channelName
import app.datetime.DateFormatter
import app.money.MoneyFormatter
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.cashier.coupon.CouponViewModel
import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.Coupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import com.lorremex.trading.data.types.GeneralCouponData
import com.lorremex.trading.data.types.TournamentPresent

class CouponViewMapper(
  private val context: Context,
  private val dateFormatter: DateFormatter,
  private val moneyFormatter: MoneyFormatter,
) {

  fun toDepositModel(
    coupon: DepositCoupon,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {
    // Chooses the tier with the smallest amount. For example, with tiers of 100 and 500 the 100
    // tier's bonus and leverage are shown. An empty tier list throws IllegalArgumentException, so
    // callers must pass coupons with at least one tier.
    val data = coupon.data.minByOrNull(GeneralCouponData::amount)
      ?: throw IllegalArgumentException("Coupon with empty data")

    // The "%%" in the format yields a literal percent sign, so a bonus of 50 gives "50%" for the
    // label argument and "+ 50%" for the bonus field below.
    val bonus = String.format("%s%%", data.bonus)
    return CouponViewModel(
      validity = getValidityText(coupon),
      title = context.getString(ResourceIds5.coupon_title),
      bonus = String.format("+ %s%%", data.bonus),
      leverage = data.leverage.toString(),
      amountLabel = context.getString(ResourceIds5.coupon_bonus_percent_label, bonus),
      description = context.getString(ResourceIds5.coupon_deposit_description, data.bonus.toString(), moneyFormatter.formatNoSymbol(data.amount)),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  fun toDepositRiskFreeTradesModel(
    coupon: DepositRiskFreeTradesCoupon,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {
    val bonus = String.format("%s%%", coupon.data.bonus)
    // The status selects the layout. "issued" shows the minimum deposit condition and "received"
    // shows the granted trades. Any other value reaches error() and throws IllegalStateException.
    val status = coupon.coupon.status
    if (status == "issued") {
      return CouponViewModel(
        validity = getValidityText(coupon),
        title = context.getString(ResourceIds5.risk_free_trades_issued_title),
        bonus = context.getString(ResourceIds5.risk_free_trades_issued_bonus, bonus),
        leverage = "",
        amountLabel = context.getString(ResourceIds5.risk_free_trades_issued_label),
        description = context.getString(ResourceIds5.risk_free_trades_min_deposit_description, moneyFormatter.formatSmart(coupon.data.minDepositAmount)),
        isAcceptButtonEnabled = isAcceptButtonEnabled,
      )
    } else if (status != "received") {
      error("Incorrect deposit free trades coupon status: ${coupon.coupon.status}")
    }

    // Only the "received" branch gets here, and it expects riskFreeTrades to be filled. A null
    // value throws IllegalArgumentException.
    val data = requireNotNull(coupon.data.riskFreeTrades)
    return CouponViewModel(
      validity = getValidityText(coupon),
      title = context.getString(ResourceIds5.risk_free_trades_title),
      bonus = context.getString(ResourceIds5.risk_free_trades_leverage_amount, data.leverage.toString(), moneyFormatter.formatSmart(data.amount)),
      leverage = "",
      amountLabel = context.getString(ResourceIds5.risk_free_trades_label),
      description = context.getString(ResourceIds5.risk_free_trades_received_description, bonus),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  fun toTournamentPresentModel(
    present: TournamentPresent,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {
    // present.data is read as a map. getValue throws NoSuchElementException when "amount" is
    // absent, and the cast throws ClassCastException for non-numeric values. toLong drops any
    // fraction, so 12.9 becomes 12.
    val amount = (present.data.getValue("amount") as Number).toLong()
    val amountFormatted = moneyFormatter.formatNoSymbol(amount)
    val name = context.getString(ResourceIds5.coupon_amount_label, amountFormatted)
    return CouponViewModel(
      validity = "",
      title = context.getString(ResourceIds5.coupon_title),
      bonus = amountFormatted,
      leverage = "",
      amountLabel = name,
      description = context.getString(ResourceIds5.tournament_present_description, amountFormatted),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  fun toCommonCouponModel(
    coupon: CommonCoupon,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {
    val amountFormatted = moneyFormatter.formatNoSymbol(coupon.data.amount)

    return CouponViewModel(
      validity = getValidityText(coupon),
      title = context.getString(ResourceIds5.coupon_title),
      bonus = amountFormatted,
      leverage = coupon.data.leverage.toString(),
      amountLabel = context.getString(ResourceIds5.coupon_amount_label, amountFormatted),
      description = context.getString(ResourceIds5.common_coupon_description),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  /**
   * Chooses the lowest-amount tier in the same way as toDepositModel. The only difference is the
   * description, which is filled with the channel name and bonus instead of the tier amount.
   */
  fun toDepositBonusModel(
    coupon: DepositCoupon,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {
    val data = coupon.data.minByOrNull(GeneralCouponData::amount)
      ?: throw IllegalArgumentException("Coupon with empty data")

    return CouponViewModel(
      validity = getValidityText(coupon),
      title = context.getString(ResourceIds5.coupon_title),
      bonus = String.format("+ %s%%", data.bonus),
      leverage = data.leverage.toString(),
      amountLabel = context.getString(ResourceIds5.coupon_bonus_percent_label, String.format("%s%%", data.bonus)),
      description = context.getString(ResourceIds5.deposit_bonus_description, context.channelName(), data.bonus.toString()),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  /**
   * Fills the risk-free-trades layout from a common coupon. Leverage and amount are merged into
   * the bonus text, and the separate leverage field is left blank.
   */
  fun toCommonCouponSummaryModel(
    coupon: CommonCoupon,
    isAcceptButtonEnabled: Boolean,
  ): CouponViewModel {

    return CouponViewModel(
      validity = getValidityText(coupon),
      title = context.getString(ResourceIds5.risk_free_trades_title),
      bonus = context.getString(ResourceIds5.risk_free_trades_leverage_amount, coupon.data.leverage.toString(), moneyFormatter.formatSmart(coupon.data.amount)),
      leverage = "",
      amountLabel = context.getString(ResourceIds5.risk_free_trades_label),
      description = context.getString(ResourceIds5.common_coupon_summary_description),
      isAcceptButtonEnabled = isAcceptButtonEnabled,
    )
  }

  /**
   * Shared by every mapping except the tournament present. It formats validTo as a medium date
   * with short time inside the coupon_valid_until string.
   */
  private fun getValidityText(
    coupon: Coupon,
  ) = context.getString(
    ResourceIds5.coupon_valid_until,
    dateFormatter.formatMediumDateShortTime(coupon.coupon.validTo),
  )

  companion object
}
