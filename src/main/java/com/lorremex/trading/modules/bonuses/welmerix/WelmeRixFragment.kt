/*
 * Shows the welcome-bonus banner for its presenter. showCountdown fills in the sale texts, the
 * minutes and seconds values and the image, and hideBanner hides the whole root. The deposit
 * button calls openBonusCashier, and setLoading switches that button's loading state. The binding
 * is a lateinit set in onViewCreated, so any view call made before that throws.
 */
package com.lorremex.trading.modules.bonuses.welmerix

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.events.di.EventsGraph
import app.stories.args.ViewBindingInflater
import app.welmerix.WelmeRixBanner
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentWelmeRixBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import tournament.adapters.into

/**
 * Written because no file holds it (WelmeRixPresenter's view): the welcome bonus's banner, its sale,
 * the countdown of its coupon and the deposit button that opens the cashier with the coupon's code.
 */
internal class WelmeRixFragment : NucleusFragment<WelmeRixPresenter>(
    R.layout.fragment_welme_rix, PresenterFactory { EventsGraph.get().welmeRixPresenter() },
) {

    private lateinit var binding: FragmentWelmeRixBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SetAxisZTransitionsFunction(this).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ViewBindingInflater(FragmentWelmeRixBinding::class.java).bind(this)
        binding.bonusDepositButton.setOnClickListener { presenter.openBonusCashier() }
        super.onViewCreated(view, savedInstanceState)
    }

    fun showCountdown(banner: WelmeRixBanner) {
        // The root is made visible on every call, so a banner hidden earlier shows again.
        binding.root.isVisible = true
        binding.bonusSale.text = banner.sale
        binding.bonusSaleTitle.text = banner.saleTitle
        // Minutes and seconds are shown as the banner supplies them, with no formatting here.
        binding.promotionMinutesValue.text = banner.minutesCount
        binding.promotionSecondsValue.text = banner.secondsCount
        // The image request is loaded into the view again on every call.
        banner.bannerImageRequest.into(binding.bonusImage)
    }

    fun hideBanner() {
        binding.root.isVisible = false
    }

    fun setLoading(isLoading: Boolean) {
        binding.bonusDepositButton.setLoadingState(isLoading)
    }
}
