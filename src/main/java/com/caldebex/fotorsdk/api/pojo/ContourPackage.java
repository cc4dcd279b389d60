/*
 * Empty class implementing INonProguard, with no fields or methods of its own.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class ContourPackage implements INonProguard {
}
