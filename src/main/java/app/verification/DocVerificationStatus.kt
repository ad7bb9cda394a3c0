package app.verification

/**
 * The state of the user's documents that the user channel pushes when it changes
 * (`document_verification_status_changed`): green once they are accepted, red when refused.
 */
enum class DocVerificationStatus {
    GREEN,
    RED,
}
