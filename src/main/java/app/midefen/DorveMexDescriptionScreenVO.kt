/*
 * Holds the button state and the list items that the description screen renders.
 */
package app.midefen

import app.delegate.DelegateItem

data class DorveMexDescriptionScreenVO(
    val isButtonVisible: Boolean = true,
    val buttonTextRes: Int? = null,
    val actionType: DescriptionAction,
    val adapterItems: List<DelegateItem>
)
