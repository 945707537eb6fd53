package app.model

import app.telecom.Carrier

/**
 * One carrier row of the saved standard settings: a 4G and a 5G plan, each as its index and its
 * name. The installment/contract settings reuse the two columns: the installment months stand in
 * the 5G column (label) and the contract months in the 4G column (value).
 */
data class PlanItem(
    val carrier: Carrier,
    val subCarrier: Carrier?,
    val idx4G: String,
    val name4G: String,
    val idx5G: String,
    val name5G: String,
) : model.CompareModel {
    val label: String get() = name5G
    val value: String get() = name4G

    /** The plan index a 4G or a 5G phone starts with. */
    val code4G: String get() = idx4G
    val code5G: String get() = idx5G

    /** The compare screen's names for the two plan indexes. */
    override fun getLteModel(): String = idx4G

    override fun get5gModel(): String = idx5G
}
