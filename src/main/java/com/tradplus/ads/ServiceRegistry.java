/*
 * Collects service bindings into a map from each binding's remote class to its codec, filled once
 * by the constructor.
 */
package com.tradplus.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ServiceRegistry {
    private final Map bindings = new HashMap();

    public static class ServiceBinding {
        final MessageCodec getCodec() {
            return this.codec;
        }

        final Class getRemoteClass() {
            return this.remoteClass;
        }

        private final MessageCodec codec;
        private final Class remoteClass;

        /**
         * The RemoteT bound limits the remote class to subtypes of RemoteService.
         */
        public <RemoteT extends RemoteService> ServiceBinding(Class<RemoteT> remoteClass, MessageCodec<Object> codec) {
            this.remoteClass = remoteClass;
            this.codec = codec;
        }
    }

    public ServiceRegistry(Set<ServiceBinding> classes) {
        for (ServiceBinding binding : classes) {
            // When two bindings share a remote class, the one visited later in the set's iteration
            // order replaces the earlier codec.
            this.bindings.put(binding.getRemoteClass(), binding.getCodec());
        }
    }

}
