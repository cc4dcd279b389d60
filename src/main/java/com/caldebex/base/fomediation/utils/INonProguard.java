/*
 * Empty marker interface with no members; BaseModel implements it.
 */
package com.caldebex.base.fomediation.utils;

public interface INonProguard {
}
