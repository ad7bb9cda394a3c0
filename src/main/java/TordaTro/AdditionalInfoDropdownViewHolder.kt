/*
 * Binds one dropdown field row. onBind fills the container's hint, error and background from the
 * field. It installs an ArrayAdapter over the field's entries and shows the entry whose key
 * matches the stored value. The click listener, set once in init, writes the chosen entry's key
 * back into the field, so the selection lives in the field rather than in the view.
 */
package TordaTro

import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import app.additionalinfo.FieldValue
import extensions.layoutInflater
import app.delegate.DelegateViewHolder
import com.lorremex.trading.R
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.databinding.AdapterItemAdditionalFieldDropdownBinding

class AdditionalInfoDropdownViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemAdditionalFieldDropdownBinding =
        ViewBindingInflater(AdapterItemAdditionalFieldDropdownBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) :
    DelegateViewHolder<AdditionalInfoDropdownItem>(binding.root) {
    init {
        // Clicks are acted on only while the holder has a valid adapter position, and picked
        // entries that are not FieldValue are ignored.
        binding.additionalInfoDropdown.setOnItemClickListener { parent, _, position, _ ->
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                val itemFieldValue = parent.adapter.getItem(position)
                if (itemFieldValue is FieldValue) {
                    adapterItem.additionalInfo.setInfo(itemFieldValue.key)
                }
            }
        }
    }

    /**
     * If the entries are null or no entry's key equals selectedKey, the text is left unchanged;
     * passing false keeps setText from filtering the popup list.
     */
    private fun selectDropdownItem(selectedKey: String?) {
        adapterItem.additionalInfo.dropdownItems?.
        firstOrNull { it.key == selectedKey }?.let { dropdownItem ->
            binding.additionalInfoDropdown.setText(dropdownItem.fieldValue, false)
        }
    }

    override fun onBind(item: AdditionalInfoDropdownItem) {
        binding.additionalInfoDropdownContainer.apply {
            hint = item.additionalInfo.label
            error = item.additionalInfo.error

            setBackgroundResource(item.additionalInfo.background)
        }

        // A null entry list becomes an empty adapter, so the view never keeps an adapter from an
        // earlier bind.
        binding.additionalInfoDropdown.setAdapter(
            ArrayAdapter(
                context, R.layout.dropdown_menu_popup_item, item.additionalInfo.dropdownItems.orEmpty()
            )
        )

        selectDropdownItem(this.adapterItem.additionalInfo.loadInfo())
    }
}
