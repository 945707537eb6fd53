/*
 * Immutable snapshot of the insurance selection screen. It holds the carriers, the phone and its
 * factory price, the category indexes and lists, the insurance lists for each operating system,
 * the toggle state and the extra-cost and rental modes. A change means building a new state: copy
 * takes every value, while copy$default takes a bit mask that says which values to keep from the
 * old state. equals, hashCode and toString cover the twenty-one constructor values.
 * selectedCategoryInfo is the only field that is set after construction.
 */
package app.garnevan;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.insurance.ToggleState;
import app.model.PlanSummary;
import app.model.Product;
import app.ui.CategoryInfo;
import app.product.OsType;
import app.telecom.Carrier;

import java.util.List;

public final class InsuranceState {
    /**
     * Defaults to true through the masked constructor, while isExtraMode and isRentalMode default
     * to false.
     */
    private final boolean isFirst;
    /**
     * telecom, subTelecom, insuranceType and extraCostData are the only references that may be
     * null. The constructor checks every other reference.
     */
    private final Carrier telecom;
    private final Carrier subTelecom;
    private final OsType insuranceType;
    private final boolean isExtraMode;
    private final PlanSummary extraCostData;
    private final String enableCategoryKeyword;
    private final boolean isRentalMode;
    private final String valvoriaBasicCategory;
    private final String phoneName;
    private final String phoneMaker;
    private final String specIdx;
    private final int factoryPrice;
    /**
     * Both category indexes default to 0 through the masked constructor.
     */
    private final int defaultCategoryIdx;
    private final int selectedCategoryIdx;
    /**
     * The lists are kept as given, with no copy. If a caller later changes a mutable list, this
     * state, its equality and its hash change too.
     */
    private final List wholeCategories;
    private final List availableCategories;
    private final List currentIosInsurances;
    private final List currentAndroidInsurances;
    /**
     * Defaults to ToggleState.AVAILABLE through the masked constructor.
     */
    private final ToggleState insuranceToggleState;
    private final String rentalName;
    /**
     * The selected category as the screen shows it. The Kotlin builders (InsuranceStates) carry it
     * over; it takes no part in equality.
     */
    CategoryInfo selectedCategoryInfo;

    /**
     * Each non-null parameter is checked before any field is assigned. A null one stops the
     * construction with an exception that names the parameter, and no partial state is left
     * behind.
     */
    public InsuranceState(boolean isFirst, Carrier telecom, Carrier subTelecom, OsType insuranceType, boolean isExtraMode, PlanSummary extraCostData, String enableCategoryKeyword, boolean isRentalMode, String valvoriaBasicCategory, String phoneName, String phoneMaker, String specIdx, int factoryPrice, int defaultCategoryIdx, int selectedCategoryIdx, List wholeCategories, List availableCategories, List currentIosInsurances, List currentAndroidInsurances, ToggleState insuranceToggleState, String rentalName) {
        Intrinsics.checkNotNullParameter(enableCategoryKeyword, "enableCategoryKeyword");
        Intrinsics.checkNotNullParameter(valvoriaBasicCategory, "valvoriaBasicCategory");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(phoneMaker, "phoneMaker");
        Intrinsics.checkNotNullParameter(specIdx, "specIdx");
        Intrinsics.checkNotNullParameter(wholeCategories, "wholeCategories");
        Intrinsics.checkNotNullParameter(availableCategories, "availableCategories");
        Intrinsics.checkNotNullParameter(currentIosInsurances, "currentIosInsurances");
        Intrinsics.checkNotNullParameter(currentAndroidInsurances, "currentAndroidInsurances");
        Intrinsics.checkNotNullParameter(insuranceToggleState, "insuranceToggleState");
        Intrinsics.checkNotNullParameter(rentalName, "rentalName");
        this.isFirst = isFirst;
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.insuranceType = insuranceType;
        this.isExtraMode = isExtraMode;
        this.extraCostData = extraCostData;
        this.enableCategoryKeyword = enableCategoryKeyword;
        this.isRentalMode = isRentalMode;
        this.valvoriaBasicCategory = valvoriaBasicCategory;
        this.phoneName = phoneName;
        this.phoneMaker = phoneMaker;
        this.specIdx = specIdx;
        this.factoryPrice = factoryPrice;
        this.defaultCategoryIdx = defaultCategoryIdx;
        this.selectedCategoryIdx = selectedCategoryIdx;
        this.wholeCategories = wholeCategories;
        this.availableCategories = availableCategories;
        this.currentIosInsurances = currentIosInsurances;
        this.currentAndroidInsurances = currentAndroidInsurances;
        this.insuranceToggleState = insuranceToggleState;
        this.rentalName = rentalName;
    }

