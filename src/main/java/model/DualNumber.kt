package model

import app.telecom.Carrier

/** The second-number (dual number) add-on, as the preset list names it after the plan. */
class DualNumber {
    companion object {
        /** The carrier's own name of the add-on; resellers and unknown carriers get the plain name. */
        fun nameFor(carrier: Carrier?): String = when (carrier) {
            Carrier.SKT -> "넘버플러스"
            Carrier.KT -> "듀얼번호"
            Carrier.LG -> "듀얼넘버"
            else -> "듀얼넘버"
        }
    }
}
