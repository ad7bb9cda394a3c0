/*
 * Declares the trial-restriction screen: a fragment that passes its layout to the shared base
 * class and keeps a view binding for it.
 */
package com.lorremex.trading.modules.trading.trial.restriction

import com.lorremex.trading.databinding.FragmentTrialRestrictionBinding as TrialRestrictionBinder

import com.lorremex.trading.R

class TrialRestrictionFragment : BaseTrialRestrictionFragment(R.layout.fragment_trial_restriction) {

    private val viewBinding by viewBinding(TrialRestrictionBinder::bind)

}
