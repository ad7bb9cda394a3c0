package com.lorremex.trading.modules.whatsnew.post

import I6DTV7evJbIXGRUqmWJNG.qhmKWCYgq2
import I6DTV7evJbIXGRUqmWJNG.yOXDLFxWYAYxLwYJUx9Me8
import I6DTV7evJbIXGRUqmWJNG.zjDsOMHoIr
import XjnOlaFe0sULxXszqZxXyAk6NJUvk.Vz89vpo8YqJi1A0Ge5aKgE8f
import extensions.dimensionPixelOffset
import extensions.getColorCompat
import extensions.isPortrait
import android.content.Context
import android.graphics.Typeface
import android.text.Layout
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorremex.trading.helpers.URLSpanNoUnderline
import resources.ColorIds
import resources.DimenIds
import sOM8Jl4B1QsXsvqJQN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import v7JNpqyJjV8.ATaZhpmhermKzw
import v7JNpqyJjV8.NjmqnaBhHfo0nneNPEkGzv
import v7JNpqyJjV8.qKuXn2bLDLDY03o2Cz
import v7JNpqyJjV8.tKrTG0cDphRg7l2C

/**
 * Renders markdown into a TextView. Link taps are passed to onLinkClick with the span's url.
 */
class WhatsNewPostMarkwon(
    private val context: Context,
    private val onLinkClick: (String) -> Unit
) {

    companion object {
        /**
         * Six factors, one per markdown heading level, top level first. Levels three to six keep
         * the base size.
         */
        private val headingScales = floatArrayOf(1.43f, 1.14f, 1f, 1f, 1f, 1f)
    }

    private val itemSpacing: Int = context.dimensionPixelOffset(DimenIds.ITEM_SPACING)

    private val bulletTheme: Vz89vpo8YqJi1A0Ge5aKgE8f = Vz89vpo8YqJi1A0Ge5aKgE8f.pqifwFIZ5vHu1iU7w3hKPmrzPb(context)
        .YdhybHD2gQYMqlAeC0FHc33tl8(context.getColorCompat(ColorIds.LINK_COLOR))
        .lKhVYf2hfgcXpLnFLePJGyhdI7g4H(itemSpacing)
        .UxvKpT1sZUI(
            itemSpacing * 4
        )
        .MuiwS8UXoqL5HNEtH()

    private val codeTheme: Vz89vpo8YqJi1A0Ge5aKgE8f = Vz89vpo8YqJi1A0Ge5aKgE8f.pqifwFIZ5vHu1iU7w3hKPmrzPb(context)
        .bmiyM1ibwXaFR2wo2uhLoiSgrah(context.dimensionPixelOffset(DimenIds.EDGE_SPACING))
        .MuiwS8UXoqL5HNEtH()

    private val linkColor: Int = context.getColorCompat(ColorIds.TEXT_COLOR)
    /**
     * Must stay after bulletTheme, codeTheme and linkColor. Property initialisers run in order, so
     * declaring this earlier would build the instance before those values are set.
     */
    private val markwon = createMarkwon()

    private fun createMarkwon(): NjmqnaBhHfo0nneNPEkGzv = NjmqnaBhHfo0nneNPEkGzv.zB06gahsc2MUSR(context)
        .zB06gahsc2MUSR(QWjB508jeQwVAjf0i013GEkzG.d8ucud756CAXERiu5.njau6iTaikR5eQEw(Glide.with(context)))
        .zB06gahsc2MUSR(
            object : v7JNpqyJjV8.d8ucud756CAXERiu5() {
                override fun LxVPl76J2U10kiyC6UT(builder: Vz89vpo8YqJi1A0Ge5aKgE8f.d8ucud756CAXERiu5) {
                    configureTheme(builder)
                }

                override fun xoR2X884xD(builder: qKuXn2bLDLDY03o2Cz.d8ucud756CAXERiu5) {
                    builder.zB06gahsc2MUSR(
                        I6DTV7evJbIXGRUqmWJNG.vY4HVs95qt::class.java,
                        { configuration, props -> createItalicSpans(configuration, props) }
                    )
                    builder.nNiFTJkQ1L9q5hTupQa0gw(
                        I6DTV7evJbIXGRUqmWJNG.LyC6ir6cieHbM45lSxz::class.java,
                        { configuration, node -> createLinkColorSpan(configuration, node) }
                    )
                    builder.zB06gahsc2MUSR(
                        qhmKWCYgq2::class.java,
                        { config, renderProps -> renderChildren(config, builder, renderProps) }
                    )
                    builder.zB06gahsc2MUSR(
                        zjDsOMHoIr::class.java,
                        { configuration, node -> createLinkSpan(configuration, node) }
                    )
                    builder.zB06gahsc2MUSR(
                        yOXDLFxWYAYxLwYJUx9Me8::class.java,
                        { configuration, inline -> renderInlineBlock(configuration, inline) }
                    )
                    // Second registration for the same node type as above. This one returns a
                    // centring span.
                    builder.nNiFTJkQ1L9q5hTupQa0gw(
                        yOXDLFxWYAYxLwYJUx9Me8::class.java,
                        { _, _ -> createCenterAlignment() }
                    )
                }

                private fun createCenterAlignment(): AlignmentSpan.Standard {
                    return AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                }

                private fun renderInlineBlock(
                    config: ATaZhpmhermKzw,
                    renderProps: tKrTG0cDphRg7l2C
                ): Any {
                    val destination =
                        sOM8Jl4B1QsXsvqJQN.ATaZhpmhermKzw.zB06gahsc2MUSR.bsacAtoLi2qDRcsApKc327Ms(renderProps)
                    val drawableLoader = config.zB06gahsc2MUSR()
                    val sizeResolver = config.bsacAtoLi2qDRcsApKc327Ms()

                    // Only the width is fixed; the height follows the image
                    val dimension = createWidthDimension()
                    val drawable = sOM8Jl4B1QsXsvqJQN.d8ucud756CAXERiu5(
                        destination,
                        drawableLoader,
                        sizeResolver,
                        ngqD9sa9Vq4XfGqDG1A4FHJSCr(dimension, null)
                    )

                    return uQBSh22Haix9.d8ucud756CAXERiu5(
                        drawable,
                        2,
                        config.LxVPl76J2U10kiyC6UT(),
                        sOM8Jl4B1QsXsvqJQN.ATaZhpmhermKzw.nNiFTJkQ1L9q5hTupQa0gw.nNiFTJkQ1L9q5hTupQa0gw(
                            renderProps,
                            false
                        )
                    )
                }

                private fun renderChildren(
                    configuration: ATaZhpmhermKzw,
                    builder: qKuXn2bLDLDY03o2Cz.d8ucud756CAXERiu5,
                    renderProps: tKrTG0cDphRg7l2C
                ): Any? {
                    // Rendered with the code theme instead of the plugin's configuration
                    val codeConfiguration = ATaZhpmhermKzw.nNiFTJkQ1L9q5hTupQa0gw()
                        .rAoMIH7y5zbOyd5a2(codeTheme, builder.build())
                    return G1wYGkPQyz2JRTita.ATaZhpmhermKzw().zB06gahsc2MUSR(codeConfiguration, renderProps)
                }

                private fun createLinkSpan(
                    configuration: ATaZhpmhermKzw,
                    props: tKrTG0cDphRg7l2C
                ): Any {
                    // A link node without a destination throws IllegalArgumentException and aborts
                    // rendering.
                    val destination =
                        requireNotNull(props.zB06gahsc2MUSR(XjnOlaFe0sULxXszqZxXyAk6NJUvk.vY4HVs95qt.xoR2X884xD))
                    return object : URLSpanNoUnderline(destination) {
                        override fun onClick(widget: View) {
                            // The base click handling runs first, then the callback receives the
                            // span's url.
                            super.onClick(widget)
                            onLinkClick(url)
                        }
                    }
                }

                // Ignores its arguments, so every matching node gets the same colour. That colour
                // comes from TEXT_COLOR, while LINK_COLOR is used only by bulletTheme.
                private fun createLinkColorSpan(
                    configuration: ATaZhpmhermKzw,
                    props: tKrTG0cDphRg7l2C
                ): Any {
                    return ForegroundColorSpan(
                        linkColor
                    )
                }

                private fun createItalicSpans(
                    configuration: ATaZhpmhermKzw,
                    props: tKrTG0cDphRg7l2C
                ): Array<out Any> {
                    // Italic nodes get two spans: the italic style plus one built from
                    // bulletTheme.
                    return arrayOf(
                        StyleSpan(Typeface.ITALIC),
                        zjOuu7jgAzBkJOHch0cKjhi.d8ucud756CAXERiu5(
                            bulletTheme
                        )
                    )
                }
            }
        )
        .build()

    private fun createWidthDimension(): ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5 {
        // Portrait uses 100% of the available width; any other orientation uses 50%.
        return when (context.isPortrait) {
            true -> ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5(
                100f,
                "%"
            )

            else -> ngqD9sa9Vq4XfGqDG1A4FHJSCr.d8ucud756CAXERiu5(
                50f,
                "%"
            )
        }
    }

    /**
     * Overrides typeface, heading scales and two further theme values for every rendered post.
     */
    private fun configureTheme(builder: Vz89vpo8YqJi1A0Ge5aKgE8f.d8ucud756CAXERiu5) {
        builder.fM6CnbTtSneWs5Pn(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        builder.zC2zEbVjYVNLjSEan(headingScales)
        builder.aZFKGvYkQHcIGsnM(0)
        builder.f0qGvStxJTEHDHft9(false)
    }

    /**
     * Uses the single instance built at construction, so theme changes made after that are not
     * picked up.
     */
    fun setMarkdown(textView: TextView, markdown: String) {
        markwon.nNiFTJkQ1L9q5hTupQa0gw(textView, markdown)
    }

}
