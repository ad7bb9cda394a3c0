package resources

import com.lorremex.trading.R

/** The deposit amount field's texts. Written because no file holds it. */
object StringResources {
    /** Shown under an amount below the method's minimum, with that minimum. */
    val hint: Int = R.string.deposit_amount_min_hint

    /** The accounts sheet's message for a failed request. */
    val error_occurred: Int = R.string.base_error_title

    /** The lottery's message for a failed request (ExceptionReportHandler). */
    val error_something_went_wrong: Int = R.string.err_something_went_wrong
}
