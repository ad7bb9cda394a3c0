/*
 * The delegate claims WideItem rows and inflates the extra-field layout. Its view holder binds the
 * field's label, error, background, key listener and IME options, and writes each edit back
 * through the item's vo.
 */
package app.wide

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import com.lorremex.trading.databinding.AdapterItemAdditionalFieldBinding
import extensions.layoutInflater

/**
 * The deposit form's text rows of a payment method's extra form fields (WideItem): the field's
 * label, its error and the value kept for it, which each edit stores again.
 */
class WideItemDelegate : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem) = item is WideItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        WideItemViewHolder(AdapterItemAdditionalFieldBinding.inflate(parent.context.layoutInflater, parent, false))
}

class WideItemViewHolder(binding: AdapterItemAdditionalFieldBinding) : DelegateViewHolder<WideItem>(binding.root) {
    private val container = binding.additionalInfoContainer
    private val field = binding.additionalInfo

    init {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The watcher is added once in init and reads adapterItem at each edit, so it always
            // stores into the row currently bound. The setText call in onBind also fires it, which
            // stores the loaded text back.
            override fun afterTextChanged(s: Editable?) = adapterItem.vo.setInfo(s.toString())
        })
    }

    override fun onBind(item: WideItem) {
        container.hint = item.vo.label
        container.error = item.vo.error.ifEmpty { null }
        container.setBackgroundResource(item.vo.background)
        field.keyListener = item.vo.keyListener
        field.imeOptions = item.vo.imeOptions
        // The text is replaced only when the kept value differs, so a rebind during typing doesn't
        // reset the text or cursor.
        item.vo.loadInfo().takeIf { it != field.text.toString() }?.let(field::setText)
        if (item.isFocused) field.requestFocus()
    }
}
