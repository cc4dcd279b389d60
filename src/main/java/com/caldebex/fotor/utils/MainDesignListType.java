/*
 * Gson TypeToken that captures List<? extends MainDesignData>, so JSON arrays deserialize into
 * design entries.
 */
package com.caldebex.fotor.utils;

import com.caldebex.fotor.entity.MainDesignData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MainDesignListType extends TypeToken<List<? extends MainDesignData>> {
    MainDesignListType() {}
}
