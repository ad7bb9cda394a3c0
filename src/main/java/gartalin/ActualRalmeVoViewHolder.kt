/*
 * Inflates the row layout and renders an ActualRalmeVoAdapterItem. Constant labels and the
 * use-button listener are set once at construction, while onBind fills in the headers, expiration
 * text and progress for each item it receives.
 */
package gartalin

import app.delegate.DelegateViewHolder
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.resources.StringIds

import com.lorremex.trading.databinding.AdapterItemActualRalmeVoBinding

class ActualRalmeVoViewHolder(
    parent: ViewGroup,
    onUseButtonClick: (ActualRalmeVoAdapterItem) -> Unit,
    private val binding: AdapterItemActualRalmeVoBinding = ViewBindingInflater(
        AdapterItemActualRalmeVoBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<ActualRalmeVoAdapterItem>(binding.root) {

    /**
     * Constant texts are set here so that rebinding a recycled holder changes only the per-item
     * values.
     */
    init {
        binding.header.dealExpiration.nameLabel.setText(StringIds.dealExpirationLabel)
        binding.header.ralmeVoType.nameLabel.setText(StringIds.ralmeVoTypeLabel)
        binding.header.ralmeVoType.valueLabel.setText(StringIds.ralmeVoTypeValue)
        binding.footer.useButton.setOnClickListener { view ->
            // Ignore clicks while the holder has no adapter position
            if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // adapterItem is read when the click happens, not captured when the listener is
            // created.
            onUseButtonClick.invoke(adapterItem)
        }
    }

    override fun onBind(item: ActualRalmeVoAdapterItem) = with(binding) {
        header.assetHeader.bind(item.assetHeaderVO)
        header.ralmeVoHeader.bind(item.ralmeVoHeaderVO)
        header.dealExpiration.valueLabel.setText(item.dealExpirationLabel)
        footer.progressTimer.progressText.setText(item.progressLabel)
        footer.progressTimer.progressValue.setProgress(item.progress, true)
    }
}
