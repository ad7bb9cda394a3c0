package com.lorremex.trading.modules.brironia.ralsaLor

import PredictionMarketAssets
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.brironia.ralsalor.RalsaLorScreenVO
import app.money.di.MoneyGraph
import com.bumptech.glide.Glide
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentRalsaLorBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The repeat-deposit screen, opened by RalsaLorScreen with where it was opened from: the last
 * deposit's method, its amount field and the deposit button (with the commission under it), or,
 * without a deposit to repeat, a way back to the payment methods. Written because no file holds it;
 * its presenter is RalsaLorPresenter, from the money graph (the toolbar's, over the app's router) unless
 * the opening screen provides one (the native cashier's, over the cashier's router).
 */
class RalsaLorFragment private constructor(private val presenterProvider: PresenterProvider) :
    NucleusFragment<RalsaLorPresenter>(R.layout.fragment_ralsa_lor, presenterProvider) {

    constructor() : this(PresenterProvider())

    private var binding: FragmentRalsaLorBinding? = null

    /** Where the screen was opened from, as the deposit's analytics tell it. */
    val from: String by lazy { RalsaLorFragmentArgument(this, "from", null).invoke() as String }

    fun setPresenterProvider(provider: () -> RalsaLorPresenter) {
        presenterProvider.provider = provider
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentRalsaLorBinding.bind(view).also { binding = it }
        binding.form.depositAmountField.setOnAmountChangedListener(RalsaLorAmountListener(presenter))
        binding.form.depositButton.setOnClickListener { presenter.onDepositClicked() }
        binding.cashierButton.setOnClickListener { presenter.onCashierClicked() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showLoading() {
        val binding = binding ?: return
        binding.progressBar.isVisible = true
        binding.scrollView.isVisible = false
        binding.errorLayout.isVisible = false
    }

    fun showForm(vo: RalsaLorScreenVO) {
        val binding = binding ?: return
        binding.progressBar.isVisible = false
        binding.errorLayout.isVisible = false
        binding.scrollView.isVisible = true
        binding.form.depositAmountField.bindState(vo.depositAmountFieldVO)
        val image = vo.paymentMethodImageData
        if (image is PredictionMarketAssets.AssetImageData) {
            Glide.with(binding.form.image).load(image.iconUrl).into(binding.form.image)
        }
        binding.form.depositButton.text = vo.depositButtonText
        binding.form.depositButton.isEnabled = vo.isDepositButtonEnabled
        binding.commissionLabel.text = vo.commissionLabelText
        binding.commissionLabel.isVisible = vo.commissionLabelText.isNotEmpty()
    }

    fun showUnavailable() {
        val binding = binding ?: return
        binding.progressBar.isVisible = false
        binding.scrollView.isVisible = false
        binding.errorLayout.isVisible = true
    }

    fun setDepositLoading(isLoading: Boolean) {
        binding?.form?.depositButton?.setLoadingState(isLoading)
    }

    fun showSubmitError() {
        Toast.makeText(requireContext(), R.string.ralsa_lor_submit_error, Toast.LENGTH_SHORT).show()
    }

    private class PresenterProvider : PresenterFactory<RalsaLorPresenter> {
        var provider: () -> RalsaLorPresenter = { MoneyGraph.get().toolbarRalsaLorPresenter() }

        override fun createPresenter(): RalsaLorPresenter = provider()
    }

    companion object {
        fun newInstance(from: String): RalsaLorFragment =
            RalsaLorFragment().apply { arguments = bundleOf("from" to from) }
    }
}
