package contextutils

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DimenRes
import extensions.layoutInflater
import extensions.resolveDimen

/**
 * Written because no file holds it: the context helpers that the one-day promo button reads its
 * inflater and corner radii through.
 */
object ColorResolver {
    fun getLayoutInflater(context: Context): LayoutInflater = layoutInflater(context)

    fun resolveDimension(context: Context, @DimenRes id: Int): Float = context.resolveDimen(id)
}
