/*
 * Models one serialized response record of twenty elements, with a hand-written
 * kotlinx.serialization serializer. deserialize reads the elements either in fixed order or by
 * index and records each element read as a bit in an int mask. It then passes the values and the
 * mask to the constructor, which checks the mask. That constructor rejects input missing any
 * required element and sets the two optional strings to null when they are absent. Encoding goes
 * the other way through encode and writeSelf. Element indices, not field declaration order, tie
 * the descriptor, childSerializers, deserialize, writeSelf and the constructor together, so all of
 * them must change together.
 */
package app.valvoria;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class ValvoriaModelResponse {

    /**
     * The companion's only job is serializer(). It is built with a null marker because that
     * constructor ignores its argument.
     */
    public static final ValvoriaModelResponseCompanion Companion = new ValvoriaModelResponseCompanion(null);

    /**
     * Declared order differs from element order. idx is declared first but is element 1, after
     * order at 0. makerIdx is declared before defaultYogumjeIdx yet is element 11 against 8. Only
     * the element indices matter for reading and writing.
     */
    private final String idx;
    private final String order;
    private final String modelName;
    private final String modelType;
    private final String modelPriceType;
    private final String chulgoPrice;
    private final String isHalbuMonth48;
    private final String reservatType;
    private final String makerIdx;
    private final String defaultYogumjeIdx;
    private final String phoneSpecIdx;
    private final String phoneSpecName;
    private final String makerName;
    private final String recentChulgoChangeDate;
    private final String specReleaseDate;
    private final String modelReleaseDate;
    /**
     * bohumBasicCategory and keyword are the only nullable fields; each stays null when its
     * element is missing from the input.
     */
    private final String bohumBasicCategory;
    private final String keyword;
    private final String dualNumber;
    /**
     * The only int element, and a required one, so the 0 it starts at in deserialize never
     * survives into a built object.
     */
    private final int discountMaxLimit;

    public static final class ValvoriaModelResponseSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block, so INSTANCE is already set when the block passes it to
         * the descriptor; moving this line below the block would pass null instead.
         */
        public static final ValvoriaModelResponseSerializer INSTANCE = new ValvoriaModelResponseSerializer();
        /**
         * Built once in the static block and shared by deserialize, encode, getDescriptor and the
         * constructor's missing-field error.
         */
        private static final SerialDescriptor descriptor;
        public static final int version = 8;

        static {
            // The serial name is a fixed string that does not follow this class's package, and 20
            // is the element count, which must equal the number of addElement calls. Call order
            // sets each element's index: PS_order is 0, MD_idx is 1 and MD_grant_limit is 19. The
            // boolean marks an element optional, and it is true only for IC_name and PS_keyword.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.valvoria.ValvoriaModelResponse", INSTANCE, 20);
            serialDescriptor.addElement("PS_order", false);
            serialDescriptor.addElement("MD_idx", false);
            serialDescriptor.addElement("MD_model", false);
            serialDescriptor.addElement("MD_type", false);
            serialDescriptor.addElement("MD_price_type", false);
            serialDescriptor.addElement("MD_release_price", false);
            serialDescriptor.addElement("MD_isHalbuMonth48", false);
            serialDescriptor.addElement("MD_reservat", false);
            serialDescriptor.addElement("p_defaultPlan_idx", false);
            serialDescriptor.addElement("PS_idx", false);
            serialDescriptor.addElement("PS_name", false);
            serialDescriptor.addElement("MK_idx", false);
            serialDescriptor.addElement("MK_name", false);
            serialDescriptor.addElement("CH_chulgo_date", false);
            serialDescriptor.addElement("PS_release_date", false);
            serialDescriptor.addElement("MD_release_date", false);
            serialDescriptor.addElement("IC_name", true);
            serialDescriptor.addElement("PS_keyword", true);
            serialDescriptor.addElement("PS_dual_number", false);
            serialDescriptor.addElement("MD_grant_limit", false);
            descriptor = serialDescriptor;
        }

        /**
         * Private, so INSTANCE stays the only serializer object.
         */
        private ValvoriaModelResponseSerializer() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            // Delegates to the interface default; ValvoriaModelResponse has no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // The cast throws ClassCastException for any other type; encode does the writing.
            encode(encoder, (ValvoriaModelResponse) obj);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Array position is the element index: sixteen plain string serializers for 0 to 15,
            // nullable ones for 16 and 17, a string serializer for 18 and IntSerializer for 19.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer nullableCategory = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer nullableKeyword = BuiltinSerializersKt.getNullable(stringSerializer);
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, nullableCategory, nullableKeyword, stringSerializer, IntSerializer.INSTANCE};
        }

        @Override
        public final ValvoriaModelResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            // beginStructure must come before any element read, and endStructure follows them all.
            CompositeDecoder input = decoder.beginStructure(desc);
            // Values are held as Object until the constructor call, where each one is cast back to
            // String.
            Object order = null;
            Object idx = null;
            Object modelName = null;
            Object modelType = null;
            Object modelPriceType = null;
            Object chulgoPrice = null;
            Object isHalbuMonth48 = null;
            Object reservatType = null;
            Object defaultYogumjeIdx = null;
            Object phoneSpecIdx = null;
            Object phoneSpecName = null;
            Object makerIdx = null;
            Object makerName = null;
            Object recentChulgoChangeDate = null;
            Object specReleaseDate = null;
            Object modelReleaseDate = null;
            Object bohumBasicCategory = null;
            Object keyword = null;
            Object dualNumber = null;
            int discountMaxLimit = 0;
            // Bit i is set once element i has been read.
            int seen = 0;
            // When the decoder reports in-order input, all twenty elements are read by index with
            // no presence tracking. The mask is then set to 1048575, all twenty bits, so the
            // constructor's check always passes on this path.
            if (input.decodeSequentially()) {
                order = input.decodeStringElement(desc, 0);
                idx = input.decodeStringElement(desc, 1);
                modelName = input.decodeStringElement(desc, 2);
                modelType = input.decodeStringElement(desc, 3);
                modelPriceType = input.decodeStringElement(desc, 4);
                chulgoPrice = input.decodeStringElement(desc, 5);
                isHalbuMonth48 = input.decodeStringElement(desc, 6);
                reservatType = input.decodeStringElement(desc, 7);
                defaultYogumjeIdx = input.decodeStringElement(desc, 8);
                phoneSpecIdx = input.decodeStringElement(desc, 9);
                phoneSpecName = input.decodeStringElement(desc, 10);
                makerIdx = input.decodeStringElement(desc, 11);
                makerName = input.decodeStringElement(desc, 12);
                recentChulgoChangeDate = input.decodeStringElement(desc, 13);
                specReleaseDate = input.decodeStringElement(desc, 14);
                modelReleaseDate = input.decodeStringElement(desc, 15);
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // There is no earlier value on this path, so null is passed as the old value for
                // both nullable elements.
                bohumBasicCategory = input.decodeNullableSerializableElement(desc, 16, stringSerializer, null);
                keyword = input.decodeNullableSerializableElement(desc, 17, stringSerializer, null);
                dualNumber = input.decodeStringElement(desc, 18);
                discountMaxLimit = input.decodeIntElement(desc, 19);
                seen = 1048575;
            } else {
                // Otherwise elements may arrive in any order, and -1 is the decoder's done signal
                // that ends the loop. A repeated index overwrites the earlier value and leaves its
                // bit set. Any index outside 0 to 19 throws UnknownFieldException.
                boolean reading = true;

                while (reading) {
                    int index = input.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        // The bit for index i is 1 << i: index 4 sets 16 and index 19 sets 524288.
                        case 0:
                            order = input.decodeStringElement(desc, 0);
                            seen |= 1;
                            break;
                        case 1:
                            idx = input.decodeStringElement(desc, 1);
                            seen |= 2;
                            break;
                        case 2:
                            modelName = input.decodeStringElement(desc, 2);
                            seen |= 4;
                            break;
                        case 3:
                            modelType = input.decodeStringElement(desc, 3);
                            seen |= 8;
                            break;
                        case 4:
                            modelPriceType = input.decodeStringElement(desc, 4);
                            seen |= 16;
                            break;
                        case 5:
                            chulgoPrice = input.decodeStringElement(desc, 5);
                            seen |= 32;
                            break;
                        case 6:
                            isHalbuMonth48 = input.decodeStringElement(desc, 6);
                            seen |= 64;
                            break;
                        case 7:
                            reservatType = input.decodeStringElement(desc, 7);
                            seen |= 128;
                            break;
                        case 8:
                            defaultYogumjeIdx = input.decodeStringElement(desc, 8);
                            seen |= 256;
                            break;
                        case 9:
                            phoneSpecIdx = input.decodeStringElement(desc, 9);
                            seen |= 512;
                            break;
                        case 10:
                            phoneSpecName = input.decodeStringElement(desc, 10);
                            seen |= 1024;
                            break;
                        case 11:
                            makerIdx = input.decodeStringElement(desc, 11);
                            seen |= 2048;
                            break;
                        case 12:
                            makerName = input.decodeStringElement(desc, 12);
                            seen |= 4096;
                            break;
                        case 13:
                            recentChulgoChangeDate = input.decodeStringElement(desc, 13);
                            seen |= 8192;
                            break;
                        case 14:
                            specReleaseDate = input.decodeStringElement(desc, 14);
                            seen |= 16384;
                            break;
                        case 15:
                            modelReleaseDate = input.decodeStringElement(desc, 15);
                            seen |= 32768;
                            break;
                        case 16:
                            // The value read so far is passed as the old value, the same way for
                            // keyword below.
                            bohumBasicCategory = input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, bohumBasicCategory);
                            seen |= 65536;
                            break;
                        case 17:
                            keyword = input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, keyword);
                            seen |= 131072;
                            break;
                        case 18:
                            dualNumber = input.decodeStringElement(desc, 18);
                            seen |= 262144;
                            break;
                        case 19:
                            // Read with decodeIntElement, so the input must hold an integer here,
                            // unlike every other element.
                            discountMaxLimit = input.decodeIntElement(desc, 19);
                            seen |= 524288;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // endStructure runs before the object is built, so a missing required element is
            // reported only after the whole structure has been consumed.
            input.endStructure(desc);
            // A null marker is passed; the constructor uses only the mask and the values. For
            // example, input without PS_dual_number leaves bit 18 (262144) clear, so seen & 851967
            // differs from 851967 and the constructor throws.
            return new ValvoriaModelResponse(seen, (String) order, (String) idx, (String) modelName, (String) modelType, (String) modelPriceType, (String) chulgoPrice, (String) isHalbuMonth48, (String) reservatType, (String) defaultYogumjeIdx, (String) phoneSpecIdx, (String) phoneSpecName, (String) makerIdx, (String) makerName, (String) recentChulgoChangeDate, (String) specReleaseDate, (String) modelReleaseDate, (String) bohumBasicCategory, (String) keyword, (String) dualNumber, discountMaxLimit, (SerializationConstructorMarker) null);
        }

        /**
         * The structure opened here brackets writeSelf, which writes every element; endStructure
         * must follow so that the format closes the object.
         */
        public void encode(Encoder encoder, ValvoriaModelResponse value) {
            SerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            ValvoriaModelResponse.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final class ValvoriaModelResponseCompanion {
        private ValvoriaModelResponseCompanion() {
        }

        /**
         * Returns the shared singleton, so every call yields the same serializer instance.
         */
        public final KSerializer serializer() {
            return ValvoriaModelResponse.ValvoriaModelResponseSerializer.INSTANCE;
        }

        /**
         * The marker argument is ignored; it only tells this public constructor apart from the
         * private one.
         */
        public ValvoriaModelResponseCompanion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }


    /**
     * Null when IC_name was absent from the decoded input.
     */
    public final String getBohumBasicCategory() {
        return bohumBasicCategory;
    }


    public final String getChulgoPrice() {
        return chulgoPrice;
    }


    public final String getDefaultYogumjeIdx() {
        return defaultYogumjeIdx;
    }


    /**
     * Comes from decodeIntElement, so unlike the other getters it returns a number rather than a
     * string.
     */
    public final int getDiscountMaxLimit() {
        return discountMaxLimit;
    }


    public final String getDualNumber() {
        return dualNumber;
    }


    public final String getIdx() {
        return idx;
    }


    /**
     * Null when PS_keyword was absent from the decoded input.
     */
    public final String getKeyword() {
        return keyword;
    }


    public final String getReservatType() {
        return reservatType;
    }


    /**
     * Compares all twenty fields in element order, the strings with the null-safe
     * Intrinsics.areEqual and the int with ==, and returns false at the first difference. The last
     * branch checks keyword, then dualNumber, then discountMaxLimit.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof ValvoriaModelResponse)) {
                return false;
            }

            ValvoriaModelResponse that = (ValvoriaModelResponse) other;
            if (!Intrinsics.areEqual(order, that.order)) {
                return false;
            }

            if (!Intrinsics.areEqual(idx, that.idx)) {
                return false;
            }

            if (!Intrinsics.areEqual(modelName, that.modelName)) {
                return false;
            }

            if (!Intrinsics.areEqual(modelType, that.modelType)) {
                return false;
            }

            if (!Intrinsics.areEqual(modelPriceType, that.modelPriceType)) {
                return false;
            }

            if (!Intrinsics.areEqual(chulgoPrice, that.chulgoPrice)) {
                return false;
            }

            if (!Intrinsics.areEqual(isHalbuMonth48, that.isHalbuMonth48)) {
                return false;
            }

            if (!Intrinsics.areEqual(reservatType, that.reservatType)) {
                return false;
            }

            if (!Intrinsics.areEqual(defaultYogumjeIdx, that.defaultYogumjeIdx)) {
                return false;
            }

            if (!Intrinsics.areEqual(phoneSpecIdx, that.phoneSpecIdx)) {
                return false;
            }

            if (!Intrinsics.areEqual(phoneSpecName, that.phoneSpecName)) {
                return false;
            }

            if (!Intrinsics.areEqual(makerIdx, that.makerIdx)) {
                return false;
            }

            if (!Intrinsics.areEqual(makerName, that.makerName)) {
                return false;
            }

            if (!Intrinsics.areEqual(recentChulgoChangeDate, that.recentChulgoChangeDate)) {
                return false;
            }

            if (!Intrinsics.areEqual(specReleaseDate, that.specReleaseDate)) {
                return false;
            }

            if (!Intrinsics.areEqual(modelReleaseDate, that.modelReleaseDate)) {
                return false;
            }

            if (!Intrinsics.areEqual(bohumBasicCategory, that.bohumBasicCategory)) {
                return false;
            }

            if (Intrinsics.areEqual(keyword, that.keyword)) {
                return !Intrinsics.areEqual(dualNumber, that.dualNumber) ? false : discountMaxLimit == that.discountMaxLimit;
            }
            return false;
        }
        return true;
    }


    public final String getMakerName() {
        return makerName;
    }


    public final String getModelName() {
        return modelName;
    }


    public final String getModelPriceType() {
        return modelPriceType;
    }


    public final String getModelReleaseDate() {
        return modelReleaseDate;
    }


    public final String getModelType() {
        return modelType;
    }


    public final String getOrder() {
        return order;
    }


    public final String getPhoneSpecIdx() {
        return phoneSpecIdx;
    }


    public final String getPhoneSpecName() {
        return phoneSpecName;
    }


    public final String getRecentChulgoChangeDate() {
        return recentChulgoChangeDate;
    }


    public final String getMakerIdx() {
        return makerIdx;
    }


    public final String getSpecReleaseDate() {
        return specReleaseDate;
    }


    /**
     * The getter name drops the "is" from the field isHalbuMonth48; it returns the raw string, not
     * a boolean.
     */
    public final String getHalbuMonth48() {
        return isHalbuMonth48;
    }

    // Optional elements 16 and 17 are written only when non-null or when defaults are to be encoded.
    public static final void writeSelf(
            ValvoriaModelResponse self,
            CompositeEncoder output,
            SerialDescriptor serialDesc
    ) {
        // Written in ascending index order, matching the descriptor; a format that reads in order
        // depends on this order.
        output.encodeStringElement(serialDesc, 0, self.order);
        output.encodeStringElement(serialDesc, 1, self.idx);
        output.encodeStringElement(serialDesc, 2, self.modelName);
        output.encodeStringElement(serialDesc, 3, self.modelType);
        output.encodeStringElement(serialDesc, 4, self.modelPriceType);
        output.encodeStringElement(serialDesc, 5, self.chulgoPrice);
        output.encodeStringElement(serialDesc, 6, self.isHalbuMonth48);
        output.encodeStringElement(serialDesc, 7, self.reservatType);
        output.encodeStringElement(serialDesc, 8, self.defaultYogumjeIdx);
        output.encodeStringElement(serialDesc, 9, self.phoneSpecIdx);
        output.encodeStringElement(serialDesc, 10, self.phoneSpecName);
        output.encodeStringElement(serialDesc, 11, self.makerIdx);
        output.encodeStringElement(serialDesc, 12, self.makerName);
        output.encodeStringElement(serialDesc, 13, self.recentChulgoChangeDate);
        output.encodeStringElement(serialDesc, 14, self.specReleaseDate);
        output.encodeStringElement(serialDesc, 15, self.modelReleaseDate);
        // Going through encodeNullableSerializableElement lets an explicit null be written when
        // the format asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 16) || self.bohumBasicCategory != null) {
            output.encodeNullableSerializableElement(serialDesc, 16, StringSerializer.INSTANCE, self.bohumBasicCategory);
        }

        // Example: with keyword null and a format that skips defaults, nothing is written for
        // element 17. Decoding then leaves bit 17 clear and the constructor sets keyword back to
        // null, so the value survives a round trip.
        if (output.shouldEncodeElementDefault(serialDesc, 17) || self.keyword != null) {
            output.encodeNullableSerializableElement(serialDesc, 17, StringSerializer.INSTANCE, self.keyword);
        }

        output.encodeStringElement(serialDesc, 18, self.dualNumber);
        output.encodeIntElement(serialDesc, 19, self.discountMaxLimit);
    }

    /**
     * Public so deserialize can call it; callers pass the mask of elements actually read along
     * with the values.
     */
    public ValvoriaModelResponse(
            int seen,
            String order,
            String idx,
            String modelName,
            String modelType,
            String modelPriceType,
            String chulgoPrice,
            String isHalbuMonth48,
            String reservatType,
            String defaultYogumjeIdx,
            String phoneSpecIdx,
            String phoneSpecName,
            String makerIdx,
            String makerName,
            String recentChulgoChangeDate,
            String specReleaseDate,
            String modelReleaseDate,
            String bohumBasicCategory,
            String keyword,
            String dualNumber,
            int discountMaxLimit,
            SerializationConstructorMarker serializationConstructorMarker
    ) {
        // Every element except the optional ones (bits 16 and 17) is required.
        if (851967 != (seen & 851967)) {
            // throwMissingFieldException receives the actual mask, the required mask and the
            // descriptor, and throws, so the assignments below never run for incomplete input.
            PluginExceptionsKt.throwMissingFieldException(seen, 851967, ValvoriaModelResponse.ValvoriaModelResponseSerializer.INSTANCE.getDescriptor());
        }

        this.order = order;
        this.idx = idx;
        this.modelName = modelName;
        this.modelType = modelType;
        this.modelPriceType = modelPriceType;
        this.chulgoPrice = chulgoPrice;
        this.isHalbuMonth48 = isHalbuMonth48;
        this.reservatType = reservatType;
        this.defaultYogumjeIdx = defaultYogumjeIdx;
        this.phoneSpecIdx = phoneSpecIdx;
        this.phoneSpecName = phoneSpecName;
        this.makerIdx = makerIdx;
        this.makerName = makerName;
        this.recentChulgoChangeDate = recentChulgoChangeDate;
        this.specReleaseDate = specReleaseDate;
        this.modelReleaseDate = modelReleaseDate;
        // A clear bit forces null even when a non-null argument is passed, so an absent optional
        // element never keeps a stray value.
        if ((seen & 65536) == 0) {
            this.bohumBasicCategory = null;
        } else {
            this.bohumBasicCategory = bohumBasicCategory;
        }

        if ((seen & 131072) == 0) {
            this.keyword = null;
        } else {
            this.keyword = keyword;
        }

        this.dualNumber = dualNumber;
        this.discountMaxLimit = discountMaxLimit;
    }


    /**
     * Folds the fields in element order with multiplier 31. The two nullable strings contribute 0
     * when null. The other strings have hashCode called on them directly and must be non-null;
     * decodeStringElement always returns a String, so decoded objects meet this.
     */
    public int hashCode() {
        int result = this.order.hashCode() * 31;
        String value = this.idx;
        int hash = result + value.hashCode();
        value = this.modelName;
        hash = hash * 31 + value.hashCode();
        value = this.modelType;
        hash = hash * 31 + value.hashCode();
        value = this.modelPriceType;
        hash = hash * 31 + value.hashCode();
        value = this.chulgoPrice;
        hash = hash * 31 + value.hashCode();
        value = this.isHalbuMonth48;
        hash = hash * 31 + value.hashCode();
        value = this.reservatType;
        hash = hash * 31 + value.hashCode();
        value = this.defaultYogumjeIdx;
        hash = hash * 31 + value.hashCode();
        value = this.phoneSpecIdx;
        hash = hash * 31 + value.hashCode();
        value = this.phoneSpecName;
        hash = hash * 31 + value.hashCode();
        value = this.makerIdx;
        hash = hash * 31 + value.hashCode();
        value = this.makerName;
        hash = hash * 31 + value.hashCode();
        value = this.recentChulgoChangeDate;
        hash = hash * 31 + value.hashCode();
        value = this.specReleaseDate;
        hash = hash * 31 + value.hashCode();
        value = this.modelReleaseDate;
        hash = hash * 31 + value.hashCode();
        String nullable = this.bohumBasicCategory;
        int emptyHash = 0;
        int bohumHash;
        if (nullable == null) {
            bohumHash = 0;
        } else {
            bohumHash = nullable.hashCode();
        }

        // Multiplying by 31 here does the next fold step early. Adding keywordHash afterwards
        // gives the same result as (hash*31 + bohumHash)*31 + keywordHash.
        hash = (hash * 31 + bohumHash) * 31;
        nullable = this.keyword;
        int keywordHash = emptyHash;
        if (nullable != null) {
            keywordHash = nullable.hashCode();
        }

        hash = hash + keywordHash;
        value = this.dualNumber;
        hash = hash * 31 + value.hashCode();
        // The int is added as it is; a limit of 5 adds 5 after the final multiply.
        return hash * 31 + this.discountMaxLimit;
    }


    /**
     * Fields appear in element order, and the optional strings print as null when they are absent.
     */
    public String toString() {
        return "ValvoriaModelResponse(order=" + this.order + ", idx=" + this.idx + ", modelName=" + this.modelName + ", modelType=" + this.modelType + ", modelPriceType=" + this.modelPriceType + ", chulgoPrice=" + this.chulgoPrice + ", isHalbuMonth48=" + this.isHalbuMonth48 + ", reservatType=" + this.reservatType + ", defaultYogumjeIdx=" + this.defaultYogumjeIdx + ", phoneSpecIdx=" + this.phoneSpecIdx + ", phoneSpecName=" + this.phoneSpecName + ", makerIdx=" + this.makerIdx + ", makerName=" + this.makerName + ", recentChulgoChangeDate=" + this.recentChulgoChangeDate + ", specReleaseDate=" + this.specReleaseDate + ", modelReleaseDate=" + this.modelReleaseDate + ", bohumBasicCategory=" + this.bohumBasicCategory + ", keyword=" + this.keyword + ", dualNumber=" + this.dualNumber + ", discountMaxLimit=" + this.discountMaxLimit + ")";
    }


}
