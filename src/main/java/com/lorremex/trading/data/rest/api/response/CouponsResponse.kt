package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.ListResponse

/**
 * The coupons of the user.
 */
class CouponsResponse : ListResponse<Coupon>()
