// Stand-in for the Tencent QQ open SDK (a sign-in/share service not on Maven Central): the share result listener, under the name the code uses.
package com.tencent.tauth;

public interface b {
    void onComplete(Object response);

    /** A warning code. */
    void a(int code);

    /** The request failed. */
    void a(d_2 error);

    void onCancel();
}
