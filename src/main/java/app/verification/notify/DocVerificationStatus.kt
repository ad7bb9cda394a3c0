package app.verification.notify

/**
 * Status states for verification documents.
 */
enum class DocVerificationStatus {
    /**
     * INITIAL and PENDING produce no item in DocVerificationItemFactory.
     */
    INITIAL,
    REQUEST,
    PENDING,
    CONTINUE,
    FAIL,
    DONE
}
