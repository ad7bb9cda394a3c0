/*
 * The screen for declining a bonus. Confirm calls presenter.load, and back leaves full screen. The
 * presenter reads the bonus id and source type through getBonusId and couponSource, then drives
 * the alert text, the loading indicator and the error text. Each view method looks its view up
 * through requireView, so it throws if called while no view exists.
 */
package com.lorremex.trading.modules.bonuses.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import bonuses.available.CouponSourceType
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Written because no file holds it: the view of [DeclensionBonusPresenter], which the bonus
 * details' decline button opens full screen: the warning for the coupon's kind, then a decline that
 * the backend carries out (or its error) and the way back.
 */
class DeclensionBonusFragment : NucleusFragment<DeclensionBonusPresenter>(
    R.layout.fragment_declension_bonus,
    PresenterFactory { EventsGraph.get().declensionBonusPresenter() },
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.declension_bonus_confirm)!!.setOnClickListener { presenter.load() }
        view.findViewById<View>(R.id.declension_bonus_back)!!.setOnClickListener { presenter.dismissFullscreen() }
        super.onViewCreated(view, savedInstanceState)
    }

    // Read from the arguments on every call rather than cached.
    fun getBonusId(): String = DeclensionBonusArgumentProvider(this, ARG_BONUS_ID, null).invoke()

    // The source type is stored as the enum's name, and valueOf throws for a name that is not a
    // constant.
    fun couponSource(): CouponSourceType =
        CouponSourceType.valueOf(DeclensionBonusArgumentProvider(this, ARG_COUPON_SOURCE, null).invoke())

    fun showDeclensionAlert(alert: Int) {
        requireView().findViewById<TextView>(R.id.declension_bonus_alert)!!.setText(alert)
    }

    fun showLoading() {
        requireView().findViewById<View>(R.id.declension_bonus_loading)!!.isVisible = true
        // Showing the spinner also hides any earlier error.
        requireView().findViewById<View>(R.id.declension_bonus_error)!!.isVisible = false
    }

    fun hideLoading() {
        // Leaves the error text as it is.
        requireView().findViewById<View>(R.id.declension_bonus_loading)!!.isVisible = false
    }

    // The string resource is resolved here and then takes the same path as a text message.
    fun showErrorResource(message: Int) = showErrorMessage(getString(message))

    fun showErrorMessage(message: String?) {
        requireView().findViewById<TextView>(R.id.declension_bonus_error)!!.apply {
            // A null message falls back to the generic request-error string.
            text = message ?: getString(R.string.requestError)
            isVisible = true
        }
    }

    companion object {
        private const val ARG_BONUS_ID = "bonus_id"
        private const val ARG_COUPON_SOURCE = "coupon_source"

        fun newInstance(bonusId: String, source: CouponSourceType) = DeclensionBonusFragment().apply {
            // The arguments are written under the keys that getBonusId and couponSource read back.
            arguments = bundleOf(ARG_BONUS_ID to bonusId, ARG_COUPON_SOURCE to source.name)
        }
    }
}
