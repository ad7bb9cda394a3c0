// Stand-in for Landscapist's Glide image (com.github.skydoves:landscapist-glide is not served): loads the model
// through Glide, which is served, and draws the bitmap; a load under way shows the loading slot, a failed one the failure slot, the IDE's preview
// the placeholder.
package com.skydoves.landscapist.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.skydoves.landscapist.ImageOptions

sealed class GlideImageState {
    object Loading : GlideImageState()
    class Success(val imageBitmap: ImageBitmap) : GlideImageState()
    class Failure(val reason: Throwable?) : GlideImageState()
}

@Composable
fun GlideImage(
    imageModel: () -> Any?,
    modifier: Modifier = Modifier,
    imageOptions: ImageOptions = ImageOptions(),
    previewPlaceholder: Painter? = null,
    loading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {},
    failure: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {},
) {
    if (LocalInspectionMode.current && previewPlaceholder != null) {
        Image(previewPlaceholder, null, modifier, imageOptions.alignment, imageOptions.contentScale)
        return
    }
    val context = LocalContext.current.applicationContext
    val model = imageModel()
    var state by remember(model) { mutableStateOf<GlideImageState>(GlideImageState.Loading) }
    DisposableEffect(model) {
        val target = Glide.with(context).asBitmap().load(model).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                state = GlideImageState.Success(resource.asImageBitmap())
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The failure state's reason is always null in this stub, whereas Landscapist
                // passes on the exception Glide reports for the failed load.
                state = GlideImageState.Failure(null)
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
        onDispose { Glide.with(context).clear(target) }
    }
    Box(modifier) {
        when (val current = state) {
            is GlideImageState.Success ->
                Image(current.imageBitmap, null, Modifier.matchParentSize(), imageOptions.alignment, imageOptions.contentScale)
            is GlideImageState.Failure -> failure(current)
            GlideImageState.Loading -> loading(GlideImageState.Loading)
        }
    }
}
