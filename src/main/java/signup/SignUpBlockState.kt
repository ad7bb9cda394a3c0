/*
 * Sign-up block input; a null supportEmail makes the mapper use a fallback string resource.
 */
package signup

data class SignUpBlockState(
    val supportEmail: String?,
)
