/*
 * Response whose JSON data field is a plain Int rather than an object or a list.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

class WhatsNewUnseenCountResponse(
    @field:SerializedName("data") val data: Int
) : Response()
