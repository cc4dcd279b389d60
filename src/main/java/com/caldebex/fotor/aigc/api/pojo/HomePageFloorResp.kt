/*
 * Carries a home page response: a nullable list of floors plus an optional aiTool floor.
 */
package com.caldebex.fotor.aigc.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class HomePageFloorResp(
        var floors: List<Floor>?,
        var aiTool: Floor?
) : INonProguard
