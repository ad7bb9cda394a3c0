package app.dorvemex

import app.delegate.DelegateItem

/**
 * isGartaLinFound is set only when the state is an ActualRalmeVoState.
 */
data class DorveMexScreenVO(
    val adapterItems: List<DelegateItem>,
    val isGartaLinFound: Boolean,
)
