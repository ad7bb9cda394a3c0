package O8rSjIRJ7W1LyeOANC6UIFhFD

/**
 * Strategy that performs the sign-up with the collected fields.
 */
interface SignUpStrategy {
    /**
     * SignUpUseCase calls this after the email and password validators have run.
     */
    suspend fun signUp(signUpFields: SignUpFields)
}
