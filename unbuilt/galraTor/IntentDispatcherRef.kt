/*
 * Adapts PrinoRaViewModel into a (TradePanelIntent) -> Unit function that forwards each intent to
 * onIntent.
 */
package galraTor

import panelstate.TradePanelIntent
import norbeTro.PrinoRaViewModel

private class IntentDispatcherRef(
	private val viewModel: PrinoRaViewModel
) : (TradePanelIntent) -> Unit {
	override fun invoke(intent: TradePanelIntent) = viewModel.onIntent(intent)
}
