/*
 * Immutable value holder for a failed call: an int code, a non-null Throwable and a flag telling
 * whether the failure came from a query. Equality and hashing use all three fields.
 */
package com.caldebex.fotorsdk.editor.feature.common;

import kotlin.jvm.internal.Intrinsics;

public final class BusinessFailedBody {
    private final int code;
    private final Throwable e;
    private final boolean isQuery;

    public BusinessFailedBody(int code, Throwable e, boolean isQuery) {
        // A null throwable is rejected here, so getE, equals and hashCode can use e without a null
        // guard.
        Intrinsics.checkNotNullParameter(e, "e");
        this.code = code;
        this.e = e;
        this.isQuery = isQuery;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BusinessFailedBody)) {
            return false;
        }
        BusinessFailedBody businessFailedBody = (BusinessFailedBody) obj;
        return this.code == businessFailedBody.code && Intrinsics.areEqual(this.e, businessFailedBody.e) && this.isQuery == businessFailedBody.isQuery;
    }

    public final int getCode() {
        return this.code;
    }

    public final Throwable getE() {
        return this.e;
    }

    @Override
    public int hashCode() {
        // This uses the usual multiply-by-31 scheme: for code 2 and an e hash of h, the partial
        // value is (2*31 + h)*31, and the flag's Boolean hash is then added.
        int hashCode = ((Integer.hashCode(this.code) * 31) + this.e.hashCode()) * 31;
        return hashCode + Boolean.hashCode(this.isQuery);
    }

    public final boolean isQuery() {
        return this.isQuery;
    }

    @Override
    public String toString() {
        int code = this.code;
        Throwable e = this.e;
        boolean isQuery = this.isQuery;
        return "BusinessFailedBody(code=" + code + ", e=" + e + ", isQuery=" + isQuery + ")";
    }
}
