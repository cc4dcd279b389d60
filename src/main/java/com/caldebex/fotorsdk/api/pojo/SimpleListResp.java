/*
 * A generic response whose BaseModel payload is typed as a list of C or its subtypes; it adds no
 * members.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.util.List;

public class SimpleListResp<C> extends BaseModel<List<? extends C>> {
}
