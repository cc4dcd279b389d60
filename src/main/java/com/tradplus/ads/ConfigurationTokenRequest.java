/*
 * Protobuf-lite message carrying a bytes field and a string field, both empty by default. The
 * protobuf runtime drives it through dynamicMethod, which creates instances and builders, supplies
 * field metadata, and lazily builds the shared parser from the default instance registered in the
 * static block.
 */
package com.tradplus.ads;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class ConfigurationTokenRequest extends GeneratedMessageLite<ConfigurationTokenRequest, ConfigurationTokenRequest.Builder> implements ConfigurationTokenRequestOrBuilder {
    private static final ConfigurationTokenRequest DEFAULT_INSTANCE;
    /**
     * Volatile so the double-checked locking in GET_PARSER publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<ConfigurationTokenRequest> PARSER;
    
    private ByteString configurationToken_;
    private String placementId_;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigurationTokenRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Names the backing fields the runtime reads when it builds the message info.
                Object[] objArr = {"bitField0_", "configurationToken_", "placementId_", ""};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ConfigurationTokenRequest> parser = PARSER;
                if (parser == null) {
                    // Checking again inside the lock keeps two threads from both creating a
                    // parser.
                    synchronized (ConfigurationTokenRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports 1, so the message always counts as initialized, and the set case then
                // has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ConfigurationTokenRequest configurationTokenRequest = new ConfigurationTokenRequest();
        DEFAULT_INSTANCE = configurationTokenRequest;
        // Registration lets the runtime find the default instance by class before any parse.
        GeneratedMessageLite.registerDefaultInstance(ConfigurationTokenRequest.class, configurationTokenRequest);
    }

    private ConfigurationTokenRequest() {
        ByteString byteString = ByteString.EMPTY;
        this.configurationToken_ = byteString;
        this.placementId_ = "";
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigurationTokenRequest, Builder> implements ConfigurationTokenRequestOrBuilder {
        private Builder() {
            super(ConfigurationTokenRequest.DEFAULT_INSTANCE);
        }
    }
}
