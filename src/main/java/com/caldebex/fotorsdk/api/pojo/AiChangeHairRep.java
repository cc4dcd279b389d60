/*
 * Fixes BaseModel's type parameter to a list of AiGeneratorCreativeDetail, so Gson has a concrete
 * type.
 */
package com.caldebex.fotorsdk.api.pojo;

import java.util.List;

public final class AiChangeHairRep extends BaseModel<List<? extends AiGeneratorCreativeDetail>> {
}
