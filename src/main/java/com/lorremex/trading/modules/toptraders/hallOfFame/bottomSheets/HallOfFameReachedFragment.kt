/*
 * Fills the hall-of-fame bottom sheet's image, header, description and button with fixed resources
 * each time its view is created. Clicking the button calls the presenter's onContinue; the
 * presenter comes from the events graph.
 */
package com.lorremex.trading.modules.toptraders.hallOfFame.bottomSheets

import android.os.Bundle
import android.view.View
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentHallOfFameReachedBinding
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory

/** The sheet that tells the user of a place in the hall of fame; its button opens the hall of fame. */
class HallOfFameReachedFragment : NucleusFragment<HallOfFameReachedPresenter>(
    R.layout.fragment_hall_of_fame_reached,
    PresenterFactory { EventsGraph.get().hallOfFameReachedPresenter() },
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is kept only as a local. Once the views are filled, only the click listener
        // lives on, and it reaches the presenter rather than the views, so there is no field to
        // clear when the view is destroyed.
        val binding = FragmentHallOfFameReachedBinding.bind(view)
        binding.image.setImageResource(R.drawable.ic_image_placeholder)
        binding.header.setText(R.string.hall_of_fame_reached_header)
        binding.description.setText(R.string.hall_of_fame_reached_description)
        binding.detailsButton.setText(R.string.hall_of_fame_reached_button)
        binding.detailsButton.setOnClickListener { presenter.onContinue() }
    }
}
