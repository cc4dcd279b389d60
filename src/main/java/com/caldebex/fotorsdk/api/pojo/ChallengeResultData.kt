/*
 * Holds a count and a nullable list of challenge details; num defaults to zero.
 */
package com.caldebex.fotorsdk.api.pojo

import java.util.ArrayList

data class ChallengeResultData(var num: Int = 0,
                               var challengeRs: ArrayList<ChallengeDetailResp>?) {
}
