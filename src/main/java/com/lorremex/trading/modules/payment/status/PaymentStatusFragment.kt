/*
 * Shows the result of a payment. newInstance stores the status string under ARG_STATUS, and
 * paymentStatus reads it back. The presenter then calls showSuccess or showRejected, which fill
 * the same image, title, text and action button. Each call sets the button's text and click target
 * anew, so the last call wins. Both show methods return early while there is no binding, that is,
 * between onDestroyView and the next onViewCreated.
 */
package com.lorremex.trading.modules.payment.status

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPaymentStatusBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The outcome of a payment that the cashier reports back: "success" or "rejected" under the
 * [ARG_STATUS] argument. A rejected payment offers the support chat when support is available;
 * otherwise the button closes the screen.
 */
class PaymentStatusFragment : NucleusFragment<PaymentStatusPresenter>(
    R.layout.fragment_payment_status,
    PresenterFactory { MoneyGraph.get().paymentStatusPresenter() },
) {
    private var binding: FragmentPaymentStatusBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated runs, so the binding already exists during the
        // superclass's view setup.
        binding = FragmentPaymentStatusBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // Read from the arguments on each call, through FragmentArgumentReader, and cast to a nullable
    // String.
    fun paymentStatus(): String? = FragmentArgumentReader(this, ARG_STATUS, "")() as String?

    fun showSuccess() {
        // Without a view there is nothing to draw.
        val binding = binding ?: return
        binding.statusImageView.setImageResource(R.drawable.money_payment_success)
        binding.titleTextView.setText(R.string.paymentStatusSuccessTitle)
        binding.contentTextView.setText(R.string.paymentStatusSuccessText)
        binding.actionButton.setText(R.string.paymentStatusClose)
        binding.actionButton.setOnClickListener { presenter.onCloseClicked() }
    }

    fun showRejected(isSupportAvailable: Boolean) {
        val binding = binding ?: return
        binding.statusImageView.setImageResource(R.drawable.money_payment_rejected)
        binding.titleTextView.setText(R.string.paymentStatusRejectedTitle)
        binding.contentTextView.setText(R.string.paymentStatusRejectedText)
        // With support available, the button opens the deposit status modal; otherwise it closes
        // the screen, as on success.
        if (isSupportAvailable) {
            binding.actionButton.setText(R.string.paymentStatusContactSupport)
            binding.actionButton.setOnClickListener { presenter.showDepositStatusModal() }
        } else {
            binding.actionButton.setText(R.string.paymentStatusClose)
            binding.actionButton.setOnClickListener { presenter.onCloseClicked() }
        }
    }

    companion object {
        const val ARG_STATUS = "payment_status"

        /**
         * The status travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(status: String): PaymentStatusFragment =
            PaymentStatusFragment().apply { arguments = bundleOf(ARG_STATUS to status) }
    }
}