    // Each set bit in mask keeps the current value of the matching property instead of the given argument.
    public static InsuranceState copy$default(InsuranceState state, boolean isFirst, Carrier telecom, Carrier subTelecom, OsType insuranceType, boolean isExtraMode, PlanSummary extraCostData, String enableCategoryKeyword, boolean isRentalMode, String valvoriaBasicCategory, String phoneName, String phoneMaker, String specIdx, int factoryPrice, int defaultCategoryIdx, int selectedCategoryIdx, List wholeCategories, List availableCategories, List currentIosInsurances, List currentAndroidInsurances, ToggleState insuranceToggleState, String rentalName, int mask, Object marker) {
        // For example, mask 16386 (2 + 16384) keeps telecom and selectedCategoryIdx from state and
        // takes every other value from the arguments. Mask 0 takes all the arguments. The bits run
        // from 1 for isFirst to 1048576 for rentalName, one per parameter in constructor order.
        // The marker argument is never read.
        return state.copy((mask & 1) != 0 ? state.isFirst : isFirst, (mask & 2) != 0 ? state.telecom : telecom, (mask & 4) != 0 ? state.subTelecom : subTelecom, (mask & 8) != 0 ? state.insuranceType : insuranceType, (mask & 16) != 0 ? state.isExtraMode : isExtraMode, (mask & 32) != 0 ? state.extraCostData : extraCostData, (mask & 64) != 0 ? state.enableCategoryKeyword : enableCategoryKeyword, (mask & 128) != 0 ? state.isRentalMode : isRentalMode, (mask & 256) != 0 ? state.valvoriaBasicCategory : valvoriaBasicCategory, (mask & 512) != 0 ? state.phoneName : phoneName, (mask & 1024) != 0 ? state.phoneMaker : phoneMaker, (mask & 2048) != 0 ? state.specIdx : specIdx, (mask & 4096) != 0 ? state.factoryPrice : factoryPrice, (mask & 8192) != 0 ? state.defaultCategoryIdx : defaultCategoryIdx, (mask & 16384) != 0 ? state.selectedCategoryIdx : selectedCategoryIdx, (mask & 32768) != 0 ? state.wholeCategories : wholeCategories, (mask & 65536) != 0 ? state.availableCategories : availableCategories, (mask & 131072) != 0 ? state.currentIosInsurances : currentIosInsurances, (mask & 262144) != 0 ? state.currentAndroidInsurances : currentAndroidInsurances, (mask & 524288) != 0 ? state.insuranceToggleState : insuranceToggleState, (mask & 1048576) != 0 ? state.rentalName : rentalName);
    }

