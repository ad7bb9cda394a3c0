/*
 * Shows a PaybackBannerItem through a ComposeView used as the holder's item view, drawing a themed
 * Banner from the item's percent.
 */
package payback.adapter

import IxmeVo.AppTheme
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.delegate.DelegateViewHolder

internal class PaybackBannerViewHolder(
    parent: ViewGroup,
    private val onClick: () -> Unit,
) : DelegateViewHolder<PaybackBannerItem>(ComposeView(parent.context)) {

    override fun onBind(item: PaybackBannerItem) {
        (itemView as ComposeView).setContent {
            AppTheme {
                Banner(percent = item.percent, onClick = onClick)
            }
        }
    }
}
