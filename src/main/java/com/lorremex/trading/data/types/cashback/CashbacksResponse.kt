/*
 * Wraps the user's Cashback accruals in the shared ListResponse envelope.
 */
package com.lorremex.trading.data.types.cashback

import com.lorremex.trading.data.ListResponse

class CashbacksResponse : ListResponse<Cashback>()
