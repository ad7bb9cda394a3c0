package api

/** The sign-in flow was left or broke off; the start treats it as an expected stop, not a fault. */
class AuthFlowException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
