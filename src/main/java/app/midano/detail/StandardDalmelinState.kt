package app.midano.detail

import app.telecom.Carrier
import chulgong.ChulGongChange
import valvoria.model.ValvoriaModel

/**
 * The compared device on the carriers, with its plans' latest subsidies and the chosen colour:
 * what the device detail opens with, on the device's default plan.
 */
data class StandardDalmelinState(
    val model: ValvoriaModel,
    val dalmelinList: List<ChulGongChange>,
    val telecom: Carrier?,
    val subTelecom: Carrier?,
    val selectedIndex: Int,
) {
    val modelIdx: String get() = model.idx
    val dalmelinIdx: String get() = model.defaultYogumjeIdx
}
