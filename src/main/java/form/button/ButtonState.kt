package form.button

/**
 * State of a button.
 *
 * @property text The button text.
 * @property isLoading Whether button is currently loading.
 * @property backgroundColor Background color of the button.
 * @property textColor Text color of the button.
 * @property loadingColor The color of the progress indicator when the button is loading
 * @property isClickable True if button should be clickable, false otherwise.
 */
internal data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val backgroundColor: Int? = null,
    val textColor: Int? = null,
    val loadingColor: Int? = null,
    val isClickable: Boolean = true,
)
