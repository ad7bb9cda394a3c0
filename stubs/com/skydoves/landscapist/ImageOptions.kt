// Stand-in for Landscapist's image options (com.github.skydoves:landscapist is not served): how a loaded image is fitted.
package com.skydoves.landscapist

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Crop,
)
