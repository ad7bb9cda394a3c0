package tournament.adapters

import android.widget.ImageView
import app.cfd.asset.AssetImages.ImageRequest
import com.bumptech.glide.Glide

/** Loads the requested image into [imageView] with Glide, replacing any load still running there. */
fun ImageRequest.into(imageView: ImageView) {
    Glide.with(imageView).load(url).into(imageView)
}
