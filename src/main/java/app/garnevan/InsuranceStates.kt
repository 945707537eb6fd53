/*
 * Gives Kotlin callers named, defaulted construction and copying for InsuranceState, whose
 * constructor takes every field by position. Both functions pass their arguments through in the
 * constructor's order, then 0 and null for its last two parameters. They then set
 * selectedCategoryInfo on the new object, since the constructor call does not pass it.
 * enableCategories reads the state's availableCategories and keeps only the Product elements.
 */
@file:JvmName("InsuranceStates")

package app.garnevan

import app.insurance.ToggleState
import app.model.PlanSummary
import app.model.Product
import app.product.OsType
import app.telecom.Carrier
import app.ui.CategoryInfo

// InsuranceState under the named, defaulted arguments its Kotlin view model builds and copies it
// with (the defaults of its default-argument constructor), with the selected category's view.

fun InsuranceState(
    isFirst: Boolean = true,
    telecom: Carrier? = null,
    subTelecom: Carrier? = null,
    insuranceType: OsType? = null,
    isExtraMode: Boolean = false,
    extraCostData: PlanSummary? = null,
    enableCategoryKeyword: String = "",
    isRentalMode: Boolean = false,
    valvoriaBasicCategory: String = "",
    phoneName: String = "",
    phoneMaker: String = "",
    specIdx: String = "",
    factoryPrice: Int = 0,
    defaultCategoryIdx: Int = 0,
    selectedCategoryIdx: Int = 0,
    wholeCategories: List<Product> = emptyList(),
    enableCategories: List<Product> = emptyList(),
    currentIosInsurances: List<PlanSummary> = emptyList(),
    currentAndroidInsurances: List<PlanSummary> = emptyList(),
    insuranceToggleState: ToggleState = ToggleState.AVAILABLE,
    rentalName: String = "",
    selectedCategoryInfo: CategoryInfo? = null,
): InsuranceState = InsuranceState(
    isFirst, telecom, subTelecom, insuranceType, isExtraMode, extraCostData, enableCategoryKeyword, isRentalMode,
    valvoriaBasicCategory, phoneName, phoneMaker, specIdx, factoryPrice, defaultCategoryIdx, selectedCategoryIdx,
    wholeCategories, enableCategories, currentIosInsurances, currentAndroidInsurances, insuranceToggleState, rentalName,
    0, null,
).also { it.selectedCategoryInfo = selectedCategoryInfo }

/**
 * Works like a data-class copy: each parameter defaults to the receiver's current value, so only
 * the named arguments change. The two insurance lists are narrowed with filterIsInstance, which
 * drops any element that is not a PlanSummary. The constructor's last two parameters are set to 0
 * and null rather than carried over. selectedCategoryInfo is carried over unless a new one is
 * given.
 */
fun InsuranceState.copy(
    isFirst: Boolean = this.isFirst,
    telecom: Carrier? = this.telecom,
    subTelecom: Carrier? = this.subTelecom,
    insuranceType: OsType? = this.insuranceType,
    isExtraMode: Boolean = this.isExtraMode,
    extraCostData: PlanSummary? = this.extraCostData,
    enableCategoryKeyword: String = this.enableCategoryKeyword,
    isRentalMode: Boolean = this.isRentalMode,
    valvoriaBasicCategory: String = this.valvoriaBasicCategory,
    phoneName: String = this.phoneName,
    phoneMaker: String = this.phoneMaker,
    specIdx: String = this.specIdx,
    factoryPrice: Int = this.factoryPrice,
    defaultCategoryIdx: Int = this.defaultCategoryIdx,
    selectedCategoryIdx: Int = this.selectedCategoryIdx,
    wholeCategories: List<Product> = this.wholeCategories,
    enableCategories: List<Product> = this.enableCategories,
    currentIosInsurances: List<PlanSummary> = this.currentIosInsurances.filterIsInstance<PlanSummary>(),
    currentAndroidInsurances: List<PlanSummary> = this.currentAndroidInsurances.filterIsInstance<PlanSummary>(),
    insuranceToggleState: ToggleState = this.insuranceToggleState,
    rentalName: String = this.rentalName,
    selectedCategoryInfo: CategoryInfo? = this.selectedCategoryInfo,
): InsuranceState = InsuranceState(
    isFirst, telecom, subTelecom, insuranceType, isExtraMode, extraCostData, enableCategoryKeyword, isRentalMode,
    valvoriaBasicCategory, phoneName, phoneMaker, specIdx, factoryPrice, defaultCategoryIdx, selectedCategoryIdx,
    wholeCategories, enableCategories, currentIosInsurances, currentAndroidInsurances, insuranceToggleState, rentalName,
    0, null,
).also { it.selectedCategoryInfo = selectedCategoryInfo }

/** The categories that hold a product the phone may take: the state's available categories. */
val InsuranceState.enableCategories: List<Product>
    get() = availableCategories.filterIsInstance<Product>()
