package backpress

/**
 * Gets a back press first: [isEnabled] handles it and returns true when it consumed it, false to
 * let the press go on to the next handler.
 */
fun interface OnBackPressedListener {
    fun isEnabled(): Boolean
}
