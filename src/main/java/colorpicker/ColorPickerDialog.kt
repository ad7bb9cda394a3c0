/*
 * Declares the color picker as a bottom sheet whose top, edge and bottom spacing come from
 * dimension resources.
 */
package colorpicker

import android.content.Context
import bottomsheet.BottomSheet
import extensions.dimensionPixelOffset
import com.lorremex.trading.R

class ColorPickerDialog(context: Context): BottomSheet(context, dimensionPixelOffset(context, R.dimen.TOP_SPACING), dimensionPixelOffset(context, R.dimen.EDGE_SPACING), dimensionPixelOffset(context, R.dimen.BOTTOM_SPACING))
