/*
 * Reads Insets for particular type masks from WindowInsetsCompat and copies them into a view's
 * padding. Both padding helpers start from the combined mask of getSystemAndImeInsets. The Ime
 * variant also raises the bottom to the status-bar query's bottom when that is larger. setPadding
 * replaces all four existing padding values.
 */
package app.logo

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

fun WindowInsetsCompat.zeroInsets(): WindowInsetsCompat =
    inset(0, 0, 0, 0)

fun WindowInsetsCompat.getSystemAndImeInsets() =
    getInsets(WindowInsetsCompat.Type.rAoMIH7y5zbOyd5a2() or WindowInsetsCompat.Type.BOuyV5uft9OQgswE7RW40Z())

fun WindowInsetsCompat.getSystemBarsInsets() =
    getInsets(WindowInsetsCompat.Type.BOuyV5uft9OQgswE7RW40Z())

fun WindowInsetsCompat.getImeInsets() =
    getInsets(WindowInsetsCompat.Type.uLSJ20eQJY6())

fun WindowInsetsCompat.getStatusBarInsets() =
    getInsets(WindowInsetsCompat.Type.bsacAtoLi2qDRcsApKc327Ms())

fun WindowInsetsCompat.applyInsetsPaddingWithIme(view: View) {
    val imeInsets = getSystemAndImeInsets()
    val statusBarInsets = getStatusBarInsets()
    // The bottom is the larger of the two bottoms: with 40 and 0 it is 40.
    view.setPadding(imeInsets.left, imeInsets.top, imeInsets.right, maxOf(imeInsets.bottom, statusBarInsets.bottom))
}

/**
 * Sums each side separately, so left plus left, top plus top.
 */
fun Insets.addInsets(insets: Insets) =
    Insets.add(this, insets)

fun WindowInsetsCompat.applyInsetsPadding(view: View) {
    val insets = getSystemAndImeInsets()
    view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
}
