/*
 * Holds one content entry of five strings and converts it to and from kotlinx.serialization
 * formats. The keys "ui_idx", "ui_title", "ui_content", "ui_img_path" and "ui_isOneImg" map to
 * element indices 0 to 4. These become contentIdx, contentTitle, contentDetail, contentImg and
 * contentIsOneImg. Decoding collects whichever keys arrive, sets one bit per key in a mask, and
 * passes the mask to the marker constructor, which fills each absent field with "". Encoding
 * writes each field that is not "", unless the format asks for defaults. Equality, hashing and
 * text form cover all five fields.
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
public final class GuidePrintContentsResponse {
    public static final GuidePrintContentsResponseCompanion Companion = new GuidePrintContentsResponseCompanion((DefaultConstructorMarker) null);
    private final String contentDetail;
    private final String contentIdx;
    private final String contentImg;
    private final String contentIsOneImg;
    private final String contentTitle;

    /**
     * Each field has its own bit: 1 for contentIdx, 2 for contentTitle, 4 for contentDetail, 8 for
     * contentImg and 16 for contentIsOneImg. A clear bit replaces the argument with "". For
     * example, a record with only "ui_idx" and "ui_title" gives seen1 3, which keeps those two
     * values and sets the other three to "".
     */
    public GuidePrintContentsResponse(int seen1, String contentIdx, String contentTitle, String contentDetail, String contentImg, String contentIsOneImg, SerializationConstructorMarker serializationConstructorMarker) {
        String empty = "";
        this.contentIdx = (seen1 & 1) == 0 ? empty : contentIdx;
        this.contentTitle = (seen1 & 2) == 0 ? empty : contentTitle;
        this.contentDetail = (seen1 & 4) == 0 ? empty : contentDetail;
        this.contentImg = (seen1 & 8) == 0 ? empty : contentImg;
        this.contentIsOneImg = (seen1 & 16) == 0 ? empty : contentIsOneImg;
    }

    /**
     * The five fields are checked one by one with their own element index, so each is written or
     * skipped on its own. With defaults omitted, an entry whose contentImg is "" produces no
     * "ui_img_path" key, and decoding restores "" for it.
     */
    public static final void write(GuidePrintContentsResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.contentIdx, "")) {
            output.encodeStringElement(serialDesc, 0, self.contentIdx);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.contentTitle, "")) {
            output.encodeStringElement(serialDesc, 1, self.contentTitle);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !Intrinsics.areEqual(self.contentDetail, "")) {
            output.encodeStringElement(serialDesc, 2, self.contentDetail);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.contentImg, "")) {
            output.encodeStringElement(serialDesc, 3, self.contentImg);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(self.contentIsOneImg, "")) {
            output.encodeStringElement(serialDesc, 4, self.contentIsOneImg);
        }
    }

    public final String getContentIdx() {
        return this.contentIdx;
    }

    public final String getContentTitle() {
        return this.contentTitle;
    }

    public final String getContentDetail() {
        return this.contentDetail;
    }

    public final String getContentImg() {
        return this.contentImg;
    }

    public final String getContentIsOneImg() {
        return this.contentIsOneImg;
    }

    @Override
    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuidePrintContentsResponse)) {
            return false;
        }
        GuidePrintContentsResponse guidePrintContentsResponse = (GuidePrintContentsResponse) other;
        // The result is true only when all five string pairs are equal. Intrinsics.areEqual
        // accepts null on either side.
        if (!Intrinsics.areEqual(this.contentIdx, guidePrintContentsResponse.contentIdx) || !Intrinsics.areEqual(this.contentTitle, guidePrintContentsResponse.contentTitle) || !Intrinsics.areEqual(this.contentDetail, guidePrintContentsResponse.contentDetail) || !Intrinsics.areEqual(this.contentImg, guidePrintContentsResponse.contentImg) || !Intrinsics.areEqual(this.contentIsOneImg, guidePrintContentsResponse.contentIsOneImg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the five hashes in field order with multiplier 31. Two entries that differ only
        // by swapping title and detail usually hash differently.
        return (((((((this.contentIdx.hashCode() * 31) + this.contentTitle.hashCode()) * 31) + this.contentDetail.hashCode()) * 31) + this.contentImg.hashCode()) * 31) + this.contentIsOneImg.hashCode();
    }

    @Override
    public String toString() {
        return "GuidePrintContentsResponse(contentIdx=" + this.contentIdx + ", contentTitle=" + this.contentTitle + ", contentDetail=" + this.contentDetail + ", contentImg=" + this.contentImg + ", contentIsOneImg=" + this.contentIsOneImg + ')';
    }

    public static final class GuidePrintContentsResponseCompanion {
        private GuidePrintContentsResponseCompanion() {
        }

        public GuidePrintContentsResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return GuidePrintContentsResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintContentsResponseSerializer implements GeneratedSerializer {
        public static final GuidePrintContentsResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int STABLE = 8;

        private GuidePrintContentsResponseSerializer() {
        }

        static {
            GuidePrintContentsResponseSerializer serializer = new GuidePrintContentsResponseSerializer();
            INSTANCE = serializer;
            // Five elements, each marked optional, so any subset of the keys decodes. The order of
            // the addElement calls fixes the indices that write and deserialize use.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintContentsResponse", serializer, 5);
            serialDesc.addElement("ui_idx", true);
            serialDesc.addElement("ui_title", true);
            serialDesc.addElement("ui_content", true);
            serialDesc.addElement("ui_img_path", true);
            serialDesc.addElement("ui_isOneImg", true);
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
            write(encoder, (GuidePrintContentsResponse) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One string serializer per element, in index order 0 to 4.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final GuidePrintContentsResponse deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            // In sequential mode every element arrives in index order. The mask passed on is 31,
            // meaning bits 1 + 2 + 4 + 8 + 16, so all five decoded values are kept.
            if (beginStructure.decodeSequentially()) {
                String contentIdx = beginStructure.decodeStringElement(serialDesc, 0);
                String contentTitle = beginStructure.decodeStringElement(serialDesc, 1);
                String contentDetail = beginStructure.decodeStringElement(serialDesc, 2);
                String contentImg = beginStructure.decodeStringElement(serialDesc, 3);
                String contentIsOneImg = beginStructure.decodeStringElement(serialDesc, 4);
                beginStructure.endStructure(serialDesc);
                return new GuidePrintContentsResponse(31, contentIdx, contentTitle, contentDetail, contentImg, contentIsOneImg, (SerializationConstructorMarker) null);
            }
            boolean readAll = true;
            String contentTitle = null;
            String contentIdx = null;
            String contentIsOneImg = null;
            String contentImg = null;
            String contentDetail = null;
            // Otherwise each key read sets its bit, and keys that never arrive leave their local
            // variable null and their bit clear, so the constructor substitutes "". A repeated key
            // overwrites its earlier value. Index -1 ends the loop, and an index outside 0 to 4
            // raises UnknownFieldException.
            int seen1 = 0;
            while (readAll) {
                int index = beginStructure.decodeElementIndex(serialDesc);
                if (index == -1) {
                    readAll = false;
                } else if (index == 0) {
                    contentIdx = beginStructure.decodeStringElement(serialDesc, 0);
                    seen1 |= 1;
                } else if (index == 1) {
                    contentTitle = beginStructure.decodeStringElement(serialDesc, 1);
                    seen1 |= 2;
                } else if (index == 2) {
                    contentDetail = beginStructure.decodeStringElement(serialDesc, 2);
                    seen1 |= 4;
                } else if (index == 3) {
                    contentImg = beginStructure.decodeStringElement(serialDesc, 3);
                    seen1 |= 8;
                } else if (index != 4) {
                    throw new UnknownFieldException(index);
                } else {
                    contentIsOneImg = beginStructure.decodeStringElement(serialDesc, 4);
                    seen1 |= 16;
                }
            }
            // The structure is closed before the entry is built from the collected values and
            // mask.
            beginStructure.endStructure(serialDesc);
            return new GuidePrintContentsResponse(seen1, contentIdx, contentTitle, contentDetail, contentImg, contentIsOneImg, (SerializationConstructorMarker) null);
        }

        /**
         * Null-checks both arguments, opens a structure for the descriptor, lets the static write
         * emit the fields that qualify, then closes the structure.
         */
        public final void write(Encoder encoder, GuidePrintContentsResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            GuidePrintContentsResponse.write(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }
    }
}