    /**
     * Repeats the constructor's null checks and returns a new state. selectedCategoryInfo is not
     * passed on, so the copy starts with it null and callers must set it again.
     */
    public final InsuranceState copy(boolean isFirst, Carrier telecom, Carrier subTelecom, OsType insuranceType, boolean isExtraMode, PlanSummary extraCostData, String enableCategoryKeyword, boolean isRentalMode, String valvoriaBasicCategory, String phoneName, String phoneMaker, String specIdx, int factoryPrice, int defaultCategoryIdx, int selectedCategoryIdx, List wholeCategories, List availableCategories, List currentIosInsurances, List currentAndroidInsurances, ToggleState insuranceToggleState, String rentalName) {
        Intrinsics.checkNotNullParameter(enableCategoryKeyword, "enableCategoryKeyword");
        Intrinsics.checkNotNullParameter(valvoriaBasicCategory, "valvoriaBasicCategory");
        Intrinsics.checkNotNullParameter(phoneName, "phoneName");
        Intrinsics.checkNotNullParameter(phoneMaker, "phoneMaker");
        Intrinsics.checkNotNullParameter(specIdx, "specIdx");
        Intrinsics.checkNotNullParameter(wholeCategories, "wholeCategories");
        Intrinsics.checkNotNullParameter(availableCategories, "availableCategories");
        Intrinsics.checkNotNullParameter(currentIosInsurances, "currentIosInsurances");
        Intrinsics.checkNotNullParameter(currentAndroidInsurances, "currentAndroidInsurances");
        Intrinsics.checkNotNullParameter(insuranceToggleState, "insuranceToggleState");
        Intrinsics.checkNotNullParameter(rentalName, "rentalName");
        return new InsuranceState(isFirst, telecom, subTelecom, insuranceType, isExtraMode, extraCostData, enableCategoryKeyword, isRentalMode, valvoriaBasicCategory, phoneName, phoneMaker, specIdx, factoryPrice, defaultCategoryIdx, selectedCategoryIdx, wholeCategories, availableCategories, currentIosInsurances, currentAndroidInsurances, insuranceToggleState, rentalName);
    }

    public final List getAvailableCategories() {
        return this.availableCategories;
    }

    public final List getCurrentAndroidInsurances() {
        return this.currentAndroidInsurances;
    }

    public final List getCurrentIosInsurances() {
        return this.currentIosInsurances;
    }

    /**
     * Fields are compared in constructor order, and the method returns at the first difference.
     * telecom, subTelecom, insuranceType and insuranceToggleState are compared by identity. The
     * other object fields are compared by value through Intrinsics.areEqual, which treats two
     * nulls as equal. selectedCategoryInfo is not compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InsuranceState)) {
            return false;
        } else {
            InsuranceState state = (InsuranceState) other;
            if (this.isFirst != state.isFirst) {
                return false;
            } else if (this.telecom != state.telecom) {
                return false;
            } else if (this.subTelecom != state.subTelecom) {
                return false;
            } else if (this.insuranceType != state.insuranceType) {
                return false;
            } else if (this.isExtraMode != state.isExtraMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.extraCostData, state.extraCostData)) {
                return false;
            } else if (!Intrinsics.areEqual(this.enableCategoryKeyword, state.enableCategoryKeyword)) {
                return false;
            } else if (this.isRentalMode != state.isRentalMode) {
                return false;
            } else if (!Intrinsics.areEqual(this.valvoriaBasicCategory, state.valvoriaBasicCategory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneName, state.phoneName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneMaker, state.phoneMaker)) {
                return false;
            } else if (!Intrinsics.areEqual(this.specIdx, state.specIdx)) {
                return false;
            } else if (this.factoryPrice != state.factoryPrice) {
                return false;
            } else if (this.defaultCategoryIdx != state.defaultCategoryIdx) {
                return false;
            } else if (this.selectedCategoryIdx != state.selectedCategoryIdx) {
                return false;
            } else if (!Intrinsics.areEqual(this.wholeCategories, state.wholeCategories)) {
                return false;
            } else if (!Intrinsics.areEqual(this.availableCategories, state.availableCategories)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentIosInsurances, state.currentIosInsurances)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentAndroidInsurances, state.currentAndroidInsurances)) {
                return false;
            } else if (this.insuranceToggleState != state.insuranceToggleState) {
                return false;
            } else {
                return Intrinsics.areEqual(this.rentalName, state.rentalName);
            }
        }
    }

    public final String getValvoriaBasicCategory() {
        return this.valvoriaBasicCategory;
    }

    public final int getDefaultCategoryIdx() {
        return this.defaultCategoryIdx;
    }

    public final String getEnableCategoryKeyword() {
        return this.enableCategoryKeyword;
    }

    /**
     * Folds each field into a running int, multiplying by 31 before each addition, in the same
     * order and over the same fields as equals, so equal states hash alike. Nullable fields add 0
     * when null, and overflow wraps as int arithmetic does.
     */
    @Override
    public int hashCode() {
        // For example, with isFirst true, Boolean.hashCode gives 1231, so the result starts at
        // 1231 * 31 = 38161 before telecom is added.
        int result = Boolean.hashCode(this.isFirst) * 31;
        Carrier telecom = this.telecom;
        result = (result + (telecom == null ? 0 : telecom.hashCode())) * 31;
        Carrier subTelecom = this.subTelecom;
        result = (result + (subTelecom == null ? 0 : subTelecom.hashCode())) * 31;
        OsType insuranceType = this.insuranceType;
        // insuranceType is added and multiplied, then isExtraMode is added and multiplied again,
        // so both steps sit on one line.
        result = ((result + (insuranceType == null ? 0 : insuranceType.hashCode())) * 31 + Boolean.hashCode(this.isExtraMode)) * 31;
        PlanSummary extraCostData = this.extraCostData;
        result = (result + (extraCostData != null ? extraCostData.hashCode() : 0)) * 31 + this.enableCategoryKeyword.hashCode();
        result = result * 31 + Boolean.hashCode(this.isRentalMode);
        result = result * 31 + this.valvoriaBasicCategory.hashCode();
        result = result * 31 + this.phoneName.hashCode();
        result = result * 31 + this.phoneMaker.hashCode();
        result = result * 31 + this.specIdx.hashCode();
        result = result * 31 + this.factoryPrice;
        result = result * 31 + this.defaultCategoryIdx;
        result = result * 31 + this.selectedCategoryIdx;
        result = result * 31 + this.wholeCategories.hashCode();
        result = result * 31 + this.availableCategories.hashCode();
        result = result * 31 + this.currentIosInsurances.hashCode();
        result = result * 31 + this.currentAndroidInsurances.hashCode();
        result = result * 31 + this.insuranceToggleState.hashCode();
        return result * 31 + this.rentalName.hashCode();
    }

