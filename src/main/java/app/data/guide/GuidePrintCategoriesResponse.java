/*
 * Holds one category label read from the key "ui_category" and converts it to and from
 * kotlinx.serialization formats. On decoding, the nested serializer's deserialize records in a
 * bitmask whether the key arrived and passes that mask to the marker constructor, which turns a
 * missing key into an empty string. On encoding, the serializer's write opens a structure and
 * hands off to the static write, which leaves out an empty label unless the format asks for
 * defaults. The companion returns the single serializer instance.
 */
package app.data.guide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class GuidePrintCategoriesResponse {
    public static final GuidePrintCategoriesResponseCompanion Companion = new GuidePrintCategoriesResponseCompanion((DefaultConstructorMarker) null);
    private final String categoryName;

    /**
     * Bit 1 of seen1 records whether element 0 was decoded. When that bit is clear, the argument
     * is ignored and the label becomes "". For example, seen1 0 with a null argument gives "", and
     * seen1 1 with "Prints" keeps "Prints".
     */
    public GuidePrintCategoriesResponse(int seen1, String categoryName, SerializationConstructorMarker serializationConstructorMarker) {
        this.categoryName = (seen1 & 1) == 0 ? "" : categoryName;
    }

    /**
     * The label is written only when the format wants defaults or the label differs from "". With
     * a format that omits defaults, a label of "" is skipped, and decoding that output restores ""
     * through the constructor's default, so the round trip gives the same value.
     */
    public static final void write(GuidePrintCategoriesResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.categoryName, "")) {
            output.encodeStringElement(serialDesc, 0, self.categoryName);
        }
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    @Override
    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuidePrintCategoriesResponse)) {
            return false;
        }
        // Intrinsics.areEqual compares with equals and accepts null on either side.
        return Intrinsics.areEqual(this.categoryName, ((GuidePrintCategoriesResponse) other).categoryName);
    }

    @Override
    public int hashCode() {
        return this.categoryName.hashCode();
    }

    @Override
    public String toString() {
        return "GuidePrintCategoriesResponse(categoryName=" + this.categoryName + ')';
    }

    public static final class GuidePrintCategoriesResponseCompanion {
        private GuidePrintCategoriesResponseCompanion() {
        }

        public GuidePrintCategoriesResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return GuidePrintCategoriesResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintCategoriesResponseSerializer implements GeneratedSerializer {
        public static final GuidePrintCategoriesResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int STABLE = 8;

        private GuidePrintCategoriesResponseSerializer() {
        }

        static {
            // The instance is assigned before the descriptor is built, because the descriptor
            // takes this serializer as an argument. Element 0 is added as optional, so a record
            // without the key still decodes.
            GuidePrintCategoriesResponseSerializer serializer = new GuidePrintCategoriesResponseSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintCategoriesResponse", serializer, 1);
            serialDesc.addElement("ui_category", true);
            descriptor = serialDesc;
        }

        @Override
        
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            write(encoder, (GuidePrintCategoriesResponse) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Each call builds a new array that holds the string serializer for the single
            // element.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final GuidePrintCategoriesResponse deserialize(Decoder decoder) {
            String categoryName;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            // In sequential mode the format supplies every element in order, so the mask starts
            // with bit 1 already set.
            int seen1 = 1;
            if (beginStructure.decodeSequentially()) {
                categoryName = beginStructure.decodeStringElement(serialDesc, 0);
            } else {
                boolean readAll = true;
                String value = null;
                // Otherwise the mask starts empty and fills as keys arrive. Index -1 ends the
                // loop, and any index other than 0 raises UnknownFieldException. A repeated key
                // overwrites the earlier value.
                seen1 = 0;
                while (readAll) {
                    int index = beginStructure.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        readAll = false;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        value = beginStructure.decodeStringElement(serialDesc, 0);
                        seen1 |= 1;
                    }
                }
                categoryName = value;
            }
            beginStructure.endStructure(serialDesc);
            return new GuidePrintCategoriesResponse(seen1, categoryName, (SerializationConstructorMarker) null);
        }

        /**
         * Checks both arguments for null, opens a structure for the descriptor, lets the static
         * write emit element 0, then closes the structure.
         */
        public final void write(Encoder encoder, GuidePrintCategoriesResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            GuidePrintCategoriesResponse.write(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }
    }
}
