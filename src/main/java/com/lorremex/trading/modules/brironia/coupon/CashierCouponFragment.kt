/*
 * Shows the coupon sheet from the presenter's states. Each edit of the code field goes to the
 * presenter, and each state it sends back is drawn by render, which looks up the views afresh from
 * the root every time.
 */
package com.lorremex.trading.modules.brironia.coupon

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.cashier.coupon.CashierCouponNormalState
import app.cashier.coupon.CashierCouponState
import app.cashier.coupon.EmptyCouponState
import app.cashier.coupon.ErrorState
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The deposit form's coupon sheet, opened by CashierCouponScreen: the code field, the activate
 * button, and the coupon's bonus, terms, status and error. Written because no file holds it; its
 * presenter is CashierCouponPresenter, from the money graph.
 */
class CashierCouponFragment : NucleusFragment<CashierCouponPresenter>(
    R.layout.fragment_cashier_coupon,
    PresenterFactory { MoneyGraph.get().cashierCouponPresenter() },
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every text change is reported, including one made by render's own setText, so render
        // sets the text only when it differs.
        view.requireViewById<EditText>(R.id.couponCodeField).doAfterTextChanged { presenter.onCodeChanged(it?.toString().orEmpty()) }
        view.requireViewById<Button>(R.id.couponActivateButton).setOnClickListener { presenter.onActivateClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    internal fun render(state: CashierCouponState) {
        // A state that arrives after the view is destroyed is skipped.
        val root = view ?: return
        val progress = root.requireViewById<ProgressBar>(R.id.couponProgressBar)
        val error = root.requireViewById<TextView>(R.id.couponError)
        // The spinner shows only for EmptyCouponState, and any other state hides it.
        progress.isVisible = state == EmptyCouponState
        when (state) {
            is CashierCouponNormalState -> {
                val field = root.requireViewById<EditText>(R.id.couponCodeField)
                // Skipping equal text keeps the cursor where the user left it. It also stops a
                // round trip through doAfterTextChanged back to the presenter.
                if (field.text.toString() != state.couponCode) field.setText(state.couponCode)
                root.requireViewById<Button>(R.id.couponActivateButton).isEnabled = state.isActivateButtonEnabled
                root.requireViewById<TextView>(R.id.couponBonus).text = state.couponBonusText
                root.requireViewById<TextView>(R.id.couponDescription).text = state.couponDescriptionText
                root.requireViewById<TextView>(R.id.couponStatus).text = state.couponStatusText
                error.text = state.errorStatusText
            }
            // ErrorState changes only the error line, so the code, button and bonus fields keep
            // what the last normal state set.
            ErrorState -> error.setText(R.string.coupon_activation_error)
            EmptyCouponState -> error.text = ""
        }
    }
}
