/*
 * Declares an activity that extends BaseActivity and adds no members.
 */
package com.caldebex.fotor.trail;

import com.caldebex.fotor.BaseActivity;

@Deprecated
public class TrialRecommendActivity extends BaseActivity {

}
