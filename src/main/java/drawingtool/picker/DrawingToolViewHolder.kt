/*
 * Inflates one drawing-tool row, shows its icon and name from resource ids, and reports taps to
 * the callback passed in by the delegate.
 */
package drawingtool.picker

import android.view.ViewGroup
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemDrawingToolBinding

class DrawingToolViewHolder(
    parent: ViewGroup,
    onClick: (DrawingToolAdapterItem) -> Unit,
    private val binding: AdapterItemDrawingToolBinding = ViewBindingInflater(AdapterItemDrawingToolBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<DrawingToolAdapterItem>(binding.root) {

    init {
        // adapterItem is read when the tap fires, not here, so this one listener needs no
        // resetting each time onBind runs for another item.
        binding.root.setOnClickListener { onClick(adapterItem) }
    }

    override fun onBind(item: DrawingToolAdapterItem) {
        with(binding) {
            icon.setImageResource(item.iconRes)
            name.setText(item.nameRes)
        }
    }
}
