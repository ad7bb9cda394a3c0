package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

/** A static page's content (GET {locale}/static/{page}), its markup as one string under "data". */
class ContentResponse : SingleResponse<String>()
