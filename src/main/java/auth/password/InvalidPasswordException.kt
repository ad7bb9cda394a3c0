/*
 * Thrown by PasswordValidator.validate, carrying the Error for the first password rule that fails.
 */
package auth.password

import com.lorremex.trading.data.types.Error

class InvalidPasswordException(
    val error: Error
) : Exception(
    "Invalid password format"
)
