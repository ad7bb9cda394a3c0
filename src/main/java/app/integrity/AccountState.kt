package app.integrity

/** Written because no file holds it: an attestation's result, whose token a sign-up carries. */
class AccountState(val token: String)
