/*
 * Wraps a ProtoMessageBuilder and passes setValue and build straight through to it.
 */
package unnamed

import com.google.protobuf.ByteString
import unnamed.ProtoMessage.ProtoMessageBuilder

class MessageDsl private constructor(
    private val builder: ProtoMessageBuilder
) {

    fun setValue(value: ByteString) {
        builder.setValue(value)
    }

    fun build(): ProtoMessage {
        return builder.build()
    }

    companion object {
        /**
         * With the constructor private, this is the only way to create an instance.
         */
        fun fromBuilder(builder: ProtoMessageBuilder): MessageDsl {
            return MessageDsl(builder)
        }
    }
}
