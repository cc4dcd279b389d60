/*
 * Adds no members; it only fixes BaseModel's payload to a PageWrapper of MintProduct lists.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class MintListResponse extends BaseModel<PageWrapper<List<? extends MintProduct>>> implements INonProguard {
}
