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
 * Five string fields. Each one becomes "" when its key is missing from the input.
 */
@g_2
public final class GuidePrintContentsResponse {
    public static final GuidePrintContentsResponseCompanion Companion = new GuidePrintContentsResponseCompanion((DefaultConstructorMarker) null);
    private final String contentDetail;
    private final String contentIdx;
    private final String contentImg;
    private final String contentIsOneImg;
    private final String contentTitle;

    /**
     * seen1 bits 1, 2, 4, 8 and 16 match contentIdx, contentTitle, contentDetail, contentImg and
     * contentIsOneImg. For example, seen1 = 5 (1 | 4) keeps contentIdx and contentDetail, and the
     * other three become "".
     */
    public GuidePrintContentsResponse(int seen1, String contentIdx, String contentTitle, String contentDetail, String contentImg, String contentIsOneImg, r0_2 serializationConstructorMarker) {
        String empty = "";
        this.contentIdx = (seen1 & 1) == 0 ? empty : contentIdx;
        this.contentTitle = (seen1 & 2) == 0 ? empty : contentTitle;
        this.contentDetail = (seen1 & 4) == 0 ? empty : contentDetail;
        this.contentImg = (seen1 & 8) == 0 ? empty : contentImg;
        this.contentIsOneImg = (seen1 & 16) == 0 ? empty : contentIsOneImg;
    }

    /**
     * Writes the fields in index order 0 to 4. Each empty value is skipped unless the check on
     * output for that index requires it.
     */
    public static final void write(GuidePrintContentsResponse self, d_2 output, f_2 serialDesc) {
        if (output.A(serialDesc, 0) || !Intrinsics.a(self.contentIdx, "")) {
            output.m(serialDesc, 0, self.contentIdx);
        }
        if (output.A(serialDesc, 1) || !Intrinsics.a(self.contentTitle, "")) {
            output.m(serialDesc, 1, self.contentTitle);
        }
        if (output.A(serialDesc, 2) || !Intrinsics.a(self.contentDetail, "")) {
            output.m(serialDesc, 2, self.contentDetail);
        }
        if (output.A(serialDesc, 3) || !Intrinsics.a(self.contentImg, "")) {
            output.m(serialDesc, 3, self.contentImg);
        }
        if (output.A(serialDesc, 4) || !Intrinsics.a(self.contentIsOneImg, "")) {
            output.m(serialDesc, 4, self.contentIsOneImg);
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
        if (!Intrinsics.a(this.contentIdx, guidePrintContentsResponse.contentIdx) || !Intrinsics.a(this.contentTitle, guidePrintContentsResponse.contentTitle) || !Intrinsics.a(this.contentDetail, guidePrintContentsResponse.contentDetail) || !Intrinsics.a(this.contentImg, guidePrintContentsResponse.contentImg) || !Intrinsics.a(this.contentIsOneImg, guidePrintContentsResponse.contentIsOneImg)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31 in declaration order. All five fields must
        // be non-null, or this throws NullPointerException.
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

        public final b_2 serializer() {
            return GuidePrintContentsResponseSerializer.INSTANCE;
        }
    }

    public static final class GuidePrintContentsResponseSerializer implements C_2 {
        public static final GuidePrintContentsResponseSerializer INSTANCE;
        private static final f_2 descriptor;
        public static final int STABLE = 8;

        private GuidePrintContentsResponseSerializer() {
        }

        static {
            GuidePrintContentsResponseSerializer serializer = new GuidePrintContentsResponseSerializer();
            INSTANCE = serializer;
            // The declaration order sets indexes 0 to 4, which the seen1 bits and write() depend
            // on. Inserting a key in the middle shifts every later index and bit.
            h0_2 serialDesc = new h0_2("sjw.core.monkeysphone.ui.screen.guide.print.data.dto.GuidePrintContentsResponse", serializer, 5);
            serialDesc.m("ui_idx", true);
            serialDesc.m("ui_title", true);
            serialDesc.m("ui_content", true);
            serialDesc.m("ui_img_path", true);
            serialDesc.m("ui_isOneImg", true);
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
            write(encoder, (GuidePrintContentsResponse) value);
        }

        @Override
        public final b_2[] childSerializers() {
            v0_2 stringSerializer = v0_2.a;
            // One string serializer per field, in the same index order as the descriptor.
            return new b_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer};
        }

        @Override
        public final GuidePrintContentsResponse deserialize(e_2 decoder) {
            Intrinsics.e(decoder, "decoder");
            f_2 serialDesc = descriptor;
            c_2 beginStructure = decoder.b(serialDesc);
            if (beginStructure.y()) {
                String contentIdx = beginStructure.k(serialDesc, 0);
                String contentTitle = beginStructure.k(serialDesc, 1);
                String contentDetail = beginStructure.k(serialDesc, 2);
                String contentImg = beginStructure.k(serialDesc, 3);
                String contentIsOneImg = beginStructure.k(serialDesc, 4);
                beginStructure.d(serialDesc);
                // 31 is all five bits (1 + 2 + 4 + 8 + 16), so every field counts as read in this
                // branch.
                return new GuidePrintContentsResponse(31, contentIdx, contentTitle, contentDetail, contentImg, contentIsOneImg, (r0_2) null);
            }
            boolean readAll = true;
            String contentTitle = null;
            String contentIdx = null;
            String contentIsOneImg = null;
            String contentImg = null;
            String contentDetail = null;
            int seen1 = 0;
            // Fields may arrive in any order. Each index sets only its own bit, a repeated index
            // keeps the last value, and an index above 4 throws UnknownFieldException.
            while (readAll) {
                int index = beginStructure.f(serialDesc);
                if (index == -1) {
                    readAll = false;
                } else if (index == 0) {
                    contentIdx = beginStructure.k(serialDesc, 0);
                    seen1 |= 1;
                } else if (index == 1) {
                    contentTitle = beginStructure.k(serialDesc, 1);
                    seen1 |= 2;
                } else if (index == 2) {
                    contentDetail = beginStructure.k(serialDesc, 2);
                    seen1 |= 4;
                } else if (index == 3) {
                    contentImg = beginStructure.k(serialDesc, 3);
                    seen1 |= 8;
                } else if (index != 4) {
                    throw new UnknownFieldException(index);
                } else {
                    contentIsOneImg = beginStructure.k(serialDesc, 4);
                    seen1 |= 16;
                }
            }
            // The structure is ended only after the loop finishes without throwing.
            beginStructure.d(serialDesc);
            return new GuidePrintContentsResponse(seen1, contentIdx, contentTitle, contentDetail, contentImg, contentIsOneImg, (r0_2) null);
        }

        public final void write(o6.f_2 encoder, GuidePrintContentsResponse value) {
            Intrinsics.e(encoder, "encoder");
            Intrinsics.e(value, "value");
            f_2 serialDesc = descriptor;
            d_2 beginStructure = encoder.b(serialDesc);
            GuidePrintContentsResponse.write(value, beginStructure, serialDesc);
            beginStructure.d(serialDesc);
        }
    }
}
