/*
 * Pairs a flag title with its enabled state, kept by @Keep.
 */
package com.lorremex.trading.common.featureflags

import androidx.annotation.Keep

@Keep
data class FeatureFlag(
    val title: String,
    val isEnabled: Boolean,
)
