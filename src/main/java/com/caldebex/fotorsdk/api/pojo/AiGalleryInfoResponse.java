/*
 * Types a paged list of creative details inside the common response envelope.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

import java.util.List;

public final class AiGalleryInfoResponse extends BaseModel<PageWrapper<List<? extends AiGeneratorCreativeDetail>>> implements INonProguard {

}
