/*
 * Holds the education posts list read from "data", beside the fields inherited from Response.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.types.EducationPost

class EducationPostsResponse(
    @field:SerializedName("data") val data: List<EducationPost>
) : Response()
