/*
 * Exception that carries an Error object, with a message naming the rejected email.
 */
package auth.password

import com.lorremex.trading.data.types.Error

class InvalidEmailException(val error: Error, email: String) : Exception("Invalid email: $email")
