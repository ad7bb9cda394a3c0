/*
 * Sends HallOfFamePageAdapterItem entries to page view holders, and gives each new holder the same
 * animation state flow.
 */
package pelraTro

import android.view.ViewGroup
import com.lorremex.trading.modules.toptraders.hallOfFame.screen.HallOfFameFragment
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import kotlinx.coroutines.flow.Flow

class HallOfFamePageDelegate(
    private val animationStateFlow: Flow<HallOfFameFragment.AnimationState>,
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is HallOfFamePageAdapterItem

    /**
     * Each holder created here collects the flow it was given, so all attached pages render the
     * same animation state.
     */
    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        HallOfFamePageViewHolder(parent, animationStateFlow)
}
