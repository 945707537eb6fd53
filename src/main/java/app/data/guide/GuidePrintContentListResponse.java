package app.data.guide;

import D5.CollectionsKt;

import P5.DefaultConstructorMarker;
import P5.Intrinsics;

import java.util.List;

import kotlinx.serialization.UnknownFieldException;

import l6.b_2;
import l6.g_2;

import o6.c_2;
import o6.d_2;
import o6.e_2;

import p6.C_2;
import p6.f_2;
import p6.h0_2;
import p6.r0_2;

/**
 * Wraps the content list stored under the key LIST. A missing key yields an empty list.
 */
@g_2
public final class GuidePrintContentListResponse {
    public static final GuidePrintContentListResponseCompanion Companion = new GuidePrintContentListResponseCompanion((DefaultConstructorMarker) null);
    /**
     * One list serializer built from the element serializer, shared by write and deserialize.
     * childSerializers() returns a new array holding this same element.
     */
    private static final b_2[] childSerializers = {new f_2(GuidePrintContentsResponse.GuidePrintContentsResponseSerializer.INSTANCE)};
    public static final int STABLE = 8;
    private final List<GuidePrintContentsResponse> contents;

    public GuidePrintContentListResponse(int seen1, List list, r0_2 serializationConstructorMarker) {
        // When bit 0 of seen1 is clear the key was absent, so the list argument is ignored and an
        // empty list is used.
        this.contents = (seen1 & 1) == 0 ? CollectionsKt.l() : list;
    }

    public static final b_2[] getChildSerializers() {
        return childSerializers;
    }

    public static final void write(GuidePrintContentListResponse self, d_2 output, n6.f_2 serialDesc) {
        b_2[] serializers = childSerializers;
        // The comparison is by content, so any empty list is skipped unless the first check on
        // output requires the field.
        if (output.A(serialDesc, 0) || !Intrinsics.a(self.contents, CollectionsKt.l())) {
            output.w(serialDesc, 0, serializers[0], self.contents);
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
        return Intrinsics.a(this.contents, ((GuidePrintContentListResponse) other).contents);
    }

    @Override
    public int hashCode() {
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

        public final b_2 serializer() {
            return GuidePrintContentListResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintContentListResponseSerializer implements C_2 {
        public static final GuidePrintContentListResponseSerializer INSTANCE;
        private static final n6.f_2 descriptor;
        public static final int STABLE = 8;

        private GuidePrintContentListResponseSerializer() {
        }

        static {
            GuidePrintContentListResponseSerializer serializer = new GuidePrintContentListResponseSerializer();
            INSTANCE = serializer;
            h0_2 serialDesc = new h0_2("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintContentListResponse", serializer, 1);
            serialDesc.m("LIST", true);
            descriptor = serialDesc;
        }

        @Override
        
        public final n6.f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public b_2[] typeParametersSerializers() {
            return C_2.a_2.a(this);
        }

        @Override
        public void serialize(o6.f_2 encoder, Object value) {
            write(encoder, (GuidePrintContentListResponse) value);
        }

        @Override
        public final b_2[] childSerializers() {
            return new b_2[]{GuidePrintContentListResponse.childSerializers[0]};
        }

        @Override
        public final GuidePrintContentListResponse deserialize(e_2 decoder) {
            List contents;
            Intrinsics.e(decoder, "decoder");
            n6.f_2 serialDesc = descriptor;
            c_2 beginStructure = decoder.b(serialDesc);
            b_2[] serializers = GuidePrintContentListResponse.childSerializers;
            int seen1 = 1;
            // In this branch index 0 is read once with no previous value and counts as present.
            if (beginStructure.y()) {
                contents = (List) beginStructure.j(serialDesc, 0, serializers[0], (Object) null);
            } else {
                boolean readAll = true;
                List old = null;
                seen1 = 0;
                // Reads indexes until -1, and any index other than 0 throws UnknownFieldException.
                while (readAll) {
                    int index = beginStructure.f(serialDesc);
                    if (index == -1) {
                        readAll = false;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        // On a repeated LIST key, the list decoded so far is passed back in, and
                        // the result replaces it.
                        old = (List) beginStructure.j(serialDesc, 0, serializers[0], old);
                        seen1 |= 1;
                    }
                }
                contents = old;
            }
            // The structure is ended only after the loop finishes without throwing.
            beginStructure.d(serialDesc);
            return new GuidePrintContentListResponse(seen1, contents, (r0_2) null);
        }

        public final void write(o6.f_2 encoder, GuidePrintContentListResponse value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            n6.f_2 serialDesc = descriptor;
            d_2 beginStructure = encoder.b(serialDesc);
            GuidePrintContentListResponse.write(value, beginStructure, serialDesc);
            beginStructure.d(serialDesc);
        }
    }
}
