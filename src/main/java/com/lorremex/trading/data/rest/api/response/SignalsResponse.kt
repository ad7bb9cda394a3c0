/*
 * List response whose items are parsed as Signal objects.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.Signal

class SignalsResponse : ListResponse<Signal>()
