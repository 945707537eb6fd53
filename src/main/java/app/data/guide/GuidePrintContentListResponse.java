/*
 * Wraps a list of content entries read from the key "LIST" and converts it to and from
 * kotlinx.serialization formats. Element 0 uses an ArrayListSerializer over the content entry
 * serializer, kept in one static array that encoding and decoding share. The nested serializer
 * decodes into a bitmask plus a list and then calls the marker constructor, which stores an empty
 * list when the key was absent. Encoding goes through the serializer's write, which delegates to
 * the static write inside a structure. The companion returns the one serializer instance.
 */
package app.data.guide;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
public final class GuidePrintContentListResponse {
    public static final GuidePrintContentListResponseCompanion Companion = new GuidePrintContentListResponseCompanion((DefaultConstructorMarker) null);
    /**
     * Shared static serializer table with one entry. Its list serializer decodes each item through
     * the content entry serializer, and write, deserialize and childSerializers all read it.
     */
    private static final KSerializer[] childSerializers = {new ArrayListSerializer(GuidePrintContentsResponse.GuidePrintContentsResponseSerializer.INSTANCE)};
    public static final int STABLE = 8;
    private final List<GuidePrintContentsResponse> contents;

    /**
     * seen1 bit 1 decides between the decoded list and an empty list. Input with no "LIST" key
     * reaches here with seen1 0 and a null list, so the field ends up empty instead of null.
     */
    public GuidePrintContentListResponse(int seen1, List list, SerializationConstructorMarker serializationConstructorMarker) {
        this.contents = (seen1 & 1) == 0 ? CollectionsKt.emptyList() : list;
    }

    public static final KSerializer[] getChildSerializers() {
        return childSerializers;
    }

    /**
     * Writes the list unless the format omits defaults and the list is empty by element equality.
     * With defaults omitted, an empty contents list produces no "LIST" key, and decoding that
     * output gives an empty list again.
     */
    public static final void write(GuidePrintContentListResponse self, CompositeEncoder output, SerialDescriptor serialDesc) {
        KSerializer[] serializers = childSerializers;
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(self.contents, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0], self.contents);
        }
    }

    public final List<GuidePrintContentsResponse> getContents() {
        return this.contents;
    }

    @Override
    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GuidePrintContentListResponse)) {
            return false;
        }
        return Intrinsics.areEqual(this.contents, ((GuidePrintContentListResponse) other).contents);
    }

    @Override
    public int hashCode() {
        // Uses the list's own hashCode, which follows element order and agrees with equals.
        return this.contents.hashCode();
    }

    @Override
    public String toString() {
        return "GuidePrintContentListResponse(contents=" + this.contents + ')';
    }

    public static final class GuidePrintContentListResponseCompanion {
        private GuidePrintContentListResponseCompanion() {
        }

        public GuidePrintContentListResponseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return GuidePrintContentListResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintContentListResponseSerializer implements GeneratedSerializer {
        public static final GuidePrintContentListResponseSerializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int STABLE = 8;

        private GuidePrintContentListResponseSerializer() {
        }

        static {
            GuidePrintContentListResponseSerializer serializer = new GuidePrintContentListResponseSerializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintContentListResponse", serializer, 1);
            // Optional element, so a missing "LIST" key is not a decoding error.
            serialDesc.addElement("LIST", true);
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
            write(encoder, (GuidePrintContentListResponse) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Returns a fresh array holding the shared list serializer. Changing the result does
            // not touch the static table.
            return new KSerializer[]{GuidePrintContentListResponse.childSerializers[0]};
        }

        @Override
        public final GuidePrintContentListResponse deserialize(Decoder decoder) {
            List contents;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            KSerializer[] serializers = GuidePrintContentListResponse.childSerializers;
            int seen1 = 1;
            // With sequential decoding the element arrives in order and is certain to be present,
            // so seen1 starts at 1 and no previous value is passed.
            if (beginStructure.decodeSequentially()) {
                contents = (List) beginStructure.decodeSerializableElement(serialDesc, 0, serializers[0], (Object) null);
            } else {
                boolean readAll = true;
                List old = null;
                seen1 = 0;
                while (readAll) {
                    int index = beginStructure.decodeElementIndex(serialDesc);
                    if (index == -1) {
                        readAll = false;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        // Hands the list decoded so far back as the previous value, so a repeated
                        // key is decoded with the earlier list available to the list serializer.
                        // Index -1 stops the loop, and any index other than 0 raises
                        // UnknownFieldException.
                        old = beginStructure.decodeSerializableElement(serialDesc, 0, serializers[0], old);
                        seen1 |= 1;
                    }
                }
                contents = old;
            }
            beginStructure.endStructure(serialDesc);
            return new GuidePrintContentListResponse(seen1, contents, (SerializationConstructorMarker) null);
        }

        /**
         * Null-checks both arguments, opens a structure for the descriptor, delegates element 0 to
         * the static write, then closes the structure.
         */
        public final void write(Encoder encoder, GuidePrintContentListResponse value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            GuidePrintContentListResponse.write(value, beginStructure, serialDesc);
            beginStructure.endStructure(serialDesc);
        }
    }
}
