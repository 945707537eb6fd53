/*
 * Wraps an optional list of ValvoriaDetailDataResponse rows and converts it to and from an encoded
 * object through kotlinx.serialization. The nested serializer decodes the "LIST" element and a
 * presence bit. The marker constructor stores the list only when that bit is set. write$Self
 * writes the list back only when it is non-null or the format asks for defaults, and equals and
 * hashCode handle a null list.
 */
package valvoria.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

/**
 * Wrapper whose single "LIST" key is optional. An absent key and an explicit null both produce a
 * null valvoriaList.
 */
@Serializable
public final class ValvoriaDetailDatasResponse {
    public static final ValvoriaDetailDatasResponseCompanion Companion = new ValvoriaDetailDatasResponseCompanion(null);
    public static final int $stable = 8;
    private static final KSerializer<?>[] $childSerializers;
    private final List<ValvoriaDetailDataResponse> valvoriaList;

    public static final class ValvoriaDetailDatasResponseCompanion {
        private ValvoriaDetailDatasResponseCompanion() {
        }

        public ValvoriaDetailDatasResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<ValvoriaDetailDatasResponse> serializer() {
            return ValvoriaDetailDatasResponseSerializer.INSTANCE;
        }
    }

    public static final KSerializer<?>[] childSerializers() {
        return $childSerializers;
    }

    // Writes the list to the given encoder; it is skipped when null.
    public static final void write$Self(ValvoriaDetailDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // An instance decoded without "LIST" is written back without it, unless the format encodes
        // defaults; in that case the output carries an explicit null.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.valvoriaList != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, (KSerializer) $childSerializers[0], self.valvoriaList);
        }
    }

    /** The device entries, under the name the consultation's detail step reads. */
    public final List<ValvoriaDetailDataResponse> getDatas() {
        return getValvoriaList();
    }

    public final List<ValvoriaDetailDataResponse> getValvoriaList() {
        return this.valvoriaList;
    }

    public static final class ValvoriaDetailDatasResponseSerializer implements GeneratedSerializer<ValvoriaDetailDatasResponse> {
        private static final SerialDescriptor descriptor;
        public static final ValvoriaDetailDatasResponse.ValvoriaDetailDatasResponseSerializer INSTANCE = new ValvoriaDetailDatasResponse.ValvoriaDetailDatasResponseSerializer();
        public static final int $stable;

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDetailDatasResponse", INSTANCE, 1);
            // true makes the key optional, so a missing "LIST" leaves bit 0 clear instead of
            // raising MissingFieldException.
            pluginGeneratedSerialDescriptor.addElement("LIST", true);
            descriptor = pluginGeneratedSerialDescriptor;
            $stable = 8;
        }

        private ValvoriaDetailDatasResponseSerializer() {
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The nullable wrapper lets formats accept "LIST": null, matching the
            // decodeNullableSerializableElement calls in deserialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(ValvoriaDetailDatasResponse.$childSerializers[0])};
        }

        @Override
        public final ValvoriaDetailDatasResponse deserialize(Decoder decoder) {
            List list;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] serializers = ValvoriaDetailDatasResponse.$childSerializers;
            boolean reading = true;
            // Sequential formats supply the element, so bit 0 is preset and the constructor keeps
            // whatever was decoded, null included.
            int mask = 1;
            if (beginStructure.decodeSequentially()) {
                list = (List) beginStructure.decodeNullableSerializableElement(desc, 0, serializers[0], null);
            } else {
                list = null;
                int readMask = 0;
                while (reading) {
                    int index = beginStructure.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else {
                        // Only index 0 exists in the descriptor, so any other index raises
                        // UnknownFieldException.
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // On a repeated key the earlier list is handed to the decoder as the
                        // previous value.
                        list = (List) beginStructure.decodeNullableSerializableElement(desc, 0, serializers[0], list);
                        readMask |= 1;
                    }
                }
                // For input {} the loop ends at once with readMask 0, and the constructor stores
                // null.
                mask = readMask;
            }
            beginStructure.endStructure(desc);
            return new ValvoriaDetailDatasResponse(mask, list, null);
        }

        @Override
        public final void serialize(Encoder encoder, ValvoriaDetailDatasResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(desc);
            ValvoriaDetailDatasResponse.write$Self(value, compositeEncoderBeginStructure, desc);
            compositeEncoderBeginStructure.endStructure(desc);
        }
    }

    public ValvoriaDetailDatasResponse(int i, List list, SerializationConstructorMarker serializationConstructorMarker) {
        // The bit is tested rather than the argument, so a list passed with bit 0 clear is
        // dropped.
        if ((i & 1) == 0) {
            this.valvoriaList = null;
        } else {
            this.valvoriaList = list;
        }
    }

    @Override
    public String toString() {
        return "ValvoriaDetailDatasResponse(list=" + this.valvoriaList + ")";
    }

    @Override
    public int hashCode() {
        List<ValvoriaDetailDataResponse> list = this.valvoriaList;
        // A null list hashes to 0, consistent with equals, where two null lists are equal through
        // areEqual.
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaDetailDatasResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.valvoriaList, ((ValvoriaDetailDatasResponse) other).valvoriaList);
    }

    static {
        // Slot 0 decodes each entry with the ValvoriaDetailDataResponse serializer. Every row
        // therefore enforces its own required keys, and one bad row fails the whole list.
        $childSerializers = new KSerializer[]{new ArrayListSerializer(ValvoriaDetailDataResponse.ValvoriaDetailDataResponseSerializer.INSTANCE)};
    }

    /** The device rows, as getValvoriaList. */
    public final List<ValvoriaDetailDataResponse> getList() {
        return getValvoriaList();
    }
}
