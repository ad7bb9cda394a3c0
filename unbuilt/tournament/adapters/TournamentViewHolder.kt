package tournament.adapters

import app.cfd.asset.AssetImages.ImageRequest
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

abstract class TournamentViewHolder(
    itemView: View,
    onItemClick: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private var imageUrl: String? = null

    init {
        // The position is read when the click happens rather than at construction, so the callback
        // gets the item's current adapter position after inserts or moves.
        itemView.setOnClickListener(onItemClick.dispatchClick(this))
    }

    private fun ((Int) -> Unit).dispatchClick(
        holder: TournamentViewHolder
    ): (View) -> Unit = {
        invoke(holder.bindingAdapterPosition)
    }

    // Loads the image only when its URL differs from the one last loaded into this holder.
    protected fun loadImage(
        imageRequest: ImageRequest,
        imageView: ImageView
    ) {
        if (imageRequest.url != imageUrl) {
            imageRequest.into(imageView)
            imageUrl = imageRequest.url
        }
    }
}