    public final PlanSummary getExtraCostData() {
        return this.extraCostData;
    }

    public final int getFactoryPrice() {
        return this.factoryPrice;
    }

    public final ToggleState getInsuranceToggleState() {
        return this.insuranceToggleState;
    }

    public final OsType getInsuranceType() {
        return this.insuranceType;
    }

    public final String getPhoneMaker() {
        return this.phoneMaker;
    }

    public final String getPhoneName() {
        return this.phoneName;
    }

    public final String getRentalName() {
        return this.rentalName;
    }

    public final int getSelectedCategoryIdx() {
        return this.selectedCategoryIdx;
    }

    public final String getSpecIdx() {
        return this.specIdx;
    }

    public final Carrier getSubTelecom() {
        return this.subTelecom;
    }

    public final Carrier getTelecom() {
        return this.telecom;
    }

    /**
     * The raw list is returned as a list of Product without checking its elements.
     */
    public final List<Product> getWholeCategories() {
        return this.wholeCategories;
    }

    /**
     * Lists every constructor value in order. selectedCategoryInfo is left out of the text.
     */
    @Override
    public String toString() {
        boolean isFirst = this.isFirst;
        Carrier telecom = this.telecom;
        Carrier subTelecom = this.subTelecom;
        OsType insuranceType = this.insuranceType;
        boolean isExtraMode = this.isExtraMode;
        PlanSummary extraCostData = this.extraCostData;
        String enableCategoryKeyword = this.enableCategoryKeyword;
        boolean isRentalMode = this.isRentalMode;
        String valvoriaBasicCategory = this.valvoriaBasicCategory;
        String phoneName = this.phoneName;
        String phoneMaker = this.phoneMaker;
        String specIdx = this.specIdx;
        int factoryPrice = this.factoryPrice;
        int defaultCategoryIdx = this.defaultCategoryIdx;
        int selectedCategoryIdx = this.selectedCategoryIdx;
        List wholeCategories = this.wholeCategories;
        List availableCategories = this.availableCategories;
        List currentIosInsurances = this.currentIosInsurances;
        List currentAndroidInsurances = this.currentAndroidInsurances;
        ToggleState insuranceToggleState = this.insuranceToggleState;
        String rentalName = this.rentalName;
        return "InsuranceState(isFirst=" + isFirst + ", telecom=" + telecom + ", subTelecom=" + subTelecom + ", insuranceType=" + insuranceType + ", isExtraMode=" + isExtraMode + ", extraCostData=" + extraCostData + ", enableCategoryKeyword=" + enableCategoryKeyword + ", isRentalMode=" + isRentalMode + ", valvoriaBasicCategory=" + valvoriaBasicCategory + ", phoneName=" + phoneName + ", phoneMaker=" + phoneMaker + ", specIdx=" + specIdx + ", factoryPrice=" + factoryPrice + ", defaultCategoryIdx=" + defaultCategoryIdx + ", selectedCategoryIdx=" + selectedCategoryIdx + ", wholeCategories=" + wholeCategories + ", availableCategories=" + availableCategories + ", currentIosInsurances=" + currentIosInsurances + ", currentAndroidInsurances=" + currentAndroidInsurances + ", insuranceToggleState=" + insuranceToggleState + ", rentalName=" + rentalName + ")";
    }

