/*
 * Forwards each setter unchanged to a wrapped ByteStringFieldMessage builder. build() makes a
 * message from whatever the builder holds at that moment.
 */
package com.tradplus.ads

class ByteStringFieldDsl private constructor(
    private val _builder: ByteStringFieldMessage.Builder
) {
    public fun build(): ByteStringFieldMessage = _builder.build()

    public fun setPayload(value: com.google.protobuf.ByteString) { _builder.setPayload(value) }

    public fun setSignature(value: SignatureData) { _builder.setSignature(value) }

    public fun setKeyType(value: KeyTypeData) { _builder.setKeyType(value) }

    public fun setNonce(value: com.google.protobuf.ByteString) { _builder.setNonce(value) }

    public fun setExpiry(value: TimeData) { _builder.setExpiry(value) }

    public fun setStatus(value: StatusData) { _builder.setStatus(value) }

    public companion object {
        /**
         * This is the only way to get an instance, since the constructor is private. The builder
         * passed here is held as is, so the caller and the wrapper edit the same object.
         */
        @kotlin.Suppress("NAME_SHADOWING", "DEPRECATION")
        public fun wrap(builder: ByteStringFieldMessage.Builder): ByteStringFieldDsl = ByteStringFieldDsl(builder)
    }
}
