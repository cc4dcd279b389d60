/*
 * Wraps one bytes value made through ProtoMessageBuilder; the private constructor leaves the
 * builder as the only way to create one.
 */
package unnamed;

import com.google.protobuf.ByteString;

/** A message holding one bytes value; made through its builder (MessageDsl wraps the builder). */
public final class ProtoMessage {

    private final ByteString value;

    private ProtoMessage(ByteString value) {
        this.value = value;
    }

    public ByteString getValue() {
        return value;
    }

    public static ProtoMessageBuilder newBuilder() {
        return new ProtoMessageBuilder();
    }

    public static final class ProtoMessageBuilder {

        /**
         * Starts empty, so build() without setValue gives ByteString.EMPTY rather than null.
         */
        private ByteString value = ByteString.EMPTY;

        /**
         * Returns this builder so calls chain; a later call replaces the earlier value.
         */
        public ProtoMessageBuilder setValue(ByteString value) {
            this.value = value;
            return this;
        }

        public ProtoMessage build() {
            return new ProtoMessage(value);
        }
    }
}
