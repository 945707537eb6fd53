package app.data.guide;

import P5.DefaultConstructorMarker;
import P5.Intrinsics;

import kotlinx.serialization.UnknownFieldException;

import l6.b_2;
import l6.g_2;

import n6.f_2;

import o6.c_2;
import o6.d_2;
import o6.e_2;

import p6.C_2;
import p6.h0_2;
import p6.r0_2;
import p6.v0_2;

/**
 * One category, read from the key ui_category. When that key is missing, the name becomes "".
 */
@g_2
public final class GuidePrintCategoriesResponse {
    public static final GuidePrintCategoriesResponseCompanion Companion = new GuidePrintCategoriesResponseCompanion((DefaultConstructorMarker) null);
    private final String categoryName;

    /**
     * Bit 0 of seen1 records whether categoryName was read. When the bit is clear, the passed
     * value is ignored and "" is used.
     */
    public GuidePrintCategoriesResponse(int seen1, String categoryName, r0_2 serializationConstructorMarker) {
        this.categoryName = (seen1 & 1) == 0 ? "" : categoryName;
    }

    public static final void write(GuidePrintCategoriesResponse self, d_2 output, f_2 serialDesc) {
        // An empty name is skipped unless the first check on output requires the field. A missing
        // key and a "" value therefore produce equal objects.
        if (output.A(serialDesc, 0) || !Intrinsics.a(self.categoryName, "")) {
            output.m(serialDesc, 0, self.categoryName);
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
        return Intrinsics.a(this.categoryName, ((GuidePrintCategoriesResponse) other).categoryName);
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

        public final b_2 serializer() {
            return GuidePrintCategoriesResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintCategoriesResponseSerializer implements C_2 {
        public static final GuidePrintCategoriesResponseSerializer INSTANCE;
        private static final f_2 descriptor;
        public static final int STABLE = 8;

        private GuidePrintCategoriesResponseSerializer() {
        }

        static {
            GuidePrintCategoriesResponseSerializer serializer = new GuidePrintCategoriesResponseSerializer();
            INSTANCE = serializer;
            // The descriptor declares one field. Index 0 here is ui_category, and both deserialize
            // and write refer to that index.
            h0_2 serialDesc = new h0_2("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintCategoriesResponse", serializer, 1);
            serialDesc.m("ui_category", true);
            descriptor = serialDesc;
        }

        @Override
        
        public final f_2 getDescriptor() {
            return descriptor;
        }

        @Override
        public b_2[] typeParametersSerializers() {
            return C_2.a_2.a(this);
        }

        @Override
        public void serialize(o6.f_2 encoder, Object value) {
            write(encoder, (GuidePrintCategoriesResponse) value);
        }

        @Override
        public final b_2[] childSerializers() {
            return new b_2[]{v0_2.a};
        }

        @Override
        public final GuidePrintCategoriesResponse deserialize(e_2 decoder) {
            String categoryName;
            Intrinsics.e(decoder, "decoder");
            f_2 serialDesc = descriptor;
            c_2 beginStructure = decoder.b(serialDesc);
            // In the branch that reads index 0 directly, the field always counts as present.
            int seen1 = 1;
            if (beginStructure.y()) {
                categoryName = beginStructure.k(serialDesc, 0);
            } else {
                boolean readAll = true;
                String value = null;
                seen1 = 0;
                // Reads indexes until -1. Any index other than 0 throws UnknownFieldException, and
                // a repeated index 0 keeps the last value.
                while (readAll) {
                    int index = beginStructure.f(serialDesc);
                    if (index == -1) {
                        readAll = false;
                    } else if (index != 0) {
                        throw new UnknownFieldException(index);
                    } else {
                        value = beginStructure.k(serialDesc, 0);
                        seen1 |= 1;
                    }
                }
                categoryName = value;
            }
            // The structure is ended only after a successful read. An UnknownFieldException leaves
            // it unended.
            beginStructure.d(serialDesc);
            return new GuidePrintCategoriesResponse(seen1, categoryName, (r0_2) null);
        }

        public final void write(o6.f_2 encoder, GuidePrintCategoriesResponse value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            f_2 serialDesc = descriptor;
            d_2 beginStructure = encoder.b(serialDesc);
            GuidePrintCategoriesResponse.write(value, beginStructure, serialDesc);
            beginStructure.d(serialDesc);
        }
    }
}
