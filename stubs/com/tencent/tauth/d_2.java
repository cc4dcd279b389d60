// Stand-in for the Tencent QQ open SDK (a sign-in/share service not on Maven Central): an error, under the name the code uses.
package com.tencent.tauth;

public class d_2 {
    /** The error message. */
    public String b;

    public d_2(String message) {
        this.b = message;
    }

    @Override
    public String toString() {
        return "UiError{" + b + "}";
    }
}
