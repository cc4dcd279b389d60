/*
 * Declares sending an event to a backend and transforming event data.
 */
package com.tradplus.ads;

import com.google.android.datatransport.runtime.backends.BackendResponse;

public interface TransportBackend {
    BackendResponse send(Event event);

    EventData transformEvent(EventData eventData);
}
