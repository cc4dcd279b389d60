/*
 * Wraps a ProtoMessage builder. setFirst, setThird, setFourth and setFifth each take a
 * NestedProtoMessage and setSecond takes a ProtoEntry, all forwarded to the builder; build() makes
 * the message.
 */
package com.tradplus.ads

class ProtoDsl private constructor(
    private val _builder: ProtoMessage.Builder
) {
    public fun build(): ProtoMessage = _builder.build()

    public fun setFirst(value: NestedProtoMessage) { _builder.setFirst(value) }

    public fun setSecond(value: ProtoEntry) { _builder.setSecond(value) }

    public fun setThird(value: NestedProtoMessage) { _builder.setThird(value) }

    public fun setFourth(value: NestedProtoMessage) { _builder.setFourth(value) }

    public fun setFifth(value: NestedProtoMessage) { _builder.setFifth(value) }

    public companion object {
        @kotlin.Suppress("NAME_SHADOWING", "DEPRECATION")
        public fun wrap(builder: ProtoMessage.Builder): ProtoDsl = ProtoDsl(builder)
    }
}
