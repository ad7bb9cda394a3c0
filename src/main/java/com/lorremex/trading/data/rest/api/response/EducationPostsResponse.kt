package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.types.EducationPost

class EducationPostsResponse(
    @field:JsonFieldName("data") val data: List<EducationPost>
) : Response()
