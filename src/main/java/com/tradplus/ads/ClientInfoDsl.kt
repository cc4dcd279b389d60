/*
 * Wraps a ClientInfoMessage builder. Every setter forwards its value to the builder,
 * mediationProvider reads back from it, and build() makes a message from the fields set so far.
 */
package com.tradplus.ads

import gateway.v1.ClientInfoOuterClass

class ClientInfoDsl private constructor(
    private val _builder: ClientInfoMessage.Builder
) {
    public fun build(): ClientInfoMessage = _builder.build()

    public fun setAppId(value: kotlin.String) { _builder.setAppId(value) }

    public fun setSdkVersion(value: kotlin.String) { _builder.setSdkVersion(value) }

    /**
     * Read from the builder on each access, so it reflects the latest setMediationProvider call,
     * or the builder's own value if none was made.
     */
    public val mediationProvider: ClientInfoOuterClass.MediationProvider
        get() = _builder.mediationProvider

    public fun setMediationProvider(value: ClientInfoOuterClass.MediationProvider) {
         _builder.setMediationProvider(value)
     }

    public fun setBundleId(value: kotlin.String) { _builder.setBundleId(value) }

    public fun setPlatform(value: ClientInfoOuterClass.Platform) {
         _builder.setPlatform(value)
     }

    public fun setOsVersion(value: kotlin.Int) { _builder.setOsVersion(value) }

    public fun setDeviceModel(value: kotlin.String) { _builder.setDeviceModel(value) }

    public fun setDebug(value: kotlin.Boolean) { _builder.setDebug(value) }

    public companion object {
        /**
         * Sole factory, because the constructor is private. The wrapper writes straight into the
         * builder given here.
         */
        @kotlin.Suppress("NAME_SHADOWING", "DEPRECATION")
        public fun wrap(builder: ClientInfoMessage.Builder): ClientInfoDsl = ClientInfoDsl(builder)
    }
}
