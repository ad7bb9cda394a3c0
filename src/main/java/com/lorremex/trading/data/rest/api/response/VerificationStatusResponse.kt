package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.VerificationStatus

/** The verification request state under "data" (GET v1/verification_statuses). */
class VerificationStatusResponse : SingleResponse<VerificationStatus>()
