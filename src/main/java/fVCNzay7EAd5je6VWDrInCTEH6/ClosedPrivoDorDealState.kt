/*
 * Carries only the uuid of a deal that has closed, as an EventMarker.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

data class ClosedPrivoDorDealState(val uuid: String) : EventMarker
