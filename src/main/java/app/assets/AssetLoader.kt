package app.assets

import Zz2IGZDLsGu1w6EkHd7iDRYS.TabImageData
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads a picture that the app fetches from the web (a tab's icon) into a view, through Glide. */
object AssetLoader {

    /** [onLoaded] runs once the picture has been set, or has failed to load. */
    fun load(view: ImageView, image: TabImageData.PaymentMethodImage, onLoaded: () -> Unit) {
        Glide.with(view).load(image.url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onLoaded()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                view.post(onLoaded)
                return false
            }
        }).into(view)
    }
}
