package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.AuthData

/**
 * Answer of sign-up and sign-in: the session token of the user.
 */
class AuthResponse : SingleResponse<AuthData>()
