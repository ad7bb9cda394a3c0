package model

import androidx.annotation.DrawableRes
import java.io.Serializable

/**
 * One page of the onboarding pager: its id (handed to the presenter when the page is shown), its
 * title and text, and its image, read from [imageUrl] with [defaultImageRes] in its place.
 */
data class OnboardingPage(
    val id: String,
    val title: String,
    val text: String,
    val imageUrl: String,
    @DrawableRes val defaultImageRes: Int,
) : Serializable
