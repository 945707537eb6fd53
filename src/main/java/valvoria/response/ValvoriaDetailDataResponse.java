package valvoria.response;

import app.model.DeviceType;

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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * One detail row with 18 elements in descriptor order. Every key must be present except
 * "matching_events". "IC_name" must be present, but its value may be null.
 */
@Serializable
public final class ValvoriaDetailDataResponse {
    public static final ValvoriaDetailDataResponseCompanion Companion = new ValvoriaDetailDataResponseCompanion(null);
    public static final int $stable = 8;
    /**
     * Indexed like the descriptor. Only slot 16 holds a serializer here; strings and the int are
     * encoded directly and leave their slots null.
     */
    private static final KSerializer<?>[] $childSerializers;

    private final String mdIdx;
    private final String mdModel;
    private final String mdReleasePrice;
    private final String mdType;
    private final String mkIdx;
    private final String mkName;
    private final String psIdx;
    private final String psName;
    private final String pDefaultPlanIdx;
    private final String mdIsHalbuMonth48;
    private final String mdreserVat;
    private final String chChulgoData;
    private final String icName;
    private final String psDualNumber;
    private final String mdPriceType;
    private final String mdIsType;
    private final List<MatchingEvent> events;
    private final int discountMaxLimit;

    public static final class ValvoriaDetailDataResponseCompanion {
        private ValvoriaDetailDataResponseCompanion() {
        }

        public ValvoriaDetailDataResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer<ValvoriaDetailDataResponse> serializer() {
            return ValvoriaDetailDataResponseSerializer.INSTANCE;
        }
    }

    /**
     * 196607 is 0x2FFFF, meaning bits 0-15 plus bit 17. Example: a payload missing only
     * MD_grant_limit gives i = 0x1FFFF (131071). Then i & 196607 = 65535, which differs, so the
     * constructor throws.
     */
    public ValvoriaDetailDataResponse(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, String str15, String str16, List list, int i2, SerializationConstructorMarker serializationConstructorMarker) {
        // All fields except "matching_events" (bit 16) are required.
        if (196607 != (i & 196607)) {
            PluginExceptionsKt.throwMissingFieldException(i, 196607, ValvoriaDetailDataResponseSerializer.INSTANCE.getDescriptor());
        }
        this.mdIdx = str;
        this.mdModel = str2;
        this.mdReleasePrice = str3;
        this.mdType = str4;
        this.mkIdx = str5;
        this.mkName = str6;
        this.psIdx = str7;
        this.psName = str8;
        this.pDefaultPlanIdx = str9;
        this.mdIsHalbuMonth48 = str10;
        this.mdreserVat = str11;
        this.chChulgoData = str12;
        this.icName = str13;
        this.psDualNumber = str14;
        this.mdPriceType = str15;
        this.mdIsType = str16;
        // Bit 16 clear means the key was absent. events is then null, the same result as an
        // explicit null value.
        if ((i & 65536) == 0) {
            this.events = null;
        } else {
            this.events = list;
        }
        // Always assigned. Bit 17 is required, so the reader's 0 placeholder never reaches a
        // constructed object when the key is absent.
        this.discountMaxLimit = i2;
    }

    public static final KSerializer<?>[] childSerializers() {
        return $childSerializers;
    }

