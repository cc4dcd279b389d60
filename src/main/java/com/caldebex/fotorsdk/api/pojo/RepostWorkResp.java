/*
 * Has no fields or methods; it only gives the response a type.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class RepostWorkResp implements INonProguard {
}
