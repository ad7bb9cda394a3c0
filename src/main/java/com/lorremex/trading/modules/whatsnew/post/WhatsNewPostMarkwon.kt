/*
 * Renders markdown posts into a TextView with a Markwon instance tuned for this screen. The
 * constructor sets up the spacing, two themes, a colour and then a single Markwon, which is built
 * last so the fields its plugin reads are already set. An anonymous plugin changes the main theme
 * and swaps or adds span factories for emphasis, headings, fenced code, links and images. Link
 * taps go to the onLinkClick callback. Images load through Glide, sized by screen orientation.
 */
package com.lorremex.trading.modules.whatsnew.post

import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Image
import org.commonmark.node.Link
import io.noties.markwon.core.MarkwonTheme
import extensions.dimensionPixelOffset
import app.channel.getColorCompat
import app.channel.isPortrait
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
import io.noties.markwon.image.ImageSize
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.factory.CodeBlockSpanFactory
import io.noties.markwon.core.spans.BlockQuoteSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableSpan
import io.noties.markwon.image.ImageProps
import io.noties.markwon.image.glide.GlideImagesPlugin
import org.commonmark.node.Emphasis
import org.commonmark.node.Heading

class WhatsNewPostMarkwon(
    private val context: Context,
    private val onLinkClick: (String) -> Unit
) {

    companion object {
        /**
         * One multiplier per heading level, from level 1 to level 6: level 1 is 1.43 times the
         * base text size, level 2 is 1.14 times, and levels 3 to 6 keep the base size.
         */
        private val headingScales = floatArrayOf(1.43f, 1.14f, 1f, 1f, 1f, 1f)
    }

    /**
     * Sets the quote stripe width and, times four, the block margin: with 8px spacing the margin
     * is 32px.
     */
    private val itemSpacing: Int = context.dimensionPixelOffset(DimenIds.ITEM_SPACING)

    /**
     * This theme is not the renderer's main theme; only the BlockQuoteSpan that createItalicSpans
     * adds to emphasis uses it.
     */
    private val bulletTheme: MarkwonTheme = MarkwonTheme.builderWithDefaults(context)
        .blockQuoteColor(context.getColorCompat(ColorIds.LINK_COLOR))
        .blockQuoteWidth(itemSpacing)
        .blockMargin(
            itemSpacing * 4
        )
        .build()

    /**
     * Only renderChildren uses this theme, to style fenced code blocks apart from the main theme.
     */
    private val codeTheme: MarkwonTheme = MarkwonTheme.builderWithDefaults(context)
        .codeBlockMargin(context.dimensionPixelOffset(DimenIds.EDGE_SPACING))
        .build()

    /**
     * Reads TEXT_COLOR and goes only to headings through createLinkColorSpan, not to links.
     */
    private val linkColor: Int = context.getColorCompat(ColorIds.TEXT_COLOR)
    private val markwon = createMarkwon()

    private fun createMarkwon(): Markwon = Markwon.builder(context)
        .usePlugin(GlideImagesPlugin.create(Glide.with(context)))
        .usePlugin(
            object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    this@WhatsNewPostMarkwon.configureTheme(builder)
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    // setFactory drops the default emphasis spans, so emphasis gets exactly the
                    // two spans from createItalicSpans.
                    builder.setFactory(
                        Emphasis::class.java,
                        { configuration, props -> createItalicSpans(configuration, props) }
                    )
                    // appendFactory keeps the default heading size and typeface spans and adds the
                    // colour span on top.
                    builder.appendFactory(
                        Heading::class.java,
                        { configuration, node -> createLinkColorSpan(configuration, node) }
                    )
                    builder.setFactory(
                        FencedCodeBlock::class.java,
                        { config, renderProps -> renderChildren(config, builder, renderProps) }
                    )
                    builder.setFactory(
                        Link::class.java,
                        { configuration, node -> createLinkSpan(configuration, node) }
                    )
                    // The replacing setFactory must come before the appendFactory below; calling
                    // it after would discard the centring span.
                    builder.setFactory(
                        Image::class.java,
                        { configuration, inline -> renderInlineBlock(configuration, inline) }
                    )
                    builder.appendFactory(
                        Image::class.java,
                        { _, _ -> createCenterAlignment() }
                    )
                }

                private fun createCenterAlignment(): AlignmentSpan.Standard {
                    return AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
                }

                private fun renderInlineBlock(
                    config: MarkwonConfiguration,
                    renderProps: RenderProps
                ): Any {
                    val destination =
                        ImageProps.DESTINATION.require(renderProps)
                    val drawableLoader = config.asyncDrawableLoader()
                    val sizeResolver = config.imageSizeResolver()

                    // Only the width is fixed; the height follows the image
                    val dimension = createWidthDimension()
                    val drawable = AsyncDrawable(
                        destination,
                        drawableLoader,
                        sizeResolver,
                        ImageSize(dimension, null)
                    )

                    // If the replacement-text-is-link prop was never set, false is passed.
                    return AsyncDrawableSpan(
                        config.theme(),
                        drawable,
                        2,
                        ImageProps.REPLACEMENT_TEXT_IS_LINK.get(
                            renderProps,
                            false
                        )
                    )
                }

                private fun renderChildren(
                    configuration: MarkwonConfiguration,
                    builder: MarkwonSpansFactory.Builder,
                    renderProps: RenderProps
                ): Any? {
                    // Rendered with the code theme instead of the plugin's configuration
                    val codeConfiguration = MarkwonConfiguration.builder()
                        .build(codeTheme, builder.build())
                    // builder.build() runs again for every fenced block, so each block gets a
                    // fresh spans factory and configuration.
                    return CodeBlockSpanFactory().getSpans(codeConfiguration, renderProps)
                }

                private fun createLinkSpan(
                    configuration: MarkwonConfiguration,
                    props: RenderProps
                ): Any {
                    // Throws IllegalArgumentException if a link node reaches this factory without
                    // a destination.
                    val destination =
                        requireNotNull(props.get(CoreProps.LINK_DESTINATION))
                    return object : URLSpanNoUnderline(destination) {
                        override fun onClick(widget: View) {
                            // The default URLSpan click handling runs first, then the callback
                            // gets the same url.
                            super.onClick(widget)
                            onLinkClick(url)
                        }
                    }
                }

                private fun createLinkColorSpan(
                    configuration: MarkwonConfiguration,
                    props: RenderProps
                ): Any {
                    return ForegroundColorSpan(
                        linkColor
                    )
                }

                private fun createItalicSpans(
                    configuration: MarkwonConfiguration,
                    props: RenderProps
                ): Array<out Any> {
                    return arrayOf(
                        StyleSpan(Typeface.ITALIC),
                        BlockQuoteSpan(
                            bulletTheme
                        )
                    )
                }
            }
        )
        .build()

    private fun createWidthDimension(): ImageSize.Dimension {
        // Percent widths are measured against the width the size resolver uses: on a 1000px area,
        // portrait gives 1000px and landscape gives 500px.
        return when (context.isPortrait) {
            true -> ImageSize.Dimension(
                100f,
                "%"
            )

            else -> ImageSize.Dimension(
                50f,
                "%"
            )
        }
    }

    private fun configureTheme(builder: MarkwonTheme.Builder) {
        // Runs on the main theme through the plugin's configureTheme hook, after the default theme
        // values are in place.
        builder.headingTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
        builder.headingTextSizeMultipliers(headingScales)
        // A height of 0 removes the divider line Markwon draws under level 1 and 2 headings.
        builder.headingBreakHeight(0)
        builder.isLinkUnderlined(false)
    }

    fun setMarkdown(textView: TextView, markdown: String) {
        // Every call parses and renders with the same Markwon instance, then replaces the
        // TextView's text with the result.
        markwon.setMarkdown(textView, markdown)
    }

}
