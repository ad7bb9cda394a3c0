/*
 * Builds a paragraph either by first computing AndroidParagraphIntrinsics from text and styling or
 * by reusing intrinsics computed earlier. Both paths hand the intrinsics, line limit, overflow and
 * constraints to the same builder call, with null as its last argument.
 */
package text.layout

import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import pwz41BesCHC6VbXFJp6.EgUK8URw71dYBbz3oFAyPqqvYYmI
import pwz41BesCHC6VbXFJp6.IpzxK7qEi6kF
import pwz41BesCHC6VbXFJp6.NjmqnaBhHfo0nneNPEkGzv
import pwz41BesCHC6VbXFJp6.QcYhXfNwA9
import pwz41BesCHC6VbXFJp6.bUtvocQ3aVVPlLVeXS

internal fun createParagraph(
    text: String,
    style: QcYhXfNwA9,
    annotations: List<NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<out NjmqnaBhHfo0nneNPEkGzv.d8ucud756CAXERiu5>>,
    placeholders: List<NjmqnaBhHfo0nneNPEkGzv.tsVNKxz2Dqx0<IpzxK7qEi6kF>>,
    maxLines: Int,
    overflow: Int,
    constraints: Long,
    density: O9Y3fAdtOzNsuWA0i234N2BPitoJs.tsVNKxz2Dqx0,
    fontFamilyResolver: XeU1Z9S1Sae4BmuonbjYPhg.yOXDLFxWYAYxLwYJUx9Me8.vY4HVs95qt
): bUtvocQ3aVVPlLVeXS {
    // The intrinsics constructor takes the font family resolver before density, the reverse of
    // this function's parameter order.
    return pwz41BesCHC6VbXFJp6.vY4HVs95qt(
        AndroidParagraphIntrinsics(
            text,
            style,
            annotations,
            placeholders,
            fontFamilyResolver,
            density,
        ),
        maxLines,
        overflow,
        constraints,
        null
    )
}

internal fun createParagraphFromIntrinsics(
    paragraphIntrinsics: EgUK8URw71dYBbz3oFAyPqqvYYmI,
    maxLines: Int,
    overflow: Int,
    constraints: Long
): bUtvocQ3aVVPlLVeXS {
    return pwz41BesCHC6VbXFJp6.vY4HVs95qt(
        paragraphIntrinsics as AndroidParagraphIntrinsics,
        maxLines,
        overflow,
        constraints,
        null
    )
}
