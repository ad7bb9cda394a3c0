package app.layout.box

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.unit.Dp

/**
 * Chains width and height bounds taken from [boxConstraints] to a [Modifier],
 * skipping an axis whose maximum is not a usable size.
 */
fun Modifier.applySizeConstraints(boxConstraints: BoxWithConstraintsScope): Modifier =
    this
        .then(if (hasFiniteSize(boxConstraints.maxWidth)) Modifier.widthIn(boxConstraints.minWidth, boxConstraints.maxWidth) else Modifier)
        .then(if (hasFiniteSize(boxConstraints.maxHeight)) Modifier.heightIn(boxConstraints.minHeight, boxConstraints.maxHeight) else Modifier)

/**
 * True only when the size is neither Dp.Infinity nor Dp.Unspecified. Otherwise that axis
 * gets no bounds modifier and is left unconstrained.
 */
private fun hasFiniteSize(size: Dp): Boolean =
    size != Dp.Infinity &&
            size != Dp.Unspecified
