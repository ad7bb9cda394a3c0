package svg

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.request.target.Target
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Decodes an SVG document from the image loader's stream, sized to the request unless it asks for
 * the original size. A stream that is no SVG fails the decode, so the loader goes on to its others.
 */
class SvgStreamDecoder : ResourceDecoder<InputStream, SVG> {

    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        val svg = try {
            SVG.getFromInputStream(source)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
        if (width != Target.SIZE_ORIGINAL) svg.documentWidth = width.toFloat()
        if (height != Target.SIZE_ORIGINAL) svg.documentHeight = height.toFloat()
        return SimpleResource(svg)
    }
}
