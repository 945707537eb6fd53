/*
 * Holds one item of fourteen elements (a result code and message, integers for an id, a price and
 * two further amounts, and several strings) and converts it to and from any kotlinx.serialization
 * format. Serializer.deserialize reads the elements either in fixed order or by index in any
 * order, and tracks in seen one bit per element that arrived. It passes that mask to the marker
 * constructor, which substitutes defaults for absent elements: "N" for result, 0 for integers and
 * an empty string otherwise. Serializer.serialize calls writeSelf, which writes only elements that
 * differ from those defaults unless the format requests defaults. Getters expose every field
 * except result and resultMessage.
 */
package insurance.response;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class InsuranceResponse {

    /**
     * Companion whose serializer() hands out the shared Serializer; InsuranceListResponse reaches
     * the same instance directly through Serializer.INSTANCE for its list elements.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Stateless singleton. Element index i in the descriptor corresponds to bit 1 << i in seen and
     * to the i-th check in writeSelf, so reordering the addElement calls changes the serial layout
     * and must be mirrored in both places.
     */
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();

        private static final SerialDescriptor descriptor;

        public static final int STABILITY;

        static {
            // Fourteen elements are declared; this count must match the number of addElement calls
            // that follow.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor(
                    "example.core.store.data.response.samsungcareplus.CaldeLixPlusResponse", INSTANCE, 14);
            // Serial names are the keys of the encoded form, not the Java field names; for
            // example, index 1 "message" fills resultMessage. The true flag makes each element
            // optional.
            serialDescriptor.addElement("result", true);
            serialDescriptor.addElement("message", true);
            serialDescriptor.addElement("SI_idx", true);
            serialDescriptor.addElement("SI_title", true);
            serialDescriptor.addElement("SI_price", true);
            serialDescriptor.addElement("SI_content", true);
            serialDescriptor.addElement("SI_simple_content", true);
            serialDescriptor.addElement("SIC_name", true);
            serialDescriptor.addElement("SI_product_standard", true);
            serialDescriptor.addElement("SI_more", true);
            serialDescriptor.addElement("SI_more_val", true);
            serialDescriptor.addElement("SI_less", true);
            serialDescriptor.addElement("SI_less_val", true);
            // Index 13, the last element, fills phoneIdxes.
            serialDescriptor.addElement("SI_pIdx", true);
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
            serialize(encoder, (InsuranceResponse) value);
        }

        /**
         * One serializer per element in descriptor order. Integers sit at indices 2, 4, 9 and 11,
         * matching the decodeIntElement and encodeIntElement calls.
         */
        @Override // GeneratedSerializer
        public final KSerializer[] childSerializers() {
            KSerializer s = StringSerializer.INSTANCE;
            IntSerializer i = IntSerializer.INSTANCE;
            return new KSerializer[]{s, s, i, s, i, s, s, s, s, i, s, i, s, s};
        }

        @Override // DeserializationStrategy
        public final InsuranceResponse deserialize(Decoder d) {
            Intrinsics.checkNotNullParameter(d, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder decoder = d.beginStructure(descriptor);
            // seen gathers one bit per element present. Every local is assigned on both branches
            // before the constructor call.
            int seen = 0;
            String result;
            String resultMessage;
            String lessState;
            int releasePriceLess;
            String moreState;
            int releasePriceMore;
            String category;
            String simpleContent;
            String content;
            String title;
            String standard;
            int price;
            int idx;
            String phoneIdxes;
            // Sequential mode reads every element by fixed index and sets seen to 16383, all
            // fourteen low bits, so no default replaces any decoded value.
            if (decoder.decodeSequentially()) {
                result = decoder.decodeStringElement(descriptor, 0);
                resultMessage = decoder.decodeStringElement(descriptor, 1);
                idx = decoder.decodeIntElement(descriptor, 2);
                title = decoder.decodeStringElement(descriptor, 3);
                price = decoder.decodeIntElement(descriptor, 4);
                content = decoder.decodeStringElement(descriptor, 5);
                simpleContent = decoder.decodeStringElement(descriptor, 6);
                category = decoder.decodeStringElement(descriptor, 7);
                standard = decoder.decodeStringElement(descriptor, 8);
                releasePriceMore = decoder.decodeIntElement(descriptor, 9);
                moreState = decoder.decodeStringElement(descriptor, 10);
                releasePriceLess = decoder.decodeIntElement(descriptor, 11);
                lessState = decoder.decodeStringElement(descriptor, 12);
                phoneIdxes = decoder.decodeStringElement(descriptor, 13);
                seen = 16383;
            } else {
                // In indexed mode each local starts at a placeholder. The constructor ignores the
                // placeholder unless the matching bit is set, so these values never reach the
                // object.
                result = null;
                resultMessage = null;
                lessState = null;
                moreState = null;
                category = null;
                simpleContent = null;
                content = null;
                title = null;
                standard = null;
                phoneIdxes = null;
                releasePriceLess = 0;
                releasePriceMore = 0;
                price = 0;
                idx = 0;
                boolean running = true;
                while (running) {
                    // Each index read decides which element follows, and -1 ends the loop. For
                    // example, input holding only SI_idx and SI_price yields seen 4|16 = 20, so
                    // idx and price keep their decoded values and every other field takes its
                    // default.
                    int index = decoder.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            running = false;
                            break;
                        case 0:
                            result = decoder.decodeStringElement(descriptor, 0);
                            // If an element repeats, the later value overwrites the earlier one
                            // and the bit simply stays set.
                            seen = seen | 1;
                            break;
                        case 1:
                            resultMessage = decoder.decodeStringElement(descriptor, 1);
                            seen = seen | 2;
                            break;
                        case 2:
                            idx = decoder.decodeIntElement(descriptor, 2);
                            seen = seen | 4;
                            break;
                        case 3:
                            title = decoder.decodeStringElement(descriptor, 3);
                            seen = seen | 8;
                            break;
                        case 4:
                            price = decoder.decodeIntElement(descriptor, 4);
                            seen = seen | 16;
                            break;
                        case 5:
                            content = decoder.decodeStringElement(descriptor, 5);
                            seen = seen | 32;
                            break;
                        case 6:
                            simpleContent = decoder.decodeStringElement(descriptor, 6);
                            seen = seen | 64;
                            break;
                        case 7:
                            category = decoder.decodeStringElement(descriptor, 7);
                            seen = seen | 128;
                            break;
                        case 8:
                            standard = decoder.decodeStringElement(descriptor, 8);
                            seen = seen | 256;
                            break;
                        case 9:
                            releasePriceMore = decoder.decodeIntElement(descriptor, 9);
                            seen = seen | 512;
                            break;
                        case 10:
                            moreState = decoder.decodeStringElement(descriptor, 10);
                            seen = seen | 1024;
                            break;
                        case 11:
                            releasePriceLess = decoder.decodeIntElement(descriptor, 11);
                            seen = seen | 2048;
                            break;
                        case 12:
                            lessState = decoder.decodeStringElement(descriptor, 12);
                            seen = seen | 4096;
                            break;
                        case 13:
                            phoneIdxes = decoder.decodeStringElement(descriptor, 13);
                            seen = seen | 8192;
                            break;
                        default:
                            // Any index outside 0..13 ends decoding with an exception rather than
                            // skipping the element.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure must follow the last element read and come before the object is built.
            decoder.endStructure(descriptor);
            // Arguments follow descriptor order, not field declaration order; the trailing null
            // fills the marker parameter.
            return new InsuranceResponse(seen, result, resultMessage, idx, title, price, content, simpleContent, category, standard, releasePriceMore, moreState, releasePriceLess, lessState, phoneIdxes, null);
        }

        public final void serialize(Encoder e, InsuranceResponse value) {
            Intrinsics.checkNotNullParameter(e, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder encoder = e.beginStructure(descriptor);
            // writeSelf writes the elements; beginStructure and endStructure must wrap it.
            writeSelf(value, encoder, descriptor);
            encoder.endStructure(descriptor);
        }
    }

    /**
     * Declaration order here has no effect on the serial form, which comes from the descriptor,
     * the constructor and writeSelf.
     */
    private final java.lang.String category;
    private final java.lang.String content;
    /**
     * Integer from element 2 (SI_idx); 0 when absent.
     */
    private final int idx;
    private final java.lang.String lessState;
    private final java.lang.String moreState;
    /**
     * String from element 13 (SI_pIdx), stored as read without parsing; empty when absent.
     */
    private final java.lang.String phoneIdxes;
    private final int price;
    private final int releasePriceLess;
    private final int releasePriceMore;
    /**
     * Result code from element 0; "N" when absent, the only field whose default is neither empty
     * nor zero.
     */
    private final java.lang.String result;
    private final java.lang.String resultMessage;
    private final java.lang.String simpleContent;
    private final java.lang.String standard;
    private final java.lang.String title;

    // Each bit of seen tells whether the matching element was present; absent ones get their defaults.
    public InsuranceResponse(
        int seen,
        String result,
        String resultMessage,
        int idx,
        String title,
        int price,
        String content,
        String simpleContent,
        String category,
        String standard,
        int releasePriceMore,
        String moreState,
        int releasePriceLess,
        String lessState,
        String phoneIdxes,
        SerializationConstructorMarker marker
    ) {
        // Bit 1 is for result. With seen 20 it is clear, so result becomes "N" whatever argument
        // was passed.
        this.result = (seen & 1) == 0 ? "N" : result;
        this.resultMessage = (seen & 2) == 0 ? "" : resultMessage;
        // Bit 4 is for idx. With seen 20, 20 & 4 = 4, so the decoded idx is kept.
        this.idx = (seen & 4) == 0 ? 0 : idx;
        this.title = (seen & 8) == 0 ? "" : title;
        this.price = (seen & 16) == 0 ? 0 : price;
        this.content = (seen & 32) == 0 ? "" : content;
        this.simpleContent = (seen & 64) == 0 ? "" : simpleContent;
        this.category = (seen & 128) == 0 ? "" : category;
        this.standard = (seen & 256) == 0 ? "" : standard;
        this.releasePriceMore = (seen & 512) == 0 ? 0 : releasePriceMore;
        this.moreState = (seen & 1024) == 0 ? "" : moreState;
        this.releasePriceLess = (seen & 2048) == 0 ? 0 : releasePriceLess;
        this.lessState = (seen & 4096) == 0 ? "" : lessState;
        // Bit 8192 is 1 << 13, the last element.
        this.phoneIdxes = (seen & 8192) == 0 ? "" : phoneIdxes;
    }

    /**
     * Getters return fields as stored, so an element absent from input reads as its default here.
     */
    public final java.lang.String getCategory() {
        return category;
    }

    public final java.lang.String getContent() {
        return content;
    }

    public final int getIdx() {
        return idx;
    }

    public final java.lang.String getLessState() {
        return lessState;
    }

    public final java.lang.String getMoreState() {
        return moreState;
    }

    /**
     * Returns the element-13 string as stored, or the empty string when it was absent.
     */
    public final java.lang.String getPhoneIdxes() {
        return phoneIdxes;
    }

    public final int getPrice() {
        return price;
    }

    public final int getReleasePriceLess() {
        return releasePriceLess;
    }

    public final int getReleasePriceMore() {
        return releasePriceMore;
    }

    public final java.lang.String getSimpleContent() {
        return simpleContent;
    }

    public final java.lang.String getStandard() {
        return standard;
    }

    public final java.lang.String getTitle() {
        return title;
    }

    /**
     * Compares all fourteen fields in descriptor order: strings through Intrinsics.areEqual, which
     * accepts nulls, and integers by value.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsuranceResponse o)) {
            return false;
        }
        if (!Intrinsics.areEqual(result, o.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(resultMessage, o.resultMessage)) {
            return false;
        }
        if (idx != o.idx) {
            return false;
        }
        if (!Intrinsics.areEqual(title, o.title)) {
            return false;
        }
        if (price != o.price) {
            return false;
        }
        if (!Intrinsics.areEqual(content, o.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(simpleContent, o.simpleContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(category, o.category)) {
            return false;
        }
        if (!Intrinsics.areEqual(standard, o.standard)) {
            return false;
        }
        if (releasePriceMore != o.releasePriceMore) {
            return false;
        }
        if (!Intrinsics.areEqual(moreState, o.moreState)) {
            return false;
        }
        if (releasePriceLess != o.releasePriceLess) {
            return false;
        }
        if (!Intrinsics.areEqual(lessState, o.lessState)) {
            return false;
        }
        return Intrinsics.areEqual(phoneIdxes, o.phoneIdxes);
    }

    @Override
    public int hashCode() {
        // Folds the fields in descriptor order with multiplier 31. It calls hashCode on each
        // string field directly, so it relies on those fields being non-null, as they are after
        // decoding.
        return ((((((((((((result.hashCode() * 31 + resultMessage.hashCode()) * 31 + idx) * 31 + title.hashCode()) * 31 + price) * 31
            + content.hashCode()) * 31 + simpleContent.hashCode()) * 31 + category.hashCode()) * 31 + standard.hashCode()) * 31 + releasePriceMore) * 31
            + moreState.hashCode()) * 31 + releasePriceLess) * 31 + lessState.hashCode()) * 31 + phoneIdxes.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in descriptor order, with integers printed in decimal.
        return "CaldeLixPlusResponse(result=" + result + ", resultMessage=" + resultMessage + ", idx=" + idx + ", title=" + title + ", price=" + price
            + ", content=" + content + ", simpleContent=" + simpleContent + ", category=" + category + ", standard=" + standard
            + ", releasePriceMore=" + releasePriceMore + ", moreState=" + moreState + ", releasePriceLess=" + releasePriceLess
            + ", lessState=" + lessState + ", phoneIdxes=" + phoneIdxes + ")";
    }

    /**
     * Each element, in descriptor order, is written only when the format asks for defaults or the
     * value differs from its constructor default. An item with price 0 therefore omits SI_price
     * and reads back as 0 through the missing bit.
     */
    public static final void writeSelf(InsuranceResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // result is compared with "N", not with the empty string, to match its constructor
        // default. Keeping each check in step with the constructor is what makes omitted elements
        // read back as the same value.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.result, "N")) {
            output.encodeStringElement(serialDesc, 0, self.result);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(self.resultMessage, "")) {
            output.encodeStringElement(serialDesc, 1, self.resultMessage);
        }
        // Integer elements compare against 0 directly and are written with encodeIntElement.
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.idx != 0) {
            output.encodeIntElement(serialDesc, 2, self.idx);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(self.title, "")) {
            output.encodeStringElement(serialDesc, 3, self.title);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.price != 0) {
            output.encodeIntElement(serialDesc, 4, self.price);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(self.content, "")) {
            output.encodeStringElement(serialDesc, 5, self.content);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(self.simpleContent, "")) {
            output.encodeStringElement(serialDesc, 6, self.simpleContent);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(self.category, "")) {
            output.encodeStringElement(serialDesc, 7, self.category);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(self.standard, "")) {
            output.encodeStringElement(serialDesc, 8, self.standard);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.releasePriceMore != 0) {
            output.encodeIntElement(serialDesc, 9, self.releasePriceMore);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || !Intrinsics.areEqual(self.moreState, "")) {
            output.encodeStringElement(serialDesc, 10, self.moreState);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.releasePriceLess != 0) {
            output.encodeIntElement(serialDesc, 11, self.releasePriceLess);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || !Intrinsics.areEqual(self.lessState, "")) {
            output.encodeStringElement(serialDesc, 12, self.lessState);
        }
        // Last element; index 13 must match its position in the descriptor.
        if (output.shouldEncodeElementDefault(serialDesc, 13) || !Intrinsics.areEqual(self.phoneIdxes, "")) {
            output.encodeStringElement(serialDesc, 13, self.phoneIdxes);
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns the same Serializer instance on each call.
         */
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
}
