/*
 * Inflates one available-bonus card and gives each view a setter the binder calls to fill it; the
 * holder keeps no bonus data itself. Click listeners are attached once at creation and report the
 * holder's current adapter position to the callbacks the adapter supplied.
 */
package bonuses.available

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemBonusAvailableBinding

class BonusViewHolder(
    parent: ViewGroup,
    onActionButtonClick: (position: Int) -> Unit,
    onInfoBonusClick: (position: Int) -> Unit,
    private val binding: AdapterItemBonusAvailableBinding = ViewBindingInflater(AdapterItemBonusAvailableBinding::class.java).inflate(parent.context.layoutInflater(), parent, false),
) : BaseBonusViewHolder(binding.root) {

    /**
     * Position is read at click time, not bind time, so it follows moves; it can be
     * RecyclerView.NO_POSITION while the item is being removed. The card and the info button share
     * the info callback.
     */
    init {
        binding.actionButton.setOnClickListener { onActionButtonClick(bindingAdapterPosition) }
        binding.root.setOnClickListener { onInfoBonusClick(bindingAdapterPosition) }
        binding.bonusInfoButton.setOnClickListener { onInfoBonusClick(bindingAdapterPosition) }
    }

    fun setActionLoading(isInLoadingState: Boolean) {
        binding.actionButton.setLoadingState(isInLoadingState)
    }

    fun setBonusProgressVisible(isVisible: Boolean) {
        binding.bonusProgressContainer.isVisible = isVisible
    }

    fun setDescriptionText(text: String) {
        binding.bonusDescription.setDescriptionText(text)
    }

    fun setBonusImageVisible(isVisible: Boolean) {
        binding.bonusImage.isVisible = isVisible
    }

    /**
     * When no information exists, disabling the root stops card taps from reaching the info
     * callback, along with hiding the button.
     */
    fun setInfoAvailable(isInformationAvailable: Boolean) {
        binding.bonusInfoButton.isVisible = isInformationAvailable
        binding.root.isEnabled = isInformationAvailable
    }

    fun setProgress(progress: Int) {
        // Writes only when the value differs, so rebinding the same progress leaves the bar
        // unchanged.
        if (binding.bonusProgressBar.progress != progress) binding.bonusProgressBar.progress = progress
    }

    fun setIcon(icon: Int) {
        binding.bonusImage.setImageResource(icon)
    }

    /**
     * Takes a string resource id, not text.
     */
    fun setName(@StringRes name: Int) {
        binding.bonusName.setText(name)
    }

    fun setDescriptionContent(text: String) {
        binding.bonusDescription.setContentText(text)
    }

    fun setProgressText(text: String) {
        binding.bonusProgressText.text = text
    }

    fun setBackground(background: Drawable) {
        binding.bonusLayout.background = background
    }

    fun setActionText(@StringRes text: Int) {
        binding.actionButton.setText(text)
    }

    fun setActionEnabled(isEnabled: Boolean) {
        binding.actionButton.isEnabled = isEnabled
    }

    fun setDescriptionVisible(isVisible: Boolean) {
        binding.bonusDescription.setDescriptionVisibility(isVisible)
    }
}
