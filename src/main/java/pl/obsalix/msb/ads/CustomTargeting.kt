/*
 * One key-value pair that AdView.loadAd adds as custom targeting to Google ad requests.
 */
package pl.obsalix.msb.ads

data class CustomTargeting(var key: String? = null, var value: String? = null)
