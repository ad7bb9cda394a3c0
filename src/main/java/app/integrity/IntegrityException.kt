package app.integrity

/** Written because no file holds it: an attestation that Play Integrity refused or could not give. */
class IntegrityException(cause: Throwable) : Exception(cause)
