package com.lorremex.trading.modules.trading.update

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentSoftUpdateBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * The soft update sheet over the trading screen: the app's logo, a word that a new version is out
 * and a button that takes the user to it in the store.
 */
class SoftUpdateFragment : NucleusFragment<SoftUpdateFragmentPresenter>(
    R.layout.fragment_soft_update,
    PresenterFactory { TradingGraph.get(MainApplication.instance).softUpdatePresenter() },
) {
    private var binding: FragmentSoftUpdateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SoftUpdateClosableTransitions(this).invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = (SoftUpdateFragmentBindingRef(ViewBindingInflater(FragmentSoftUpdateBinding::class.java)).invoke(this) as FragmentSoftUpdateBinding).also { binding = it }
        binding.updateAppName.setText(R.string.softUpdateTitle)
        binding.updateDescription.setText(R.string.softUpdateDescription)
        binding.updateButton.setText(R.string.softUpdateButton)
        binding.updateButton.setOnClickListener { presenter.startSoftUpdate() }
        // The presenter takes the view here and shows the logo at once.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showLogo(logoPair: Drawable) {
        binding?.updateLogo?.setImageDrawable(logoPair)
    }
}
