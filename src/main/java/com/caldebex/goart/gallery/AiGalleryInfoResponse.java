/*
 * Response type whose BaseModel payload is a PageWrapper holding a list of
 * AiGeneratorCreativeDetail items; it declares nothing else and serves as a concrete type for that
 * nested generic.
 */
package com.caldebex.goart.gallery;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.fotorsdk.api.pojo.PageWrapper;
import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class AiGalleryInfoResponse extends BaseModel<PageWrapper<List<? extends AiGeneratorCreativeDetail>>>
        implements INonProguard {
}
