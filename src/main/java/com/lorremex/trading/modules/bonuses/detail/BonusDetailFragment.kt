/*
 * Shows the details of one available bonus. Its name comes from the source type, and its validity
 * and code come from the matching coupon in the trading coupons repository, looked up once when
 * the view is created. The decline button opens the declension screen with the same id and type.
 * Both values come from the arguments written by newInstance, where the source type is kept as the
 * enum's name and parsed back here.
 */
package com.lorremex.trading.modules.bonuses.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.datetime.DateFormatterImpl
import app.events.di.EventsGraph
import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import quadenex.AppComponent

/**
 * Written because no file holds it: an available bonus's details (BonusDetailsScreen): what it
 * is, its code and until when it can be used, as the user's loaded coupons hold it, and the
 * button that opens its declension.
 */
class BonusDetailFragment : Fragment(R.layout.fragment_bonus_detail) {

    private val bonusId by lazy { BonusDetailArgumentProvider(this, ARG_BONUS_ID, null).invoke() }
    /**
     * valueOf throws IllegalArgumentException if the stored name is not one of the constants.
     */
    private val sourceType by lazy { CouponSourceType.valueOf(BonusDetailArgumentProvider(this, ARG_SOURCE_TYPE, null).invoke()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.bonus_detail_name)!!.setText(
            when (sourceType) {
                CouponSourceType.RISK_FREE_TRADES -> R.string.bonus_list_risk_free_trades
                CouponSourceType.DEPOSIT_RISK_FREE_TRADES -> R.string.bonus_list_deposit_risk_free_trades
                CouponSourceType.DEPOSIT_BONUS, CouponSourceType.WELCOME_BONUS -> R.string.bonus_list_deposit_bonus
                CouponSourceType.BONUS, CouponSourceType.TOURNAMENT_PRESENT -> R.string.bonus_list_bonus
            }
        )
        // Lists are searched in the order active, pending, finished, expired, so if an id appears
        // in more than one, the first in that order wins.
        val coupon = EventsGraph.get().tradingCouponsRepository.let {
            it.getActiveCoupons() + it.getPendingCoupons() + it.getFinishedCoupons() + it.getExpiredCoupons()
        }.firstOrNull { it.coupon.id == bonusId }?.coupon
        // When no coupon matches, the validity and code texts are set to null and appear empty.
        view.findViewById<TextView>(R.id.bonus_detail_validity)!!.text = coupon?.let {
            getString(R.string.bonus_detail_valid_until, DateFormatterImpl(requireContext()).formatMediumDateShortTime(it.validTo))
        }
        view.findViewById<TextView>(R.id.bonus_detail_code)!!.text = coupon?.code
        view.findViewById<View>(R.id.bonus_detail_decline)!!.setOnClickListener {
            // The declension screen gets the same id and source type this screen was opened with.
            AppComponent.getInstance().navigationRouter.openScreen(DeclensionBonusScreen(bonusId, sourceType))
        }
    }

    companion object {
        private const val ARG_BONUS_ID = "bonus_id"
        private const val ARG_SOURCE_TYPE = "coupon_source"

        fun newInstance(bonusId: String, sourceType: CouponSourceType) = BonusDetailFragment().apply {
            // The enum is stored by name and read back with valueOf.
            arguments = bundleOf(ARG_BONUS_ID to bonusId, ARG_SOURCE_TYPE to sourceType.name)
        }
    }
}
