/*
 * Memberless marker type that groups prediction socket payloads such as
 * PredictionPositionUpdatedEventData.
 */
package com.lorremex.trading.data.websockets.phoenix.response

interface PredictionSocketEventData
