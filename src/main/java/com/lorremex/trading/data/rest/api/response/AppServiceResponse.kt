package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse
import com.lorremex.trading.data.types.AppServiceData

/**
 * A message of the app socket: the service data items it carries (subscriptions, reconnect
 * requests, quotes), or its errors when success is false.
 */
class AppServiceResponse : ListResponse<AppServiceData>()
