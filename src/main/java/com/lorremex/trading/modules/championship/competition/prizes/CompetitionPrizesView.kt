/*
 * A FrameLayout that inflates its layout into itself and lists a competition's prizes in a
 * RecyclerView. The adapter is set up once at construction. Each bind call then shows or hides the
 * view and passes the prize items to the adapter.
 */
package com.lorremex.trading.modules.championship.competition.prizes

import extensions.layoutInflater
import app.stories.args.ViewBindingInflater
import prizemodel.CompetitionPrizesVo
import prizelist.CompetitionPrizesAdapter
import prizelist.PrizeItemDecoration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.lorremex.trading.databinding.ViewCompetitionPrizesBinding
import com.lorremex.trading.utils.recyclerview.bindAdapterAfterTransition

class CompetitionPrizesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private val binding = ViewBindingInflater(ViewCompetitionPrizesBinding::class.java)
        .inflate(layoutInflater(getContext()), this, true)

    private val adapter: CompetitionPrizesAdapter

    init {
        adapter = CompetitionPrizesAdapter()
        // With PREVENT_WHEN_EMPTY, restoring the saved scroll state waits until the adapter has
        // items, so the state is not lost before the first submitList.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY

        binding.recyclerView.bindAdapterAfterTransition(adapter)
        binding.recyclerView.addItemDecoration(PrizeItemDecoration(context))
    }

    fun bind(vo: CompetitionPrizesVo) {
        binding.root.visibility = if (vo.isVisible) View.VISIBLE else View.GONE
        adapter.submitList(vo.items)
    }
}
