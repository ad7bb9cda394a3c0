package popuplist

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The popup stack's item animator: a popup's own content changes (its countdown) are drawn in
 * place, not cross-faded, so a ticking timer doesn't flicker. Written because no file holds it:
 * PopupsView sets it.
 */
class PopupItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
