/*
 * Consumption result pairing a business type with an integer price.
 */
package com.caldebex.fotorsdk.api.pojo

data class CreditsConsumeResp(val businessType: String, val price: Int)
