/*
 * Immutable record of one phone model, held as a flat set of strings, two flags and an integer
 * limit, with equals, hashCode and toString covering all twenty fields. Its working method is
 * toRequest. It copies most fields into a new ProductDetail and turns the price text into an int.
 * It also decodes the two type codes through DeviceType.fromCode and maps the reservation type
 * onto a MediaKind with a NONE fallback.
 */
package valvoria.model;

import app.model.MediaKind;
import app.model.DeviceType;
import app.model.ProductDetail;

import kotlin.jvm.internal.Intrinsics;

public final class ValvoriaModel {
    /**
     * This field is stored, compared and printed, but toRequest does not pass it on.
     */
    private final String order;
    private final String idx;
    private final String modelName;
    private final String modelType;
    private final String modelPriceType;
    /**
     * The price is kept as text. For toRequest to succeed it must be empty or a plain decimal
     * integer within int range.
     */
    private final String chulgoPrice;
    private final boolean isHalbuMonth48;
    /**
     * toRequest reads this as the exact name of a MediaKind constant.
     */
    private final String reservatType;
    private final String defaultYogumjeIdx;
    private final String phoneSpecIdx;
    private final String phoneSpecName;
    private final String makerIdx;
    private final String makerName;
    private final String recentChulgoChangeDate;
    private final String specReleaseDate;
    private final String modelReleaseDate;
    private final String bohumBasicCategory;
    private final String keyword;
    private final boolean dualNumber;
    /**
     * This value appears only in equals, hashCode and toString, and toRequest does not copy it.
     */
    private final int discountMaxLimit;

