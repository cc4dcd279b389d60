/*
 * Subclasses AiGeneratorCreativeDetail without adding or overriding any members.
 */
package com.caldebex.goart.aigenerator.model.pojo;

import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;

public final class AiCreativeItem extends AiGeneratorCreativeDetail {
}
