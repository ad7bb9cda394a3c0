/*
 * Hosts the popup list as a RecyclerView inside an inflated layout. It fills the list from
 * setPopupDataItems and forwards user input to a PopupsContainerPresenter obtained from UiGraph. A
 * tap on an item reaches the presenter's onItemAction, and a swipe reaches its onItemClick, each
 * with the adapter position.
 */
package app.popup2

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import app.channel.layoutInflater
import app.common2.PopupData
import app.stories.args.ViewBindingInflater
import app.ui.recycler.setAdapterWithTransition
import com.lorremex.trading.databinding.FragmentPopupsBinding
import com.lorremex.trading.modules.trading.popups.PopupsContainerPresenter
import com.synevik.view.PresenterView
import app.ui.di.UiGraph
import popuplist.PopupItemAnimator
import popuplist.PopupItemDecoration
import popuplist.PopupSwipeCallback
import popups.PopupAdapter as PopupsAdapter
import com.lorremex.trading.R

class PopupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PresenterView<PopupsContainerPresenter>(
    context,
    attrs,
    defStyle,
    { createPresenter(context) }
) {
    private val binding: FragmentPopupsBinding =
        ViewBindingInflater(FragmentPopupsBinding::class.java).inflate(context.layoutInflater(), this, true)

    private val adapter = PopupsAdapter(object : PositionListener {
        override fun onPositionChanged(position: Int) {
            onPopupClick(position)
        }
    })

    // Runs after binding and adapter are initialized, because Kotlin runs property initializers
    // and init blocks in declaration order; moved above them, this block would see them unset.
    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            setAdapterWithTransition(this@PopupsView.adapter)
            itemAnimator = PopupItemAnimator()
            addItemDecoration(
                PopupItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.popup_item_offset),
                    resources.getDimensionPixelOffset(R.dimen.popup_item_spacing)
                )
            )
        }
        // Swiping a popup away dismisses it
        val callback = PopupSwipeCallback(resources.getDimension(R.dimen.popup_swipe_threshold)) {
            // The swiped position goes to the presenter's onItemClick, which tracks and removes it.
            onItemSwiped(it)
        }
        // Attaching the touch helper enables the swipe gesture; its threshold is a dimension
        // resource in pixels.
        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    fun setPopupDataItems(items: List<PopupData>) {
        adapter.submitList(items)
    }

    private fun onPopupClick(position: Int) {
        presenter.onItemAction(position)
    }

    // A swipe is reported to the presenter as onItemClick, while a tap goes to onItemAction.
    private fun onItemSwiped(position: Int) {
        presenter.onItemClick(position)
    }

    companion object {
        /**
         * Lives in the companion because the superclass constructor argument is evaluated before
         * this instance exists, so no instance member can be used there.
         */
        private fun createPresenter(context: Context): PopupsContainerPresenter {
            return UiGraph.get(context).providePopupsPresenter()
        }
    }
}
