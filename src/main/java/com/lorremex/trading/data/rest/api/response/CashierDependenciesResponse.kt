/*
 * Gives the single-item response wrapper a concrete CashierDependencies payload type.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.SingleResponse

class CashierDependenciesResponse : SingleResponse<CashierDependencies>()
