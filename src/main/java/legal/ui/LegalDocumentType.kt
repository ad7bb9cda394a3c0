package legal.ui

/**
 * The legal documents that the sign-up screen links to and the legal documents screen loads
 * (client agreement, privacy policy); passed to the screen as a fragment argument.
 */
enum class LegalDocumentType {
    AGREEMENT,
    PRIVACY,
}
