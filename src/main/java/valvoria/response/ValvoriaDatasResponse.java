/*
 * Reads and writes an object with one required "LIST" key holding ValvoriaItem entries, using
 * kotlinx.serialization. The nested serializer's deserialize records in a bit mask whether it saw
 * the key and passes the mask and the decoded list to the marker constructor, which rejects input
 * without "LIST". serialize opens a structure and write$Self emits element 0 with the list
 * serializer from $childSerializers. equals, hashCode and toString all rest on the single list
 * field.
 */
package valvoria.response;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class ValvoriaDatasResponse {
    /**
     * One shared companion; its serializer() hands out the single ValvoriaDatasResponseSerializer
     * instance, so callers never build a serializer themselves.
     */
    public static final ValvoriaDatasResponseCompanion Companion = new ValvoriaDatasResponseCompanion(null);
    public static final int $stable = 8;
    /**
     * Slot i pairs with descriptor element i. Slot 0 decodes "LIST" as a list of ValvoriaItem.
     */
    private static final KSerializer<?>[] $childSerializers;

    private final List<ValvoriaItem> valvoriaList;

    public static final class ValvoriaDatasResponseCompanion {
        private ValvoriaDatasResponseCompanion() {
        }

        public ValvoriaDatasResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<ValvoriaDatasResponse> serializer() {
            return ValvoriaDatasResponseSerializer.INSTANCE;
        }
    }

    public static final KSerializer<?>[] childSerializers() {
        return $childSerializers;
    }

    // Writes every field of the instance to the given encoder.
    public static final void write$Self(ValvoriaDatasResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The descriptor marks "LIST" as required, so the element is always written, with no
        // shouldEncodeElementDefault check.
        output.encodeSerializableElement(serialDesc, 0, (KSerializer) $childSerializers[0], self.valvoriaList);
    }

    public final List<ValvoriaItem> getValvoriaList() {
        return this.valvoriaList;
    }

    /** The devices of the list, as getValvoriaList. */
    public final List<ValvoriaItem> getItems() {
        return this.valvoriaList;
    }

    public static final class ValvoriaDatasResponseSerializer implements GeneratedSerializer<ValvoriaDatasResponse> {
        private static final SerialDescriptor descriptor;
        public static final ValvoriaDatasResponse.ValvoriaDatasResponseSerializer INSTANCE = new ValvoriaDatasResponse.ValvoriaDatasResponseSerializer();
        public static final int $stable;

        static {
            // The element count 1 must match the addElement calls and the index 0 used in
            // write$Self and deserialize.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDatasResponse", INSTANCE, 1);
            // false makes the key required, which the bit 0 test in the constructor enforces.
            pluginGeneratedSerialDescriptor.addElement("LIST", false);
            descriptor = pluginGeneratedSerialDescriptor;
            $stable = 8;
        }

        private ValvoriaDatasResponseSerializer() {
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
            // Returns a new array on each call around the shared slot-0 serializer, so a caller
            // that changes it cannot alter $childSerializers.
            return new KSerializer[]{ValvoriaDatasResponse.childSerializers()[0]};
        }

        @Override
        public final ValvoriaDatasResponse deserialize(Decoder decoder) {
            List list;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] serializers = ValvoriaDatasResponse.childSerializers();
            // The sequential path assumes the format supplies every element in declaration order,
            // so bit 0 is preset and the presence check passes.
            int mask = 1;
            if (beginStructure.decodeSequentially()) {
                list = (List) beginStructure.decodeSerializableElement(desc, 0, serializers[0], null);
            } else {
                boolean reading = true;
                list = null;
                int readMask = 0;
                while (reading) {
                    // Keys arrive in input order, and -1 marks the end of the object.
                    int index = beginStructure.decodeElementIndex(desc);
                    if (index == -1) {
                        reading = false;
                    } else {
                        if (index != 0) {
                            throw new UnknownFieldException(index);
                        }
                        // A repeated "LIST" key passes the earlier list as the previous value, and
                        // the bit is set again, so a duplicate does not fail the mask check.
                        list = (List) beginStructure.decodeSerializableElement(desc, 0, serializers[0], list);
                        readMask |= 1;
                    }
                }
                // For input {} the loop ends at once, readMask stays 0, and the constructor throws
                // a MissingFieldException naming "LIST".
                mask = readMask;
            }
            beginStructure.endStructure(desc);
            return new ValvoriaDatasResponse(mask, list, null);
        }

        @Override
        public final void serialize(Encoder encoder, ValvoriaDatasResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(desc);
            ValvoriaDatasResponse.write$Self(value, compositeEncoderBeginStructure, desc);
            compositeEncoderBeginStructure.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        return "ValvoriaDatasResponse(list=" + this.valvoriaList + ")";
    }

    @Override
    public int hashCode() {
        // Dereferences valvoriaList directly. This relies on the bit 0 check, which guarantees a
        // list for instances built by the deserializer.
        return this.valvoriaList.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ValvoriaDatasResponse) && Intrinsics.areEqual(this.valvoriaList, ((ValvoriaDatasResponse) other).valvoriaList);
        }
        return true;
    }

    public ValvoriaDatasResponse(int i, List list, SerializationConstructorMarker serializationConstructorMarker) {
        // 1 != (i & 1) holds exactly when "LIST" was not read. The exception takes the missing
        // names from the descriptor.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, ValvoriaDatasResponseSerializer.INSTANCE.getDescriptor());
        }
        this.valvoriaList = list;
    }

    static {
        // Class loading fills this array before childSerializers() or write$Self can read slot 0.
        $childSerializers = new KSerializer[]{new ArrayListSerializer(ValvoriaItem.ValvoriaItemSerializer.INSTANCE)};
    }
}
