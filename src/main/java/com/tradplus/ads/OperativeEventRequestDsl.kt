/*
 * Wraps an OperativeEventRequestMessage builder so a request can be filled field by field. Each
 * setter passes its value straight to the builder and returns nothing, so fields are set one
 * statement at a time and build() is called last to get the message.
 */
package com.tradplus.ads

import gateway.v1.OperativeEventRequestOuterClass

class OperativeEventRequestDsl private constructor(
    private val _builder: OperativeEventRequestMessage.Builder
) {
    public fun build(): OperativeEventRequestMessage = _builder.build()

    public fun setPayload(value: com.google.protobuf.ByteString) { _builder.setPayload(value) }

    public fun setSignature(value: SignatureData) { _builder.setSignature(value) }

    public fun setKeyType(value: KeyTypeData) { _builder.setKeyType(value) }

    public fun setNonce(value: com.google.protobuf.ByteString) { _builder.setNonce(value) }

    public fun setEventType(value: OperativeEventRequestOuterClass.OperativeEventType) { _builder.setEventType(value) }

    public fun setEventData(value: com.google.protobuf.ByteString) { _builder.setEventData(value) }

    public fun setTimestamp(value: TimeData) { _builder.setTimestamp(value) }

    public fun setSessionId(value: kotlin.String) { _builder.setSessionId(value) }

    public fun setStatus(value: StatusData) { _builder.setStatus(value) }

    public fun setExtras(value: com.google.protobuf.ByteString) { _builder.setExtras(value) }

    public companion object {
        /**
         * Only entry point, because the constructor is private. The wrapper and the caller share
         * the same builder object.
         */
        @kotlin.Suppress("NAME_SHADOWING", "DEPRECATION")
        public fun wrap(builder: OperativeEventRequestMessage.Builder): OperativeEventRequestDsl =
            OperativeEventRequestDsl(builder)
    }
}
