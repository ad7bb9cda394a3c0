/*
 * A primary-styled button that can swap its label for a centered progress drawable. showLoading
 * and hideLoading toggle a loading flag, clickability, focus and the label. onDraw then draws or
 * starts the drawable while loading and stops it otherwise. The setText override remembers the
 * label so hideLoading can put it back.
 */
package com.lorremex.trading.views.components.buttons

import extensions.resolveColor
import extensions.resolveDimen
import progress.ProgressDrawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView

import com.lorremex.trading.R

class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    style: Int = R.style.Button_Primary,
) : StyledButton(
    context,
    attrs,
    defStyleAttr,
    style
) {

    private val progressDrawable = ProgressDrawable(
        context.resolveColor(R.color.main100),
        context.resolveDimen(R.dimen.button_progress_thickness)
    )
    private var loading = false
    private var savedText: CharSequence = text

    init {
        // The view becomes the drawable's callback so the drawable's invalidation requests reach
        // this view and pass through verifyDrawable.
        progressDrawable.callback = this
    }

    private fun drawProgress(canvas: Canvas) {
        // On the first loading frame the drawable is only started; drawing begins on later frames
        // once it reports running.
        if (progressDrawable.isRunning) {
            progressDrawable.draw(canvas)
        } else {
            progressDrawable.start()
        }
    }

    fun showLoading() {
        loading = true
        isClickable = false
        isFocusable = false
        // Clearing the label goes through the setText override, which skips empty text, so
        // savedText keeps the previous label.
        text = ""
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (loading) drawProgress(canvas) else progressDrawable.stop()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds form a square of side height/2 centered in the view, using integer division:
        // width 300 and height 100 give bounds 125, 25, 175, 75.
        progressDrawable.setBounds(
            width / 2 - height / 2 / 2,
            height / 2 - height / 2 / 2,
            width / 2 + height / 2 / 2,
            height / 2 + height / 2 / 2
        )
    }

    // Remembers the last non-empty label so it can be restored after loading.
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        if (text != "") savedText = text ?: ""
    }

    /**
     * The drawable's redraw requests are accepted only while it is running.
     */
    override fun verifyDrawable(who: Drawable): Boolean =
        if (who is ProgressDrawable) who.isRunning
        else super.verifyDrawable(who)

    fun hideLoading() {
        loading = false
        isClickable = true
        isFocusable = true
        // The restored label passes through setText again and stays stored as savedText.
        text = savedText
        invalidate()
    }

    fun setLoadingState(value: Boolean) {
        if (value) showLoading()
        else hideLoading()
    }

    companion object

}
