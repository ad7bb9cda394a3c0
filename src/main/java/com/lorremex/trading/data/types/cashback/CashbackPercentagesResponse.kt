package com.lorremex.trading.data.types.cashback

import com.lorremex.trading.data.SingleResponse

/** The cashback percent of each status, by the status's name. */
class CashbackPercentagesResponse : SingleResponse<Map<String, Int>>()
