package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Transaction

/**
 * The balance history.
 */
class TransactionsResponse : ListResponse<Transaction>()
