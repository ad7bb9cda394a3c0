package popup.listener

/** Told which popup of the popup stack was tapped, by its adapter position. */
fun interface OnPopupClickListener {
    fun onPopupClick(position: Int)
}
