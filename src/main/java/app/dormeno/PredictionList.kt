/*
 * Builds an offer key by joining the ric, trend and timeframe with no separator; findByKey returns
 * the first offer with that key and throws NoSuchElementException if there is none.
 */
package app.dormeno

typealias PredictionList = List<DormeNoOffer>

fun DormeNoOffer.id() = "${binAsset.ric}${trend}${dormeNoTimeframe}"

fun PredictionList.findByKey(id: String) = first { it.id() == id }
