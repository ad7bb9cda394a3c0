package com.lorremex.trading.modules.trading.trial.restriction

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentTrialRestrictionBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/**
 * Base of the trial restriction sheet: the view methods that [TrialRestrictionPresenter] calls, its
 * presenter from the trading graph. The sign-up button asks the presenter for the upgrade. Written
 * because no file holds it.
 */
abstract class BaseTrialRestrictionFragment(layoutRes: Int) : NucleusFragment<TrialRestrictionPresenter>(
    layoutRes,
    PresenterFactory { TradingGraph.get(MainApplication.instance).trialRestrictionPresenter() },
) {
    private lateinit var bind: (View) -> FragmentTrialRestrictionBinding

    protected fun viewBinding(bind: (View) -> FragmentTrialRestrictionBinding): Lazy<FragmentTrialRestrictionBinding> {
        this.bind = bind
        return lazy { bind(requireView()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bind(view).signUpButton.setOnClickListener { presenter.onUpgradeClicked(getScreenName()) }
        super.onViewCreated(view, savedInstanceState)
    }

    fun getScreenName(): String = "trial_restriction"

    fun showRestriction() {
        bind(requireView()).textLabel.setText(R.string.trial_restriction_text)
    }

    fun showError(@StringRes messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }
}