    /**
     * reservatType, bohumBasicCategory and keyword are the only String fields not passed to Intrinsics.checkNotNullParameter.
     * The rest of the class treats these three as possibly null.
     */
    public ValvoriaModel(String order, String idx, String modelName, String modelType, String modelPriceType, String chulgoPrice, boolean isHalbuMonth48, String reservatType, String defaultYogumjeIdx, String phoneSpecIdx, String phoneSpecName, String makerIdx, String makerName, String recentChulgoChangeDate, String specReleaseDate, String modelReleaseDate, String bohumBasicCategory, String keyword, boolean dualNumber, int discountMaxLimit) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(idx, "idx");
        Intrinsics.checkNotNullParameter(modelName, "modelName");
        Intrinsics.checkNotNullParameter(modelType, "modelType");
        Intrinsics.checkNotNullParameter(modelPriceType, "modelPriceType");
        Intrinsics.checkNotNullParameter(chulgoPrice, "chulgoPrice");
        Intrinsics.checkNotNullParameter(defaultYogumjeIdx, "defaultYogumjeIdx");
        Intrinsics.checkNotNullParameter(phoneSpecIdx, "phoneSpecIdx");
        Intrinsics.checkNotNullParameter(phoneSpecName, "phoneSpecName");
        Intrinsics.checkNotNullParameter(makerIdx, "makerIdx");
        Intrinsics.checkNotNullParameter(makerName, "makerName");
        Intrinsics.checkNotNullParameter(recentChulgoChangeDate, "recentChulgoChangeDate");
        Intrinsics.checkNotNullParameter(specReleaseDate, "specReleaseDate");
        Intrinsics.checkNotNullParameter(modelReleaseDate, "modelReleaseDate");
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
        this.bohumBasicCategory = bohumBasicCategory;
        this.keyword = keyword;
        this.dualNumber = dualNumber;
        this.discountMaxLimit = discountMaxLimit;
    }

    /** The plan the model sells on by default. */
    public final String getIdx() {
        return this.idx;
    }

    public final String getChulgoPrice() {
        return this.chulgoPrice;
    }

    public final String getDefaultYogumjeIdx() {
        return this.defaultYogumjeIdx;
    }

    public final String getModelName() {
        return this.modelName;
    }

    public final ProductDetail toRequest() {
        MediaKind mediaKind;
        // A new ProductDetail is built on every call, so changes to the returned object never
        // touch this model. Each copied field goes through one setter, often under a different
        // name: modelName becomes brand and makerName becomes subtitle. order, specReleaseDate,
        // modelReleaseDate, keyword and discountMaxLimit are not carried over.
        ProductDetail productDetail = new ProductDetail();
        productDetail.setProductCode(this.idx);
        productDetail.setBrand(this.modelName);
        // Empty text becomes count 0, and anything else goes through Integer.parseInt. For
        // example, "1250000" gives 1250000. Text such as "1,250,000", surrounding spaces, or a
        // value above 2147483647 throws NumberFormatException out of toRequest.
        productDetail.setCount(this.chulgoPrice.length() == 0 ? 0 : Integer.parseInt(this.chulgoPrice));
        productDetail.setMemo(this.recentChulgoChangeDate);
        productDetail.setKind(DeviceType.fromCode(this.modelType));
        productDetail.setTitle(this.phoneSpecIdx);
        productDetail.setModel(this.phoneSpecName);
        productDetail.setCode(this.makerIdx);
        productDetail.setSubtitle(this.makerName);
        productDetail.setSelected(this.isHalbuMonth48);
        productDetail.setSummary(this.defaultYogumjeIdx);
        // modelType and modelPriceType are both decoded by the same DeviceType.fromCode, into kind
        // and kind2 respectively.
        productDetail.setKind2(DeviceType.fromCode(this.modelPriceType));
        // Unknown or missing reservation types fall back to NONE
        CharSequence charSequence = this.reservatType;
        // Null is tested first so length() is never called on null, and empty text goes to NONE
        // without trying valueOf.
        if (charSequence == null || charSequence.length() == 0) {
            mediaKind = MediaKind.NONE;
        } else {
            try {
                // Enum.valueOf needs the exact, case-sensitive constant name. Any other text
                // throws IllegalArgumentException, which the catch turns into NONE, so a bad
                // reservation type never makes the conversion fail.
                mediaKind = MediaKind.valueOf(this.reservatType);
            } catch (Exception unused) {
                mediaKind = MediaKind.NONE;
            }
        }
        productDetail.setStatus(mediaKind);
        productDetail.setExtra(this.bohumBasicCategory);
        productDetail.setEnabled(this.dualNumber);
        productDetail.setRank(productDetail.getRank());
        return productDetail;
    }

    /**
     * Fields are compared in declaration order, stopping at the first difference.
     * Intrinsics.areEqual treats two nulls as equal, which covers the three strings that may be
     * null.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ValvoriaModel)) {
            return false;
        }
        ValvoriaModel valvoriaModel = (ValvoriaModel) obj;
        if (!Intrinsics.areEqual(this.order, valvoriaModel.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idx, valvoriaModel.idx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelName, valvoriaModel.modelName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelType, valvoriaModel.modelType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelPriceType, valvoriaModel.modelPriceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chulgoPrice, valvoriaModel.chulgoPrice)) {
            return false;
        }
        if (this.isHalbuMonth48 != valvoriaModel.isHalbuMonth48) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reservatType, valvoriaModel.reservatType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultYogumjeIdx, valvoriaModel.defaultYogumjeIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneSpecIdx, valvoriaModel.phoneSpecIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneSpecName, valvoriaModel.phoneSpecName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.makerIdx, valvoriaModel.makerIdx)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.makerName, valvoriaModel.makerName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recentChulgoChangeDate, valvoriaModel.recentChulgoChangeDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.specReleaseDate, valvoriaModel.specReleaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelReleaseDate, valvoriaModel.modelReleaseDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bohumBasicCategory, valvoriaModel.bohumBasicCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.keyword, valvoriaModel.keyword)) {
            return false;
        }
        if (this.dualNumber != valvoriaModel.dualNumber) {
            return false;
        }
        return this.discountMaxLimit == valvoriaModel.discountMaxLimit;
    }

    /**
     * The same twenty fields as equals are folded with multiplier 31 in the same order, so equal
     * models hash alike. The int arithmetic simply wraps on overflow.
     */
    public int hashCode() {
        int result = this.order.hashCode();
        result = result * 31 + this.idx.hashCode();
        result = result * 31 + this.modelName.hashCode();
        result = result * 31 + this.modelType.hashCode();
        result = result * 31 + this.modelPriceType.hashCode();
        result = result * 31 + this.chulgoPrice.hashCode();
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a running result of 10,
        // for example, a true flag yields 10 * 31 + 1231 = 1541.
        result = result * 31 + Boolean.hashCode(this.isHalbuMonth48);
        // A null string adds 0, so two models that are equal because both hold null here also get
        // the same hash.
        result = result * 31 + (this.reservatType == null ? 0 : this.reservatType.hashCode());
        result = result * 31 + this.defaultYogumjeIdx.hashCode();
        result = result * 31 + this.phoneSpecIdx.hashCode();
        result = result * 31 + this.phoneSpecName.hashCode();
        result = result * 31 + this.makerIdx.hashCode();
        result = result * 31 + this.makerName.hashCode();
        result = result * 31 + this.recentChulgoChangeDate.hashCode();
        result = result * 31 + this.specReleaseDate.hashCode();
        result = result * 31 + this.modelReleaseDate.hashCode();
        result = result * 31 + (this.bohumBasicCategory == null ? 0 : this.bohumBasicCategory.hashCode());
        result = result * 31 + (this.keyword == null ? 0 : this.keyword.hashCode());
        result = result * 31 + Boolean.hashCode(this.dualNumber);
        return result * 31 + this.discountMaxLimit;
    }

    /**
     * A null reservatType, bohumBasicCategory or keyword prints as the text null, because
     * StringBuilder.append writes "null" for a null reference.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ValvoriaModel(order=");
        sb.append(this.order);
        sb.append(", idx=");
        sb.append(this.idx);
        sb.append(", modelName=");
        sb.append(this.modelName);
        sb.append(", modelType=");
        sb.append(this.modelType);
        sb.append(", modelPriceType=");
        sb.append(this.modelPriceType);
        sb.append(", chulgoPrice=");
        sb.append(this.chulgoPrice);
        sb.append(", isHalbuMonth48=");
        sb.append(this.isHalbuMonth48);
        sb.append(", reservatType=");
        sb.append(this.reservatType);
        sb.append(", defaultYogumjeIdx=");
        sb.append(this.defaultYogumjeIdx);
        sb.append(", phoneSpecIdx=");
        sb.append(this.phoneSpecIdx);
        sb.append(", phoneSpecName=");
        sb.append(this.phoneSpecName);
        sb.append(", makerIdx=");
        sb.append(this.makerIdx);
        sb.append(", makerName=");
        sb.append(this.makerName);
        sb.append(", recentChulgoChangeDate=");
        sb.append(this.recentChulgoChangeDate);
        sb.append(", specReleaseDate=");
        sb.append(this.specReleaseDate);
        sb.append(", modelReleaseDate=");
        sb.append(this.modelReleaseDate);
        sb.append(", bohumBasicCategory=");
        sb.append(this.bohumBasicCategory);
        sb.append(", keyword=");
        sb.append(this.keyword);
        sb.append(", dualNumber=");
        sb.append(this.dualNumber);
        sb.append(", discountMaxLimit=");
        sb.append(this.discountMaxLimit);
        sb.append(")");
        return sb.toString();
    }
}
