package com.lorremex.trading.views.components.metagroup.common

import androidx.annotation.StringRes

/** A tab of a meta group selector (the asset list's trading tools, the deals list's groups): its id and title. */
data class MetaGroup(
    val id: Int,
    @StringRes val title: Int,
    val isSelected: Boolean,
    val hasRightIcon: Boolean = false,
    val shouldNotify: Boolean = false,
)
