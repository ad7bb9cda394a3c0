package trading.deals.sync

import androidx.annotation.StringRes
import app.helpcenter.HelpCenterLauncher
import com.lorremex.trading.R

/** What the deals list shows with no deals: a message for its group, and the help center's button while there is one. */
class EmptyTradesViewUseCase(private val helpCenterLauncher: HelpCenterLauncher) {

    data class EmptyState(@StringRes val message: Int, val isHelpActionVisible: Boolean)

    fun getEmptyState(isFavoriteGroup: Boolean) = EmptyState(
        if (isFavoriteGroup) R.string.trades_empty_options else R.string.trades_empty,
        helpCenterLauncher.isAvailable(),
    )
}
