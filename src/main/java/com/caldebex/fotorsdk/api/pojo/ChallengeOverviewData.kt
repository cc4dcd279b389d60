/*
 * Pairs ongoing and history challenge results; either side may be null.
 */
package com.caldebex.fotorsdk.api.pojo

data class ChallengeOverviewData(var ongoing: ChallengeResultData?,
                                 var history: ChallengeResultData?) {

}
