/*
 * Gives the single-item response wrapper a concrete AuthConfig payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.AuthConfig

class AuthConfigResponse : SingleResponse<AuthConfig>()
