/*
 * Holds four non-null strings for a guide screen: a service page, a my-insurance page, a QR code
 * image and a store code. Equality, hashing and text form are all based on these four values. A
 * second constructor takes a bit mask, puts empty strings in for the arguments it marks, and then
 * calls the main constructor. copy returns a new instance and never changes the current one.
 */
package app.pelvevio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CaldeLixPlusGuideState {
    private final String servicePage;
    private final String myInsurancePage;
    private final String qrCodeImage;
    private final String storeCode;

    /**
     * Each argument is checked for null before any field is set, so a null throws at once and the
     * getters can never return null.
     */
    public CaldeLixPlusGuideState(String servicePage, String myInsurancePage, String qrCodeImage, String storeCode) {
        Intrinsics.checkNotNullParameter(servicePage, "servicePage");
        Intrinsics.checkNotNullParameter(myInsurancePage, "myInsurancePage");
        Intrinsics.checkNotNullParameter(qrCodeImage, "qrCodeImage");
        Intrinsics.checkNotNullParameter(storeCode, "storeCode");
        this.servicePage = servicePage;
        this.myInsurancePage = myInsurancePage;
        this.qrCodeImage = qrCodeImage;
        this.storeCode = storeCode;
    }

    /**
     * Nothing is taken from the current instance, because all four values are passed in
     * explicitly. The result is the same as calling the constructor with those values.
     */
    public final CaldeLixPlusGuideState copy(String servicePage, String myInsurancePage, String qrCodeImage, String storeCode) {
        Intrinsics.checkNotNullParameter(servicePage, "servicePage");
        Intrinsics.checkNotNullParameter(myInsurancePage, "myInsurancePage");
        Intrinsics.checkNotNullParameter(qrCodeImage, "qrCodeImage");
        Intrinsics.checkNotNullParameter(storeCode, "storeCode");
        return new CaldeLixPlusGuideState(servicePage, myInsurancePage, qrCodeImage, storeCode);
    }

    public final String getMyInsurancePage() {
        return this.myInsurancePage;
    }

    public final String getQrCodeImage() {
        return this.qrCodeImage;
    }

    public final String getServicePage() {
        return this.servicePage;
    }

    public final String getStoreCode() {
        return this.storeCode;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. An object of
     * any other class is never equal to this one.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaldeLixPlusGuideState)) {
            return false;
        }

        CaldeLixPlusGuideState that = (CaldeLixPlusGuideState) other;
        if (!Intrinsics.areEqual(this.servicePage, that.servicePage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myInsurancePage, that.myInsurancePage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qrCodeImage, that.qrCodeImage)) {
            return false;
        }
        return Intrinsics.areEqual(this.storeCode, that.storeCode);
    }

    public int hashCode() {
        // Field hashes are combined with multiplier 31 in declaration order, so equal instances
        // get equal hashes. With field hashes a, b, c and d the result is ((a*31+b)*31+c)*31+d,
        // and int overflow simply wraps around.
        return ((((this.servicePage.hashCode() * 31) + this.myInsurancePage.hashCode()) * 31) + this.qrCodeImage.hashCode()) * 31 + this.storeCode.hashCode();
    }

    public String toString() {
        return "CaldeLixPlusGuideState(servicePage=" + this.servicePage + ", myInsurancePage=" + this.myInsurancePage + ", qrCodeImage=" + this.qrCodeImage + ", storeCode=" + this.storeCode + ")";
    }

    // Defaults every argument whose bit is set in the mask to an empty string.
    public CaldeLixPlusGuideState(String servicePage, String myInsurancePage, String qrCodeImage, String storeCode, int defaults, DefaultConstructorMarker marker) {
        // Example: defaults = 5 sets bits 1 and 4, so servicePage and qrCodeImage become "" while
        // the passed myInsurancePage and storeCode are kept.
        this((defaults & 1) != 0 ? "" : servicePage, (defaults & 2) != 0 ? "" : myInsurancePage, (defaults & 4) != 0 ? "" : qrCodeImage, (defaults & 8) != 0 ? "" : storeCode);
    }
}
