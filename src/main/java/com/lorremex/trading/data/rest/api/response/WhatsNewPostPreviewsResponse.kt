package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.WhatsNewPostPreview

/** One page of post previews under "data" (GET v2/posts). */
class WhatsNewPostPreviewsResponse : ListResponse<WhatsNewPostPreview>()
