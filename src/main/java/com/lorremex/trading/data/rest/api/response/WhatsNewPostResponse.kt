package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.WhatsNewPost

/** One post under "data" (GET v2/posts/{id} and PUT v2/posts/{id}/{reaction}). */
class WhatsNewPostResponse : SingleResponse<WhatsNewPost>()
