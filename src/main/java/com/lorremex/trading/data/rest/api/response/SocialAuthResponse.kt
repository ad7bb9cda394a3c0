package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.AuthData

/**
 * Answer of a sign-in through a social network: the session token of the user.
 */
class SocialAuthResponse : SingleResponse<AuthData>()
