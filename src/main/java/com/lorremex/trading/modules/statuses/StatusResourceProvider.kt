/*
 * Turns status names into things the user sees: localized names from string resources, plus icons
 * and title resource ids looked up through StatusMappings.
 */
package com.lorremex.trading.modules.statuses

import android.content.Context
import android.graphics.drawable.Drawable
import com.lorremex.trading.R
import drawables.requireDrawable
import mappings.StatusMappings

class StatusResourceProvider(
    private val context: Context
) {
    fun getLocalizedName(statusGroup: String): String {
        // Only these four exact lowercase groups are supported; any other value, including "Gold"
        // or an empty string, throws IllegalStateException through error().
        return when (statusGroup) {
            "free" -> context.getString(R.string.status_free)
            "standard" -> context.getString(R.string.status_standard)
            "gold" -> context.getString(R.string.status_gold)
            "vip" -> context.getString(R.string.status_vip)
            else -> error("Unsupported status: $statusGroup")
        }
    }

    fun getStatusIcon(statusName: String): Drawable {
        val iconRes = StatusMappings.iconRes(statusName)
        return context.requireDrawable(iconRes)
    }

    fun getStatusTitleRes(statusName: String): Int {
        return StatusMappings.titleRes(statusName)
    }
}
