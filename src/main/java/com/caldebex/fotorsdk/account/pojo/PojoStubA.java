/*
 * Empty final class with no members; it holds no data or behavior.
 */
package com.caldebex.fotorsdk.account.pojo;

public final class PojoStubA {
}
