/*
 * Suspending PanelEffect handler bound to one View that shows a snackbar with the message of each
 * ShowMessage effect.
 */
package galraTor

import android.view.View
import app.prinora.PanelEffect
import snackbar.showSnackbar

private class RenderStateLambda(
	private val view: View
) : suspend (PanelEffect) -> Unit {

	override suspend operator fun invoke(event: PanelEffect) {
		when (event) {
			is PanelEffect.ShowMessage -> view.showSnackbar(event.message)
		}
	}
}
