/*
 * Shows the hall of fame info content as a tab. The tab title is a flow backed by the hall_of_fame
 * string. Once the view exists, the description view receives the column description with the cent
 * string substituted in, passed through formatLines.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets.info

import kotlinx.coroutines.flow.Flow
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentHallOfFameInfoBinding
import app.logo.formatLines
import app.navigation.TabItem
import app.fragment.ktx.bindStringResource

class HallOfFameInfoFragment : Fragment(R.layout.fragment_hall_of_fame_info), TabItem {
    private val contentDelegate = bindStringResource(R.string.hall_of_fame)

    /**
     * Title updates come from the string delegate's text state rather than being computed in this
     * fragment.
     */
    override fun observeTitle(): Flow<String> = contentDelegate.textState

    /**
     * Resolved through this package's FragmentBindingReference, wrapping an inflater for the
     * generated info binding class.
     */
    private val binding by FragmentViewBindingProperty(
        FragmentBindingReference(ViewBindingInflater(FragmentHallOfFameInfoBinding::class.java))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cent string is filled into the column description first; formatLines then styles
        // the already formatted text.
        val columnText = getString(R.string.column_description, getString(R.string.cent))
        binding.description.text = columnText.formatLines(requireContext())
    }

    companion object
}
