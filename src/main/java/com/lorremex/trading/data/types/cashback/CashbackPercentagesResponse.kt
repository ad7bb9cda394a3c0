package com.lorremex.trading.data.types.cashback

import com.lorremex.trading.data.SingleResponse

class CashbackPercentagesResponse : SingleResponse<CashbackPercentages>()
