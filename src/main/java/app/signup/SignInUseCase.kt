package app.signup

import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpFields
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpRequestBuilder
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpStrategy
import app.integrity.AttestationTokenProvider as IntegrityAttestationRepository
import app.profile2.PaymentsAvailabilityUseCase
import com.lorremex.trading.models.auth.AttestationAvailabilityConfig
import install.tracking.InstallTracker

/**
 * Written because no file holds it: the sign-up strategy that the first commit's auth module
 * builds. The request carries the install's track token and, where the sign-up is to be attested,
 * the device's attestation token; the account it creates becomes the app's session.
 */
internal class SignInUseCase(
    private val authUseCase: PaymentsAvailabilityUseCase,
    private val trackTokenUseCase: InstallTracker,
    private val signInRequestMapper: SignUpRequestBuilder,
    private val attestationRepository: IntegrityAttestationRepository,
    private val attestationAvailabilityConfig: AttestationAvailabilityConfig,
) : SignUpStrategy {

    override suspend fun signUp(signUpFields: SignUpFields) {
        val attestationToken = if (attestationAvailabilityConfig.isSignUpEnabled) {
            attestationRepository.getAttestationToken(signUpFields.email)
        } else {
            null
        }
        val request = signInRequestMapper.buildRequest(signUpFields, trackTokenUseCase.trackToken(), attestationToken)
        authUseCase.registerUser(request, signUpFields.comeInType)
    }
}
