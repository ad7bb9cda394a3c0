package designsystem

import com.lorremex.trading.R

/** Interpolators of the design system's icon swaps: the old icon leaves, the new one arrives. */
object AnimIds {
    val iconOut = android.R.anim.accelerate_interpolator
    val iconIn = android.R.anim.overshoot_interpolator
}

/** Colours of the reaction (like/dislike) buttons. */
object ColorIds {
    val reactionStrokeSelected = R.color.reaction_stroke_selected
    val reactionStrokeUnselected = R.color.reaction_stroke_unselected
    val reactionBackgroundSelected = R.color.reaction_background_selected
    val reactionBackgroundUnselected = R.color.reaction_background_unselected
}

/** Icons of the reaction (like/dislike) buttons, filled when chosen. */
object DrawableIds {
    val likeSelected = R.drawable.ic_reaction_like_selected
    val likeUnselected = R.drawable.ic_reaction_like_unselected
    val dislikeSelected = R.drawable.ic_reaction_dislike_selected
    val dislikeUnselected = R.drawable.ic_reaction_dislike_unselected
}
