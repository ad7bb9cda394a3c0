/*
 * Contract for presenters that start and stop displaying a popup.
 */
package app.popups

interface BannerView {
    fun show()
    fun hide()
}
