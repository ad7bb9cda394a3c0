package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Account

/**
 * The trading accounts of the user.
 */
class AccountsResponse : ListResponse<Account>()
