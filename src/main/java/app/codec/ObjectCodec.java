package app.codec;

import encoding.ObjectEncoder;

public abstract class ObjectCodec {

    /**
     * Built once when the class loads; every encode call shares it.
     */
    public static final ObjectEncoder ENCODER = ObjectEncoder.builder()
            .configureWith(EncoderConfig.CONFIG)
            .build();

    public static byte[] encode(Object object) {
        return ENCODER.encode(object);
    }

}
