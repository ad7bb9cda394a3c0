/*
 * Describes one selector entry: its label, optional image, layout flags, selection state and an
 * arbitrary payload. Its grid span size is reported through SpanSizeProvider.
 */
package ui.selector

import android.graphics.drawable.Drawable
import app.delegate.DelegateItem
import grid.SpanSizeProvider

data class SelectorAdapterItem<T>(
    override val id: String,
    val spanSize: Int = 1,
    val image: Drawable?,
    val text: String,
    val isSelected: Boolean,
    val isRemoveButtonVisible: Boolean,
    val isWrapContent: Boolean,
    val data: T,
) : DelegateItem,
    SpanSizeProvider {
    override fun spanSize(): Int = spanSize
}
