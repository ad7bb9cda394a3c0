package app.assets

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabImageData
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads an SVG picture that the app fetches from the web (a tab's icon) into a view, through Glide's SVG decoding. */
object AssetLoader {

    /** [onLoaded] runs once the picture has been set, or has failed to load. */
    fun load(view: ImageView, image: TabImageData.PaymentMethodImage, onLoaded: () -> Unit) {
        Glide.with(view).`as`(PictureDrawable::class.java).load(image.url).listener(object : RequestListener<PictureDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }

            override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                view.post(onLoaded)
                return false
            }
        }).into(view)
    }
}
