/*
 * Shows one tournament's card and acts as a passive view: the presenter fills it through
 * showLoading, showError, showHeader, showInfo, showAction, showLeaderboard and
 * showUpcomingTournaments. The tournament id and the upcoming flag come from the arguments that
 * newInstance writes, and load() passes them to the presenter once the view exists and again on
 * each tap of the error view. The action button and rows in the upcoming list hand their clicks
 * back to the presenter. Every view is looked up by id with requireView, so these methods must
 * only be called while the view exists.
 */
package com.lorremex.trading.modules.tournaments.card

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.events.di.EventsGraph
import com.lorremex.trading.R
import com.lorremex.trading.databinding.AdapterItemTournamentCardPrizeBinding
import com.lorremex.trading.databinding.ViewTournamentCardConditionsBinding
import com.lorremex.trading.databinding.ViewTournamentCardHeaderBinding
import com.lorremex.trading.modules.tournaments.description.leaderboard.TournamentLeaderboardViewFragment
import com.synevik.view.NucleusFragment
import mvp.PresenterFactory
import tournament.TournamentInfoVO
import tournament.TournamentStatusVO
import tournament.adapters.TournamentsAdapter
import tournament.items.TournamentItem

/** A tournament's card on the tournaments tab. Its presenter comes from the events graph. */
class TournamentCardFragment : NucleusFragment<TournamentCardPresenter>(
    R.layout.fragment_tournament_card,
    PresenterFactory { EventsGraph.get().tournamentCardPresenter() },
) {
    // The id is resolved lazily from the key that newInstance writes. Its first use is in load(),
    // after the view has been created.
    private val tournamentId: Long by lazy { LongArgument(this, ARG_TOURNAMENT_ID, null)() as Long }
    // Read lazily on first use in load(). It decides whether the presenter also fetches and shows
    // the list of other upcoming tournaments.
    private val isUpcomingTournamentsAvailable: Boolean by lazy { BooleanArgument(this, ARG_UPCOMING_AVAILABLE, true)() as Boolean }
    // Taps on rows of the upcoming-tournaments list go through this click handler.
    private val upcomingAdapter = TournamentsAdapter(TournamentClickFunction(this)::onClick)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.tournament_card_upcoming)!!.let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = upcomingAdapter
        }
        // The action button only notifies the presenter. The presenter decides whether to register
        // or trade, and whether the tap counts at all.
        view.findViewById<View>(R.id.tournament_card_action)!!.setOnClickListener { presenter.onActionClicked() }
        // Tapping the error view retries the whole load: the card, and the upcoming list if that
        // is enabled.
        view.findViewById<View>(R.id.tournament_card_error)!!.setOnClickListener { load() }
        super.onViewCreated(view, savedInstanceState)
        // The load starts only after the view and its listeners exist, because the presenter's
        // callbacks write straight into these views.
        load()
    }

    private fun load() = presenter.loadTournament(tournamentId, isUpcomingTournamentsAvailable)

    fun onClickTournamentItem(tournamentId: Long) {
        presenter.openTournament(tournamentId)
    }

    // Only the error is hidden here. Content left from an earlier load stays visible under the
    // progress indicator.
    fun showLoading() {
        requireView().findViewById<View>(R.id.tournament_card_error)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournament_card_progress)!!.isVisible = true
    }

    fun showError() {
        requireView().findViewById<View>(R.id.tournament_card_progress)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournament_card_error)!!.isVisible = true
    }

    // The header is the first thing a successful load renders. That is why this method is the one
    // that swaps the progress indicator for the content.
    fun showHeader(name: String, status: TournamentStatusVO) {
        requireView().findViewById<View>(R.id.tournament_card_progress)!!.isVisible = false
        requireView().findViewById<View>(R.id.tournament_card_content)!!.isVisible = true
        // The header include is bound on each call rather than stored, so no reference is left to
        // clear when the view is destroyed.
        with(ViewTournamentCardHeaderBinding.bind(requireView().findViewById(R.id.tournament_card_header)!!)) {
            this.name.text = name
            statusIcon.setImageResource(status.statusIconRes)
            statusIcon.setColorFilter(status.statusColor)
            statusLabel.setTextColor(status.statusColor)
            statusLabel.text = status.status
        }
    }

    /** The goal, the prize places, the certificate, the conditions and the price, balance and prize tiles. */
    fun showInfo(info: TournamentInfoVO) {
        requireView().findViewById<TextView>(R.id.tournament_card_goal)!!.text = info.goal
        requireView().findViewById<LinearLayout>(R.id.tournament_card_prizes)!!.let { prizes ->
            prizes.removeAllViews()
            info.prizes.forEach { prize ->
                with(AdapterItemTournamentCardPrizeBinding.inflate(layoutInflater, prizes, true)) {
                    prizePlaceNumber.text = prize.place
                    prizeAmountValue.text = prize.prizeFund
                    prizeAmountValue.setTextColor(prize.prizeAmountColor)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tournament_card_certificate)!!.apply {
            text = info.tournamentCertificateContent
            // The certificate line is shown only when the mapped info marks the certificate as
            // available. Its text is set either way.
            isVisible = info.isTournamentCertificateAvailable
        }
        val details = info.conditions
        // Each tile gets its label from resources and its value from the mapped conditions.
        with(ViewTournamentCardConditionsBinding.bind(requireView().findViewById(R.id.tournament_card_conditions)!!)) {
            conditions1.participantsTextTiles.setLabelText(getString(R.string.tournament_participants))
            conditions1.participantsTextTiles.setContentText(details.participants)
            conditions1.rebuysTextTiles.setLabelText(getString(R.string.tournament_rebuys))
            conditions1.rebuysTextTiles.setContentText(details.rebuysNumber)
            conditions2.tournamentStartTextTiles.setLabelText(getString(R.string.tournament_start))
            conditions2.tournamentStartTextTiles.setContentText(details.startDate)
            conditions2.tournamentEndTextTiles.setLabelText(getString(R.string.tournament_end))
            conditions2.tournamentEndTextTiles.setContentText(details.endDate)
        }
        requireView().findViewById<TextView>(R.id.tournament_card_rules)!!.text = details.content
        val participation = info.participationStateVO
        requireView().findViewById<TextView>(R.id.tournament_card_price)!!.text = participation.tournamentPrice
        requireView().findViewById<TextView>(R.id.tournament_card_price_label)!!.text = participation.tournamentPriceLabel
        requireView().findViewById<TextView>(R.id.tournament_card_balance)!!.text = participation.tournamentBalance
        requireView().findViewById<TextView>(R.id.tournament_card_balance_label)!!.text = participation.tournamentBalanceLabel
        requireView().findViewById<TextView>(R.id.tournament_card_prize)!!.text = participation.tournamentPrize
        requireView().findViewById<TextView>(R.id.tournament_card_prize_label)!!.text = participation.tournamentPrizeLabel
        requireView().findViewById<Button>(R.id.tournament_card_action)!!.apply {
            isVisible = info.isActionButtonVisible
            // Visibility and enabled state come from separate fields of the mapped info. The
            // presenter also checks the timeline before it acts on a tap.
            isEnabled = participation.changeStatus
        }
    }

    // The presenter passes either the trade label or the take-part label, depending on whether the
    // user is involved in the tournament.
    fun showAction(actionText: String) {
        requireView().findViewById<Button>(R.id.tournament_card_action)!!.text = actionText
    }

    fun showLeaderboard(tournamentId: Long) {
        // If a leaderboard fragment is already in the container it is kept as is, so a reload or
        // retry does not replace it and restart its own load.
        if (childFragmentManager.findFragmentById(R.id.tournament_card_leaderboard) != null) return
        // commitNow adds the child synchronously, so the guard above sees the fragment on the very
        // next call.
        childFragmentManager.beginTransaction()
            .replace(R.id.tournament_card_leaderboard, TournamentLeaderboardViewFragment.newInstance(tournamentId, isCollapsed = true))
            .commitNow()
    }

    fun showUpcomingTournaments(items: List<TournamentItem>) {
        // The label hides when the list is empty. The empty list is still submitted so that rows
        // from an earlier load are cleared.
        requireView().findViewById<View>(R.id.tournament_card_upcoming_label)!!.isVisible = items.isNotEmpty()
        upcomingAdapter.submitList(items)
    }

    companion object {
        private const val ARG_TOURNAMENT_ID = "tournament_id"
        private const val ARG_OPEN_FROM = "open_from"
        private const val ARG_UPCOMING_AVAILABLE = "is_upcoming_tournaments_available"

        /**
         * Builds the fragment with its arguments bundled under the keys above. The lazy fields
         * read them back.
         */
        fun newInstance(tournamentId: Long, openFrom: String, isUpcomingTournamentsAvailable: Boolean) =
            TournamentCardFragment().apply {
                arguments = bundleOf(
                    ARG_TOURNAMENT_ID to tournamentId,
                    ARG_OPEN_FROM to openFrom,
                    ARG_UPCOMING_AVAILABLE to isUpcomingTournamentsAvailable,
                )
            }
    }
}
