/*
 * Maps server error codes to string resource ids and orders error lists so that size errors come
 * last. The companion passes a MailTo's recipient, subject and body on to the mail launcher, with
 * a null subject or body replaced by an empty string.
 */
package app.money

import com.lorremex.trading.R
import com.lorremex.trading.data.types.Error

class MailLauncher {
    fun sortErrors(errors: List<Error>): List<Error> {
        // sortedWith is stable, so the other errors keep their relative order.
        return errors.sortedWith(ErrorSizeComparator())
    }

    //return string resource id
    fun errorMessageId(error: Error): Int? {
        val errorCode = error.errorCode
        if (errorCode.equals("Size", ignoreCase = true)) {
            return R.string.error_invalid_size
        }
        if (errorCode.equals("Pattern", ignoreCase = true)) {
            return R.string.error_invalid_pattern
        }
        // This code maps only when the field is exactly "email".
        if (errorCode.equals("email_cannot_be_used", ignoreCase = true) && error.errorField == "email") {
            return R.string.error_email_cannot_be_used
        }
        if (errorCode.equals("password_invalid", ignoreCase = true)) {
            return R.string.error_password_invalid
        }

        return null
    }

    private class ErrorSizeComparator : Comparator<Error> {
        override fun compare(o1: Error, o2: Error): Int {
            // Booleans compare false before true, so Size errors sort after all other errors.
            return compareValues(
                o1.errorCode.equals("Size", ignoreCase = true),
                o2.errorCode.equals("Size", ignoreCase = true),
            )
        }
    }

    companion object {
        /** Opens the user's mail app on the address, subject and body of [mailTo]. */
        fun launch(context: android.content.Context, mailTo: android.net.MailTo) =
            mail.MailLauncher.launch(context, mailTo.to, mailTo.subject.orEmpty(), mailTo.body.orEmpty())
    }
}