    /**
     * Also true for a state built with the wholeCategories bit set in the masked constructor,
     * whose default is an empty list.
     */
    public final boolean isWholeCategoriesEmpty() {
        return this.wholeCategories.isEmpty();
    }

    /**
     * Null until it is assigned after construction, since no constructor sets it.
     */
    public final CategoryInfo getSelectedCategoryInfo() {
        return this.selectedCategoryInfo;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final boolean isExtraMode() {
        return this.isExtraMode;
    }

    public final boolean isRentalMode() {
        return this.isRentalMode;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public InsuranceState(boolean isFirst, Carrier telecom, Carrier subTelecom, OsType insuranceType, boolean isExtraMode, PlanSummary extraCostData, String enableCategoryKeyword, boolean isRentalMode, String valvoriaBasicCategory, String phoneName, String phoneMaker, String specIdx, int factoryPrice, int defaultCategoryIdx, int selectedCategoryIdx, List wholeCategories, List availableCategories, List currentIosInsurances, List currentAndroidInsurances, ToggleState insuranceToggleState, String rentalName, int mask, DefaultConstructorMarker marker) {
        // Defaults are: isFirst true; telecom, subTelecom, insuranceType and extraCostData null;
        // both modes false; strings empty; factoryPrice and both indexes 0; lists empty; toggle
        // state AVAILABLE. Defaults replace the arguments before the main constructor's null
        // checks, so a null argument passes when its bit is set. For example, mask 1048575 (every
        // bit but 1048576) gives an all-default state with the given rentalName. The extraCostData
        // test is written as == 0 but has the same effect.
        this((mask & 1) != 0 ? true : isFirst, (mask & 2) != 0 ? null : telecom, (mask & 4) != 0 ? null : subTelecom, (mask & 8) != 0 ? null : insuranceType, (mask & 16) != 0 ? false : isExtraMode, (mask & 32) == 0 ? extraCostData : null, (mask & 64) != 0 ? "" : enableCategoryKeyword, (mask & 128) != 0 ? false : isRentalMode, (mask & 256) != 0 ? "" : valvoriaBasicCategory, (mask & 512) != 0 ? "" : phoneName, (mask & 1024) != 0 ? "" : phoneMaker, (mask & 2048) != 0 ? "" : specIdx, (mask & 4096) != 0 ? 0 : factoryPrice, (mask & 8192) != 0 ? 0 : defaultCategoryIdx, (mask & 16384) != 0 ? 0 : selectedCategoryIdx, (mask & 32768) != 0 ? CollectionsKt.emptyList() : wholeCategories, (mask & 65536) != 0 ? CollectionsKt.emptyList() : availableCategories, (mask & 131072) != 0 ? CollectionsKt.emptyList() : currentIosInsurances, (mask & 262144) != 0 ? CollectionsKt.emptyList() : currentAndroidInsurances, (mask & 524288) != 0 ? ToggleState.AVAILABLE : insuranceToggleState, (mask & 1048576) != 0 ? "" : rentalName);
    }
}
