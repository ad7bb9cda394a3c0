/*
 * Binds SingleResponse to ClubStatus so Gson knows which payload type to build.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

class ClubStatusResponse : SingleResponse<ClubStatus>()
