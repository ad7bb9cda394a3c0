/*
 * Binds one post preview row and reports taps on it. onBind fills the labels and gives the root a
 * transition name built from the post id. A click passes the bound item, the root view and that
 * name to the callback for a shared-element transition.
 */
package app.whatsnew.preview

import android.view.View
import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement
import com.lorremex.trading.databinding.AdapterItemWhatsNewPostPreviewBinding

class WhatsNewPostPreviewViewHolder(
    parent: ViewGroup,
    private val onClick: (WhatsNewPostPreviewAdapterItem, SharedElement) -> Unit,
    private val binding: AdapterItemWhatsNewPostPreviewBinding = ViewBindingInflater(
        AdapterItemWhatsNewPostPreviewBinding::class.java
    ).inflate(parent.context.layoutInflater(), parent, false)
) : DelegateViewHolder<WhatsNewPostPreviewAdapterItem>(
    binding.root
) {

    init {
        binding.root.setOnClickListener(this::onItemClick)
    }

    private fun onItemClick(
        view: View
    ) {
        onClick(
            adapterItem,
            SharedElement(
                name = binding.root.transitionName,
                view = binding.root
            )
        )
    }

    override fun onBind(
        item: WhatsNewPostPreviewAdapterItem
    ) {
        binding.root.apply {
            // The name embeds the post id, so posts with distinct ids get distinct names. It must
            // be set here before any click reads it.
            transitionName = "container${item.whatsNewPostPreviewVO.id}"
        }
        binding.dateLabel.text =
            item.whatsNewPostPreviewVO.date
        binding.titleLabel.text =
            item.whatsNewPostPreviewVO.title
        binding.previewTextLabel.text =
            item.whatsNewPostPreviewVO.previewText

        binding.likesCountLabel.text =
            item.whatsNewPostPreviewVO.likesCount

        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        binding.badgeView.visibility =
            if (item.whatsNewPostPreviewVO.isBadgeVisible)
                View.VISIBLE
            else
                View.GONE
    }
}
