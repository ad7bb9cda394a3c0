package com.lorremex.trading.modules.brironia.payments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.brironia.paymentmethod.PaymentMethodsScreenVO
import app.delegate.DelegateAdapter
import cashier.cyrazo.banner.CyraZoBannerDelegate
import app.fragment.ktx.launchWhenStarted
import app.jalnora.PaymentsAvailabilityUseCase as JalnoRaAdapterDelegate
import cashier.SpacingItemDecoration
import app.money.di.MoneyGraph
import IxmeVo.AppTheme
import brironia.payments.components.EmptyPayments
import app.paymentmethod.PaymentMethodDelegate
import app.textitem.TextAdapterItem
import app.textitem.TextItemDelegate
import app.titleitem.TitleAdapterDelegate
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentPaymentMethodsBinding
import com.synevik.view.NucleusFragment
import footer.FooterDelegate
import payback.adapter.PaybackBannerDelegate
import loadable.LoadableState
import mvp.PresenterFactory

/**
 * The native cashier's payment methods, opened by PaymentMethodsScreen for "payment_action" with the
 * amount and coupon code to deposit with: the methods of the user's payment country by group, the
 * repeat-deposit button when the last deposit can be repeated, progress, a retry after a failure and
 * the empty state (EmptyPayments, with a chat button when support is available). Written because no file holds it; its presenter is the first commit's
 * PaymentMethodsPresenter, from the money graph.
 */
internal class PaymentMethodsFragment : NucleusFragment<PaymentMethodsPresenter>(
    R.layout.fragment_payment_methods,
    PresenterFactory { MoneyGraph.get().paymentMethodsPresenter() },
) {
    private var binding: FragmentPaymentMethodsBinding? = null

    val adapter by lazy {
        DelegateAdapter(
            JalnoRaAdapterDelegate(),
            PaybackBannerDelegate(ScrollToCryptoFunction(this)),
            CyraZoBannerDelegate(MoneyGraph.get().viewModelConfig),
            TitleAdapterDelegate(),
            TextItemDelegate(),
            PaymentMethodDelegate(PaymentMethodClickFunction(presenter)),
            FooterDelegate(),
        )
    }

    /** The amount to deposit, from the opening arguments. */
    val depositId: Long by lazy(AmountLambda(this))

    val couponCode: String? by lazy(CouponCodeLambda(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentPaymentMethodsBinding.bind(view).also { binding = it }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(requireContext()))
        binding.shadingButtonsView.primaryButton.setOnClickListener { presenter.onRalsaLorClicked() }
        binding.tryAgainView.setOnRetryClickListener { presenter.loadRalsaLorState() }
        binding.emptyPaymentsView.setContent {
            AppTheme { EmptyPayments(presenter.isSupportAvailable(), presenter::onSupportClicked) }
        }
        super.onViewCreated(view, savedInstanceState)
        launchWhenStarted {
            presenter.state.collect { renderState(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.recyclerView?.adapter = null
        binding = null
    }

    private fun renderState(state: LoadableState) {
        val binding = binding ?: return
        binding.progressBar.isVisible = state == LoadableState.LOADING
        if (state == LoadableState.ERROR) {
            binding.tryAgainView.showError(R.string.payment_methods_load_error, R.string.try_again)
            binding.tryAgainView.show()
        } else {
            binding.tryAgainView.hide()
        }
    }

    fun showPaymentMethods(vo: PaymentMethodsScreenVO) {
        val binding = binding ?: return
        binding.emptyPaymentsView.isVisible = false
        binding.recyclerView.isVisible = true
        binding.shadingButtonsView.isVisible = vo.isRalsaLorButtonVisible
        adapter.submitList(vo.adapterItems)
    }

    /** Scrolls to the crypto group, the one whose payback line the payback banner tells of. */
    fun scrollToCryptoMethods() {
        val paybackLine = adapter.currentList.indexOfFirst { it is TextAdapterItem }
        if (paybackLine > 0) binding?.recyclerView?.smoothScrollToPosition(paybackLine - 1)
    }

    fun showEmpty() {
        val binding = binding ?: return
        binding.recyclerView.isVisible = false
        binding.shadingButtonsView.isVisible = false
        binding.emptyPaymentsView.isVisible = true
    }

    companion object {
        /** The list's presenter, from the money graph (MethodsProviderLambda asks it). */
        fun createPresenter(fragment: PaymentMethodsFragment): PaymentMethodsPresenter =
            MoneyGraph.get().paymentMethodsPresenter()

        fun newInstance(amount: Long, couponCode: String?): PaymentMethodsFragment =
            PaymentMethodsFragment().apply { arguments = bundleOf("amount" to amount, "coupon_code" to couponCode) }
    }
}