    // Writes every field of the instance to the given encoder; events are skipped when null.
    public static final void write$Self(ValvoriaDetailDataResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        output.encodeStringElement(serialDesc, 0, self.mdIdx);
        output.encodeStringElement(serialDesc, 1, self.mdModel);
        output.encodeStringElement(serialDesc, 2, self.mdReleasePrice);
        output.encodeStringElement(serialDesc, 3, self.mdType);
        output.encodeStringElement(serialDesc, 4, self.mkIdx);
        output.encodeStringElement(serialDesc, 5, self.mkName);
        output.encodeStringElement(serialDesc, 6, self.psIdx);
        output.encodeStringElement(serialDesc, 7, self.psName);
        output.encodeStringElement(serialDesc, 8, self.pDefaultPlanIdx);
        output.encodeStringElement(serialDesc, 9, self.mdIsHalbuMonth48);
        output.encodeStringElement(serialDesc, 10, self.mdreserVat);
        output.encodeStringElement(serialDesc, 11, self.chChulgoData);
        // Written even when null. Decoding requires this key, so it has to appear in the output.
        output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.icName);
        output.encodeStringElement(serialDesc, 13, self.psDualNumber);
        output.encodeStringElement(serialDesc, 14, self.mdPriceType);
        output.encodeStringElement(serialDesc, 15, self.mdIsType);
        // Skipped when null unless the format asks for defaults. On decode, absence becomes null
        // again, so nothing is lost.
        if (output.shouldEncodeElementDefault(serialDesc, 16) || self.events != null) {
            output.encodeNullableSerializableElement(serialDesc, 16, (KSerializer) $childSerializers[16], self.events);
        }
        output.encodeIntElement(serialDesc, 17, self.discountMaxLimit);
    }

    public final String getMdIdx() {
        return this.mdIdx;
    }

    public final String getMdModel() {
        return this.mdModel;
    }

    public final String getMdReleasePrice() {
        return this.mdReleasePrice;
    }

    public final String getMdType() {
        return this.mdType;
    }

    public final String getMkIdx() {
        return this.mkIdx;
    }

    public final String getMkName() {
        return this.mkName;
    }

    public final String getPsIdx() {
        return this.psIdx;
    }

    public final String getPsName() {
        return this.psName;
    }

    public final String getPDefaultPlanIdx() {
        return this.pDefaultPlanIdx;
    }

    public final String getMdIsHalbuMonth48() {
        return this.mdIsHalbuMonth48;
    }

    public final String getMdreserVat() {
        return this.mdreserVat;
    }

    public final String getChChulgoData() {
        return this.chChulgoData;
    }

    public final String getIcName() {
        return this.icName;
    }

    public final String getPsDualNumber() {
        return this.psDualNumber;
    }

    public final String getMdPriceType() {
        return this.mdPriceType;
    }

    public final List<MatchingEvent> getEvents() {
        return this.events;
    }

    public final int getDiscountMaxLimit() {
        return this.discountMaxLimit;
    }

    // Resolves the model group for the given type code.
    public final DeviceType findModelGroup(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // Reads no field of this instance; the result depends only on type. If DeviceType.fromCode
        // returns null, the next line throws instead of returning null.
        DeviceType deviceTypeFromCode = DeviceType.fromCode(type);
        Intrinsics.checkNotNullExpressionValue(deviceTypeFromCode, "getModelGroup(...)");
        return deviceTypeFromCode;
    }

    public static final class ValvoriaDetailDataResponseSerializer implements GeneratedSerializer<ValvoriaDetailDataResponse> {
        private static final SerialDescriptor descriptor;
        public static final ValvoriaDetailDataResponse.ValvoriaDetailDataResponseSerializer INSTANCE = new ValvoriaDetailDataResponse.ValvoriaDetailDataResponseSerializer();
        public static final int $stable;

        static {
            // 18 must equal the number of addElement calls. Their order fixes each element's
            // index, which write$Self, deserialize and the mask bits all rely on.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.data.response.renewaldanmal.ValvoriaDetailDataResponse", INSTANCE, 18);
            pluginGeneratedSerialDescriptor.addElement("MD_idx", false);
            pluginGeneratedSerialDescriptor.addElement("MD_model", false);
            pluginGeneratedSerialDescriptor.addElement("MD_release_price", false);
            pluginGeneratedSerialDescriptor.addElement("MD_type", false);
            pluginGeneratedSerialDescriptor.addElement("MK_idx", false);
            pluginGeneratedSerialDescriptor.addElement("MK_name", false);
            pluginGeneratedSerialDescriptor.addElement("PS_idx", false);
            pluginGeneratedSerialDescriptor.addElement("PS_name", false);
            pluginGeneratedSerialDescriptor.addElement("p_defaultPlan_idx", false);
            pluginGeneratedSerialDescriptor.addElement("MD_isHalbuMonth48", false);
            pluginGeneratedSerialDescriptor.addElement("MD_reservat", false);
            pluginGeneratedSerialDescriptor.addElement("CH_chulgo_date", false);
            // Required even though its serializer is nullable. The key must appear, but its value
            // may be null.
            pluginGeneratedSerialDescriptor.addElement("IC_name", false);
            pluginGeneratedSerialDescriptor.addElement("PS_dual_number", false);
            pluginGeneratedSerialDescriptor.addElement("MD_price_type", false);
            pluginGeneratedSerialDescriptor.addElement("MD_isType", false);
            // The only optional element. It matches bit 16, which is the bit left out of the
            // constructor's 196607 mask.
            pluginGeneratedSerialDescriptor.addElement("matching_events", true);
            // This wire key is what the payload must contain; it is read into discountMaxLimit.
            pluginGeneratedSerialDescriptor.addElement("MD_grant_limit", false);
            descriptor = pluginGeneratedSerialDescriptor;
            $stable = 8;
        }

        private ValvoriaDetailDataResponseSerializer() {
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
            KSerializer<?>[] kSerializerArr = ValvoriaDetailDataResponse.$childSerializers;
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Per-index serializers in descriptor order. Indices 12 and 16 are wrapped as nullable
            // to match their nullable fields.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(kSerializerArr[16]), IntSerializer.INSTANCE};
        }

        @Override
        public final ValvoriaDetailDataResponse deserialize(Decoder decoder) {
            List list;
            int mask;
            String mdIdx;
            String mdModel;
            String mdReleasePrice;
            String mdType;
            String mkIdx;
            String mkName;
            String psIdx;
            String psName;
            String pDefaultPlanIdx;
            String mdIsHalbuMonth48;
            String mdreserVat;
            String chChulgoData;
            String icName;
            String psDualNumber;
            String mdPriceType;
            String mdIsType;
            int discountMaxLimit;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            KSerializer[] serializers = ValvoriaDetailDataResponse.$childSerializers;
            // Sequential mode reads all 18 elements in index order without keys.
            if (beginStructure.decodeSequentially()) {
                String decodedMdIdx = beginStructure.decodeStringElement(desc, 0);
                String decodedMdModel = beginStructure.decodeStringElement(desc, 1);
                String decodedMdReleasePrice = beginStructure.decodeStringElement(desc, 2);
                String decodedMdType = beginStructure.decodeStringElement(desc, 3);
                String decodedMkIdx = beginStructure.decodeStringElement(desc, 4);
                String decodedMkName = beginStructure.decodeStringElement(desc, 5);
                String decodedPsIdx = beginStructure.decodeStringElement(desc, 6);
                String decodedPsName = beginStructure.decodeStringElement(desc, 7);
                String decodedPDefaultPlanIdx = beginStructure.decodeStringElement(desc, 8);
                String decodedMdIsHalbuMonth48 = beginStructure.decodeStringElement(desc, 9);
                String decodedMdreserVat = beginStructure.decodeStringElement(desc, 10);
                String decodedChChulgoData = beginStructure.decodeStringElement(desc, 11);
                String decodedIcName = (String) beginStructure.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, null);
                String decodedPsDualNumber = beginStructure.decodeStringElement(desc, 13);
                String decodedMdPriceType = beginStructure.decodeStringElement(desc, 14);
                String decodedMdIsType = beginStructure.decodeStringElement(desc, 15);
                list = (List) beginStructure.decodeNullableSerializableElement(desc, 16, serializers[16], null);
                mdIdx = decodedMdIdx;
                mdModel = decodedMdModel;
                mdReleasePrice = decodedMdReleasePrice;
                mdType = decodedMdType;
                mkIdx = decodedMkIdx;
                mkName = decodedMkName;
                psIdx = decodedPsIdx;
                psName = decodedPsName;
                pDefaultPlanIdx = decodedPDefaultPlanIdx;
                mdIsHalbuMonth48 = decodedMdIsHalbuMonth48;
                mdreserVat = decodedMdreserVat;
                chChulgoData = decodedChChulgoData;
                icName = decodedIcName;
                psDualNumber = decodedPsDualNumber;
                mdPriceType = decodedMdPriceType;
                mdIsType = decodedMdIsType;
                // 262143 is 2^18 - 1, marking all 18 elements as read.
                mask = 262143;
                discountMaxLimit = beginStructure.decodeIntElement(desc, 17);
            } else {
                // Placeholders for keyed decoding. Nothing here is checked until the constructor
                // compares the mask against the required bits.
                int readDiscountMaxLimit = 0;
                boolean reading = true;
                List readList = null;
                String readMdIdx = null;
                String readMdModel = null;
                String readMdReleasePrice = null;
                String readMdType = null;
                String readMkIdx = null;
                String readMkName = null;
                String readPsIdx = null;
                String readPDefaultPlanIdx = null;
                String readMdIsHalbuMonth48 = null;
                String readMdreserVat = null;
                String readChChulgoData = null;
                String readIcName = null;
                String readPsDualNumber = null;
                String readMdPriceType = null;
                String readMdIsType = null;
                String readPsName = null;
                int readMask = 0;
                while (reading) {
                    // Keys may arrive in any order. A repeated key overwrites the earlier value
                    // and sets the same bit again.
                    int index = beginStructure.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            readMdIdx = beginStructure.decodeStringElement(desc, 0);
                            readMask |= 1;
                            break;
                        case 1:
                            readMdModel = beginStructure.decodeStringElement(desc, 1);
                            readMask |= 2;
                            break;
                        case 2:
                            readMdReleasePrice = beginStructure.decodeStringElement(desc, 2);
                            readMask |= 4;
                            break;
                        case 3:
                            readMdType = beginStructure.decodeStringElement(desc, 3);
                            readMask |= 8;
                            break;
                        case 4:
                            readMkIdx = beginStructure.decodeStringElement(desc, 4);
                            readMask |= 16;
                            break;
                        case 5:
                            readMkName = beginStructure.decodeStringElement(desc, 5);
                            readMask |= 32;
                            break;
                        case 6:
                            readPsIdx = beginStructure.decodeStringElement(desc, 6);
                            readMask |= 64;
                            break;
                        case 7:
                            readPsName = beginStructure.decodeStringElement(desc, 7);
                            readMask |= 128;
                            break;
                        case 8:
                            readPDefaultPlanIdx = beginStructure.decodeStringElement(desc, 8);
                            readMask |= 256;
                            break;
                        case 9:
                            readMdIsHalbuMonth48 = beginStructure.decodeStringElement(desc, 9);
                            readMask |= 512;
                            break;
                        case 10:
                            readMdreserVat = beginStructure.decodeStringElement(desc, 10);
                            readMask |= 1024;
                            break;
                        case 11:
                            readChChulgoData = beginStructure.decodeStringElement(desc, 11);
                            readMask |= 2048;
                            break;
                        case 12:
                            readIcName = (String) beginStructure.decodeNullableSerializableElement(desc, 12, StringSerializer.INSTANCE, readIcName);
                            readMask |= 4096;
                            break;
                        case 13:
                            readPsDualNumber = beginStructure.decodeStringElement(desc, 13);
                            readMask |= 8192;
                            break;
                        case 14:
                            readMdPriceType = beginStructure.decodeStringElement(desc, 14);
                            readMask |= 16384;
                            break;
                        case 15:
                            readMdIsType = beginStructure.decodeStringElement(desc, 15);
                            readMask |= 32768;
                            break;
                        case 16:
                            // readList is passed as the previous value, so a repeated key can be
                            // combined with the list already read.
                            readList = (List) beginStructure.decodeNullableSerializableElement(desc, 16, serializers[16], readList);
                            readMask |= 65536;
                            break;
                        case 17:
                            readDiscountMaxLimit = beginStructure.decodeIntElement(desc, 17);
                            readMask |= 131072;
                            break;
                        // Any index outside 0..17 fails the whole decode instead of being ignored.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                list = readList;
                mask = readMask;
                icName = readIcName;
                mdType = readMdType;
                mdPriceType = readMdPriceType;
                chChulgoData = readChChulgoData;
                psIdx = readPsIdx;
                pDefaultPlanIdx = readPDefaultPlanIdx;
                mkName = readMkName;
                mdIsType = readMdIsType;
                mdModel = readMdModel;
                psName = readPsName;
                psDualNumber = readPsDualNumber;
                mkIdx = readMkIdx;
                mdreserVat = readMdreserVat;
                discountMaxLimit = readDiscountMaxLimit;
                mdIsHalbuMonth48 = readMdIsHalbuMonth48;
                mdReleasePrice = readMdReleasePrice;
                mdIdx = readMdIdx;
            }
            beginStructure.endStructure(desc);
            // The mask goes to the constructor, which throws if any required bit is missing.
            return new ValvoriaDetailDataResponse(mask, mdIdx, mdModel, mdReleasePrice, mdType, mkIdx, mkName, psIdx, psName, pDefaultPlanIdx, mdIsHalbuMonth48, mdreserVat, chChulgoData, icName, psDualNumber, mdPriceType, mdIsType, list, discountMaxLimit, null);
        }

        @Override
        public final void serialize(Encoder encoder, ValvoriaDetailDataResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(desc);
            ValvoriaDetailDataResponse.write$Self(value, compositeEncoderBeginStructure, desc);
            compositeEncoderBeginStructure.endStructure(desc);
        }
    }

    @Override
    public String toString() {
        return "ValvoriaDetailDataResponse(mdIdx=" + this.mdIdx + ", mdModel=" + this.mdModel + ", mdReleasePrice=" + this.mdReleasePrice + ", mdType=" + this.mdType + ", mkIdx=" + this.mkIdx + ", mkName=" + this.mkName + ", psIdx=" + this.psIdx + ", psName=" + this.psName + ", pDefaultPlanIdx=" + this.pDefaultPlanIdx + ", mdIsHalbuMonth48=" + this.mdIsHalbuMonth48 + ", mdreserVat=" + this.mdreserVat + ", chChulgoData=" + this.chChulgoData + ", icName=" + this.icName + ", psDualNumber=" + this.psDualNumber + ", mdPriceType=" + this.mdPriceType + ", mdIsType=" + this.mdIsType + ", events=" + this.events + ", discountMaxLimit=" + this.discountMaxLimit + ")";
    }

    @Override
    public int hashCode() {
        // Combines fields in declaration order with multiplier 31. It must cover the same fields
        // that equals compares.
        int result = ((((((((((((((((((((((this.mdIdx.hashCode() * 31) + this.mdModel.hashCode()) * 31) + this.mdReleasePrice.hashCode()) * 31) + this.mdType.hashCode()) * 31) + this.mkIdx.hashCode()) * 31) + this.mkName.hashCode()) * 31) + this.psIdx.hashCode()) * 31) + this.psName.hashCode()) * 31) + this.pDefaultPlanIdx.hashCode()) * 31) + this.mdIsHalbuMonth48.hashCode()) * 31) + this.mdreserVat.hashCode()) * 31) + this.chChulgoData.hashCode()) * 31;
        String icName = this.icName;
        List<MatchingEvent> events = this.events;
        // icName and events contribute 0 when null. The other strings are dereferenced directly.
        int partial = ((((((((result + (icName == null ? 0 : icName.hashCode())) * 31) + this.psDualNumber.hashCode()) * 31) + this.mdPriceType.hashCode()) * 31) + this.mdIsType.hashCode()) * 31) + (events != null ? events.hashCode() : 0);
        return (partial * 31) + Integer.hashCode(this.discountMaxLimit);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValvoriaDetailDataResponse)) {
            return false;
        }
        ValvoriaDetailDataResponse valvoriaDetailDataResponse = (ValvoriaDetailDataResponse) other;
        return Intrinsics.areEqual(this.mdIdx, valvoriaDetailDataResponse.mdIdx) && Intrinsics.areEqual(this.mdModel, valvoriaDetailDataResponse.mdModel) && Intrinsics.areEqual(this.mdReleasePrice, valvoriaDetailDataResponse.mdReleasePrice) && Intrinsics.areEqual(this.mdType, valvoriaDetailDataResponse.mdType) && Intrinsics.areEqual(this.mkIdx, valvoriaDetailDataResponse.mkIdx) && Intrinsics.areEqual(this.mkName, valvoriaDetailDataResponse.mkName) && Intrinsics.areEqual(this.psIdx, valvoriaDetailDataResponse.psIdx) && Intrinsics.areEqual(this.psName, valvoriaDetailDataResponse.psName) && Intrinsics.areEqual(this.pDefaultPlanIdx, valvoriaDetailDataResponse.pDefaultPlanIdx) && Intrinsics.areEqual(this.mdIsHalbuMonth48, valvoriaDetailDataResponse.mdIsHalbuMonth48) && Intrinsics.areEqual(this.mdreserVat, valvoriaDetailDataResponse.mdreserVat) && Intrinsics.areEqual(this.chChulgoData, valvoriaDetailDataResponse.chChulgoData) && Intrinsics.areEqual(this.icName, valvoriaDetailDataResponse.icName) && Intrinsics.areEqual(this.psDualNumber, valvoriaDetailDataResponse.psDualNumber) && Intrinsics.areEqual(this.mdPriceType, valvoriaDetailDataResponse.mdPriceType) && Intrinsics.areEqual(this.mdIsType, valvoriaDetailDataResponse.mdIsType) && Intrinsics.areEqual(this.events, valvoriaDetailDataResponse.events) && this.discountMaxLimit == valvoriaDetailDataResponse.discountMaxLimit;
    }

    static {
        // Index 16 must stay aligned with the "matching_events" element in the descriptor.
        $childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, new ArrayListSerializer(MatchingEvent.MatchingEventSerializer.INSTANCE), null};
    }

    // The names the consultation screen and its loaders read.

    public final String getDefaultPlanIdx() {
        return getPDefaultPlanIdx();
    }

    public final String getMdReservat() {
        return getMdreserVat();
    }

    public final List<MatchingEvent> getMatchingEvents() {
        return getEvents();
    }
}
