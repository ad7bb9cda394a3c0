package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse
import com.lorremex.trading.data.types.Transaction

/**
 * One transaction of the balance history.
 */
class TransactionResponse : SingleResponse<Transaction>()
