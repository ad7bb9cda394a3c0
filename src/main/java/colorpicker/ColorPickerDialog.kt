package colorpicker

import android.content.Context
import bottomsheet.BottomSheet
import extensions.dimensionPixelOffset
import com.lorremex.trading.R.dimen as Dimens

/**
 * A bottom sheet whose top, edge and bottom spacing come from dimension resources.
 */
class ColorPickerDialog(context: Context): BottomSheet(context, dimensionPixelOffset(context, Dimens.TOP_SPACING), dimensionPixelOffset(context, Dimens.EDGE_SPACING), dimensionPixelOffset(context, Dimens.BOTTOM_SPACING))
