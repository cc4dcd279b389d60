/*
 * Subclassing TypeToken keeps the List<FeatureRecommendConfig> generic type for Gson at runtime.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotor.aigc.api.pojo.FeatureRecommendConfig
import com.google.gson.reflect.TypeToken

class FeatureRecommendConfigListToken : TypeToken<List<FeatureRecommendConfig>>()
