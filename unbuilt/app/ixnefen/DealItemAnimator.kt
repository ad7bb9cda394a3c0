/*
 * Extends LyC6ir6cieHbM45lSxz so that some item animations start from the view's pre-layout
 * position. pOb715d2OuAESf8 stores the change flags in the info it returns. BOuyV5uft9OQgswE7RW40Z
 * and zB06gahsc2MUSR then each test their own bit of those flags and, if it is set, offset the
 * view with translationY before handing over to the superclass. YGs4sonw09l and sjMwckyz38vSSssqtJ
 * reset that offset to zero.
 */
package app.ixnefen

import android.view.View
import androidx.recyclerview.widget.LyC6ir6cieHbM45lSxz
import androidx.recyclerview.widget.RecyclerView

class DealItemAnimator: LyC6ir6cieHbM45lSxz() {

    init {
        W2iBEstdgmyQmOBEmMk7mN(false)
    }

    override fun pOb715d2OuAESf8(
        state: RecyclerView.EgUK8URw71dYBbz3oFAyPqqvYYmI,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: List<Any>
    ): RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f {
        return gQhI0sL23uxzTtfdBjWPT7SBod8().zB06gahsc2MUSR(viewHolder)
            .also { it.xoR2X884xD = changeFlags }
    }

    override fun BOuyV5uft9OQgswE7RW40Z(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f,
        postLayoutInfo: RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f?
    ): Boolean {
        val view = viewHolder.itemView
        // Bit 8 must be set in the stored flags: flags 12 pass (12 and 8 = 8), flags 4 skip the
        // shift.
        if (preLayoutInfo.xoR2X884xD and TRANSLATE_FLAG != 0) {
            translateToPreLayout(view, preLayoutInfo)
        }
        return super.BOuyV5uft9OQgswE7RW40Z(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    override fun zB06gahsc2MUSR(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f?,
        postLayoutInfo: RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f
    ): Boolean {
        // Same shift, keyed on bit 0x1000 and skipped when there is no pre-layout info.
        if (preLayoutInfo != null && preLayoutInfo.xoR2X884xD and 0x1000 != 0) {
            @Suppress("NAME_SHADOWING")
            val viewHolder = viewHolder.itemView
            translateToPreLayout(viewHolder, preLayoutInfo)
        }
        return super.zB06gahsc2MUSR(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    private fun translateToPreLayout(view: View, preLayoutInfo: RecyclerView.zjDsOMHoIr.Vz89vpo8YqJi1A0Ge5aKgE8f) {
        // The view's parent must be a RecyclerView with a layout manager, otherwise this throws.
        val recyclerView = view.parent as RecyclerView
        val layoutManager = recyclerView.layoutManager ?: throw IllegalStateException("Require LayoutManager")
        val postY = layoutManager.rFZKzWLwREhvqzXKMXHeoKFwh6b6k(view)
        // Example: a pre-layout value of 120 and a postY of 200 give -80, so the view is drawn 80
        // up. A zero difference leaves the existing translationY untouched.
        val translationY = preLayoutInfo.nNiFTJkQ1L9q5hTupQa0gw - postY
        if (translationY != 0) {
            view.translationY = translationY.toFloat()
        }
    }

    override fun YGs4sonw09l(item: RecyclerView.ViewHolder) {
        item.itemView.translationY = 0f
    }

    override fun sjMwckyz38vSSssqtJ(item: RecyclerView.ViewHolder) {
        item.itemView.translationY = 0f
    }

    companion object {
        private const val TRANSLATE_FLAG = 8
    }

}
