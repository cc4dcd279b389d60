/*
 * Wraps a NestedProtoMessage builder and forwards setItem and setDetail to it. build() returns a
 * message from the builder's current state.
 */
package com.tradplus.ads

class NestedProtoDsl private constructor(
    private val _builder: NestedProtoMessage.Builder
) {
    public fun build(): NestedProtoMessage = _builder.build()

    public fun setItem(value: ProtoItem) { _builder.setItem(value) }

    public fun setDetail(value: ProtoDetail) { _builder.setDetail(value) }

    public companion object {
        @kotlin.Suppress("NAME_SHADOWING", "DEPRECATION")
        public fun wrap(builder: NestedProtoMessage.Builder): NestedProtoDsl = NestedProtoDsl(builder)
    }
}
