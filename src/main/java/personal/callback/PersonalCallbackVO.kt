/*
 * Holds what the personal callback screen displays: the image, the texts, and which buttons,
 * loading indicator and error are visible.
 */
package personal.callback

import android.graphics.drawable.Drawable

data class PersonalCallbackVO(
    val image: Drawable,
    val header: String,
    val description: CharSequence,
    val isAddNumberButtonVisible: Boolean,
    val isRequestCallbackButtonVisible: Boolean,
    val isRequestCallbackButtonLoading: Boolean,
    val isChangeButtonVisible: Boolean,
    val isErrorVisible: Boolean
)
