/*
 * Pairs a next action with a pass flag that defaults to false.
 */
package com.caldebex.fotorsdk.api.pojo

import com.caldebex.base.fomediation.utils.INonProguard

data class ApiLimitedResp(val nextAction: ApiLimitNextAction, val pass: Boolean = false) : INonProguard
