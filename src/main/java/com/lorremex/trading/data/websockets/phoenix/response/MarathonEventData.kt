package com.lorremex.trading.data.websockets.phoenix.response

/**
 * A marathon event pushed on the marathon topic.
 */
interface MarathonEventData
