/*
 * Lookup contract returning an ad implementation for a placement id, or null.
 */
package com.zalravo.app.ad.manager

interface AdsFactory {
    fun getAd(placementId : Int) : IAds?
    fun getAdmobAd(placementId : Int) : IAds?
    fun getPlacementsAd(placementId : Int) : IAds?
}
