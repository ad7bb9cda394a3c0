package contextutils

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import extensions.resolveColor
import extensions.resolveDimen

/**
 * Written because no file holds it: the context helpers that the one-day promo button reads its
 * inflater and corner radii through, and the profile screen's pieces their inflater and colour.
 */
object ColorResolver {
    fun getLayoutInflater(context: Context): LayoutInflater = extensions.layoutInflater(context)

    fun layoutInflater(context: Context): LayoutInflater = getLayoutInflater(context)

    fun resolve(context: Context, @ColorRes id: Int): Int = context.resolveColor(id)

    fun resolveDimension(context: Context, @DimenRes id: Int): Float = context.resolveDimen(id)
}
