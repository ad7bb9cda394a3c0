/*
 * Declares a memberless interface, so implementing it adds a type but no behavior.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

interface EventMarker
