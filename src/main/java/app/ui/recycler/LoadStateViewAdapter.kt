/*
 * Paging footer adapter that creates a LoadingFooterViewHolder for each load state and passes that
 * state to the holder's bind.
 */
package app.ui.recycler

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import ui.transactions.adapter.LoadingFooterViewHolder

class LoadStateViewAdapter :
    LoadStateAdapter<LoadingFooterViewHolder>() {
    override fun onBindViewHolder(holder: LoadingFooterViewHolder, loadState: LoadState) =
        holder.bind(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadingFooterViewHolder(parent)
}
