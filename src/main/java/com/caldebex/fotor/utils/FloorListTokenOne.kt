/*
 * TypeToken subclass that keeps the List<Floor> type for Gson deserialization.
 */
package com.caldebex.fotor.utils

import com.caldebex.fotor.aigc.api.pojo.Floor
import com.google.gson.reflect.TypeToken

class FloorListTokenOne : TypeToken<List<Floor>>()
