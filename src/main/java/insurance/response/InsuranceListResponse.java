/*
 * Holds a response made of a result code, a message and a list of InsuranceResponse items, and
 * converts it to and from any kotlinx.serialization format. Decoding runs through
 * Serializer.deserialize, which records in a bitmask which of the three elements arrived and
 * passes that mask to the marker constructor, so absent elements fall back to defaults. Encoding
 * runs through Serializer.serialize into writeSelf, which leaves out elements still at those
 * defaults unless the format asks for them. The static childSerializers array supplies the list
 * serializer to both directions.
 */
package insurance.response;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class InsuranceListResponse {

    /**
     * Single companion instance; its serializer() is the entry point that returns the shared
     * Serializer.
     */
    public static final Companion Companion = new Companion(null);

    public static final int STABILITY = 8;

    /**
     * Stateless singleton that maps three serial elements by index (0 result, 1 message, 2 LIST)
     * onto the constructor and writeSelf. Those indices must match the order of the descriptor.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        private static final SerialDescriptor descriptor;

        public static final int STABILITY;

        static {
            // The descriptor lists the three elements in index order, and every decode and encode
            // call below refers to them by that position. The true flag marks each element
            // optional, so input may omit any of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "example.core.store.data.response.samsungcareplus.CaldeLixPlusListResponse", INSTANCE, 3);
            serialDescriptor.addElement("result", true);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("LIST", true);
            descriptor = serialDescriptor;
            STABILITY = 8;
        }

        private Serializer() {}

        @Override // KSerializer
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // GeneratedSerializer
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Untyped bridge for the library interface; a value of any other type fails the cast with
         * ClassCastException.
         */
        @Override // SerializationStrategy
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (InsuranceListResponse) value);
        }

        /**
         * Element serializers in descriptor order: two string serializers, then the list
         * serializer from the shared static array, whose first two slots are null.
         */
        @Override // GeneratedSerializer
        public final KSerializer[] childSerializers() {
            KSerializer k = getChildSerializers()[2];
            KSerializer s = StringSerializer.INSTANCE;
            return new KSerializer[]{s, s, k};
        }

        @Override // DeserializationStrategy
        public final InsuranceListResponse deserialize(Decoder d) {
            Intrinsics.checkNotNullParameter(d, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder decoder = d.beginStructure(descriptor);
            KSerializer[] childSerializers = getChildSerializers();
            int seen = 0;
            String str = null;
            String message = null;
            List list = null;
            // When the format promises every element in order, all three are read by fixed index.
            // seen becomes 7 (bits 1, 2 and 4), so the constructor keeps every decoded value.
            if (decoder.decodeSequentially()) {
                str = decoder.decodeStringElement(descriptor, 0);
                message = decoder.decodeStringElement(descriptor, 1);
                list = (List) decoder.decodeSerializableElement(descriptor, 2, childSerializers[2], null);
                seen = 7;
            } else {
                boolean running = true;
                while (running) {
                    // Otherwise elements arrive in any order and any may be missing, and -1 ends
                    // the loop. For example, input with only message and LIST sets seen to 2|4 =
                    // 6, which leaves result at its default.
                    int index = decoder.decodeElementIndex(descriptor);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    // An index outside 0..2 aborts decoding rather than being
                                    // skipped.
                                    throw new UnknownFieldException(index);
                                }
                                // The list decoded so far is passed as the previous value, so a
                                // repeated LIST element is decoded with the earlier list at hand.
                                list = (List) decoder.decodeSerializableElement(descriptor, 2, childSerializers[2], list);
                                seen |= 4;
                            } else {
                                message = decoder.decodeStringElement(descriptor, 1);
                                seen |= 2;
                            }
                        } else {
                            str = decoder.decodeStringElement(descriptor, 0);
                            seen |= 1;
                        }
                    } else {
                        running = false;
                    }
                }
            }
            // endStructure must follow the last element read and come before the object is built.
            decoder.endStructure(descriptor);
            return new InsuranceListResponse(seen, str, message, list, null);
        }

        public final void serialize(Encoder e, InsuranceListResponse value) {
            Intrinsics.checkNotNullParameter(e, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder encoder = e.beginStructure(descriptor);
            // writeSelf writes the elements; beginStructure and endStructure must wrap it.
            InsuranceListResponse.writeSelf(value, encoder, descriptor);
            encoder.endStructure(descriptor);
        }
    }

    public static final class Companion {
        private Companion() {}

        public final KSerializer serializer() {
            return Serializer.INSTANCE;
        }

        /**
         * Constructor with an ignored marker, called by the static Companion initializer.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Result code; defaults to "N" when absent from input.
     */
    private final String result;

    /**
     * Filled from and written as the serial element named message; empty string when absent.
     */
    private final String resultMessage;

    /**
     * Items decoded from the LIST element; an empty list when absent.
     */
    private final List insurances;

    /**
     * Slots 0 and 1 are null because the two strings are written with encodeStringElement; only
     * slot 2, a list of InsuranceResponse, is read.
     */
    private static final KSerializer[] childSerializers = new KSerializer[]{null, null, new ArrayListSerializer(InsuranceResponse.Serializer.INSTANCE)};

    // Each bit of seen tells whether the matching element was present; absent ones get their defaults.
    public InsuranceListResponse(int seen, String result, String resultMessage, List insurances, SerializationConstructorMarker marker) {
        // With seen 6 the bit 1 is clear, so result becomes "N" even if a non-null argument was
        // passed.
        this.result = (seen & 1) == 0 ? "N" : result;
        this.resultMessage = (seen & 2) == 0 ? "" : resultMessage;
        this.insurances = (seen & 4) == 0 ? CollectionsKt.emptyList() : insurances;
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Each element is written only if it differs from its constructor default or the format asks
     * for defaults. So a value holding "N", "" and an empty list may encode as an empty structure
     * and still decode back equal.
     */
    public static final void writeSelf(InsuranceListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.result, "N")) {
            output.encodeStringElement(serialDesc, 0, self.result);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.resultMessage, "")) {
            output.encodeStringElement(serialDesc, 1, self.resultMessage);
        }
        // Compared with list equality, so any empty list counts as the default, not only the
        // emptyList instance.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.insurances, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 2, serializers[2], self.insurances);
        }
    }

    public final List getInsurances() {
        return insurances;
    }

    /**
     * Equal when all three fields are equal; the list uses its own equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsuranceListResponse o)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, o.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultMessage, o.resultMessage)) {
            return false;
        }
        return Intrinsics.areEqual(insurances, o.insurances);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on each field directly, so it relies on the fields being non-null, as
        // they are after decoding.
        return (((result.hashCode() * 31) + resultMessage.hashCode()) * 31) + insurances.hashCode();
    }

    @Override
    public String toString() {
        return "CaldeLixPlusListResponse(result=" + result + ", resultMessage=" + resultMessage + ", insurances=" + insurances + ")";
    }
}
