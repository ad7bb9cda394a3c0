package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.VerifiableDocument

/** The user's documents under "data" (GET v2/documents). */
class VerifiableDocumentsResponse : ListResponse<VerifiableDocument>()
