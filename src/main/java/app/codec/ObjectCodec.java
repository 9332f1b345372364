/*
 * Encodes objects into protobuf bytes with one shared encoder configured by EncoderConfig.CONFIG.
 */
package app.codec;

import com.google.firebase.encoders.proto.ProtobufEncoder;

public abstract class ObjectCodec {

    /**
     * Built once when the class initializes, then reused by each encode call.
     */
    public static final ProtobufEncoder ENCODER = ProtobufEncoder.builder()
            .configureWith(EncoderConfig.CONFIG)
            .build();

    public static byte[] encode(Object object) {
        return ENCODER.encode(object);
    }

}
