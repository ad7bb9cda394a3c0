/*
 * Footer row for a paged list: it inflates its own layout and shows a progress bar only while a
 * page is loading.
 */
package ui.transactions.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemLoadingFooterBinding
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater

class LoadingFooterViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemLoadingFooterBinding = ViewBindingInflater(AdapterItemLoadingFooterBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(loadState: LoadState) {
        // Only Loading shows the bar; NotLoading and Error both hide it, so an error state shows
        // nothing in this footer.
        binding.progressBar.isVisible = loadState is LoadState.Loading
    }

}
