/*
 * Holds the user's sign-up form input; the names and OAuth token may be null.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

data class SignUpFields(
  val email: String,
  val password: String,
  val currencyIso: String,
  val hasAgreed: Boolean,
  val comeInType: String,
  val firstName: String?,
  val lastName: String?,
  val oAuthToken: String?
)
