/*
 * Callback that receives a Request2 together with an untyped payload object.
 */
package com.tradplus.ads;

public interface EventHandler {

    void handle(Request2 request, Object payload);

}
