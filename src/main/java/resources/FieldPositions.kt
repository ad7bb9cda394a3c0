package resources

import com.lorremex.trading.R

/** The backgrounds of an extra form field by its place in the form: alone, first, in the middle or last. */
object FieldPositions {
    val SINGLE: Int = R.drawable.form_field_single
    val FIRST: Int = R.drawable.form_field_first
    val MIDDLE: Int = R.drawable.form_field_middle
    val LAST: Int = R.drawable.form_field_last
}
