package statuses

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes

/** The four tiers of the statuses' progress, lowest first. */
data class StatusesModel(
    val free: StatusItemModel,
    val standard: StatusItemModel,
    val gold: StatusItemModel,
    val vip: StatusItemModel,
)

/** One tier: its icon, name and title, whether the user has reached it, and the progress (0 to 100) towards the tier above. */
data class StatusItemModel(
    val icon: Drawable,
    val name: String,
    @StringRes val title: Int,
    val isDone: Boolean,
    val progress: Int,
)
