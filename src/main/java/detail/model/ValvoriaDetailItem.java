/*
 * Immutable pair of an optional Skylife plan and an agreement type, with value equality and a copy
 * method. The no-argument constructor goes through a mask-driven constructor, which replaces
 * selected arguments with defaults before calling the two-argument form.
 */
package detail.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import skylife.SkylifePlan;
import app.model.AgreementType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValvoriaDetailItem {

    @Nullable
    private final SkylifePlan guideType;

    @NonNull
    private final AgreementType agreementType;

    /**
     * Stores both values as given; the agreement type is not checked here, even though hashCode
     * dereferences it.
     */
    public ValvoriaDetailItem(@Nullable SkylifePlan item,
                            @NonNull AgreementType discountType) {
        guideType = item;
        agreementType = discountType;
    }

    // Default-argument constructor: mask bit 1 leaves the item empty, bit 2 uses GONGSI
    /**
     * No selection yet: no guide and the GONGSI agreement.
     */
    public ValvoriaDetailItem() {
        // Mask 3 sets both bits, so both passed nulls are discarded for the defaults.
        this(null, null, 3, null);
    }

    public ValvoriaDetailItem(@Nullable SkylifePlan item,
                            @Nullable AgreementType discountType,
                            int mask,
                            @Nullable DefaultConstructorMarker marker) {
        // A set bit replaces its argument: mask 2 keeps the given plan but forces GONGSI, and mask
        // 0 passes both through unchanged.
        this((mask & 1) != 0 ? null : item, (mask & 2) != 0 ? AgreementType.GONGSI : discountType);
    }

    /**
     * Always builds a new instance rather than changing this one.
     */
    @NonNull
    public ValvoriaDetailItem copy(@Nullable SkylifePlan item,                       @NonNull AgreementType discountType) {
        return new ValvoriaDetailItem(item, discountType);

    }

    /**
     * Returns the same field as getSkylifePlan.
     */
    @Nullable
    public SkylifePlan getItem() {
        return guideType;
    }

    /** The Skylife plan the discount applies to, under the name the consultation screen reads. */
    @Nullable
    public SkylifePlan getSkylifePlan() {
        return guideType;
    }

    @NonNull
    public AgreementType getDiscountType() {
        return agreementType;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ValvoriaDetailItem)) return false;
        ValvoriaDetailItem other = (ValvoriaDetailItem) object;
        if (!Intrinsics.areEqual(guideType, other.guideType)) return false;
        // Agreement types are compared by identity, which is sufficient for enum constants.
        if (agreementType != other.agreementType) return false;
        return true;
    }

    public int hashCode() {
        int result = guideType == null ? 0: guideType.hashCode();
        result = result * 31 + agreementType.hashCode();
        return result;
    }

    public String toString() {
        return "ValvoriaDetailItem(valvoriaDetailItem=" + guideType + ", discountType=" + agreementType + ")";
    }
}
