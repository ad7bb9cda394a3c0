package com.lorremex.trading.modules.paywall.processing

import android.os.Bundle
import android.view.View
import app.money.di.MoneyGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentProcessingDepositBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The paywall shown while the user's deposit is processed: its button checks the deposit's
 * status again, and the payment status screen takes its place once the deposit is settled.
 */
class ProcessingDepositFragment : NucleusFragment<ProcessingDepositPresenter>(
    R.layout.fragment_processing_deposit,
    PresenterFactory { MoneyGraph.get().processingDepositPresenter() },
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentProcessingDepositBinding.bind(view).checkPaymentStatusButton.apply {
            setText(R.string.processingDepositCheckStatus)
            setOnClickListener { presenter.startProcessing() }
        }
        super.onViewCreated(view, savedInstanceState)
    }
}
