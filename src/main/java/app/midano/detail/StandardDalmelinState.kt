package app.midano.detail

import app.telecom.Carrier
import chulgong.ChulGongChange
import valvoria.model.ValvoriaModel

/**
 * The compared device on the carriers, with its plans' latest subsidies and the chosen plan: what
 * the device detail opens with.
 */
data class StandardDalmelinState(
    val model: ValvoriaModel,
    val dalmelinList: List<ChulGongChange>,
    val telecom: Carrier?,
    val subTelecom: Carrier?,
    val selectedIndex: Int,
) {
    val modelIdx: String get() = model.idx
    val modelName: String get() = model.modelName
    val carrier: Carrier get() = checkNotNull(telecom)

    /** The chosen plan's row; the first when the index is past the list. */
    val valvoria: ChulGongChange get() = dalmelinList.getOrElse(selectedIndex) { dalmelinList.first() }
}

/** A plan's row as the device detail reads it: the factory price, the subsidy and the plan. */
val ChulGongChange.releasePrice: String get() = chulgo
val ChulGongChange.midaNo: String get() = gongsi
val ChulGongChange.chargeName: String get() = planName
