/*
 * Serializes an id with kotlinx.serialization. JSON input may carry the id as any primitive, such
 * as a number, and it is read back as its text. Output always writes a string, so an id that came
 * in as a number goes out quoted.
 */
package com.zaltafen.june.core.domain.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class StringIdSerializer implements KSerializer {

    public static final StringIdSerializer INSTANCE = new StringIdSerializer();
    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("StringId", PrimitiveKind.STRING.INSTANCE);

    private StringIdSerializer() {}

    @Override
    public final String deserialize(Decoder decoder) {
        // In JSON the id may arrive as any primitive, so its raw content is read
        if (decoder instanceof JsonDecoder) {
            JsonElement jsonElement = ((JsonDecoder) decoder).decodeJsonElement();
            // A number 42 gives "42"; an object or array is not a JsonPrimitive, so the cast
            // throws ClassCastException.
            return ((JsonPrimitive) jsonElement).getContent();
        }
        // Decoders other than JSON have no element view, so here the value must already be a
        // string.
        return decoder.decodeString();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        serialize(encoder, (String) value);
    }

    public final void serialize(Encoder encoder, String value) {
        encoder.encodeString(value);
    }
}
