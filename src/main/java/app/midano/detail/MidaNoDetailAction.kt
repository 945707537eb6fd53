package app.midano.detail

import calendar.DateRange
import app.telecom.Carrier
import valvoria.model.PhoneSpecType

/** One-off events of the change detail screen, sent by MidaNoDetailViewModel. */
sealed class MidaNoDetailAction {
    /** The view model names each event by what it loaded; the screen by what it opens. */
    companion object {
        /** The device's name for the compare detail; empty when no device is chosen. */
        fun LoadSpecImages(name: String): SideEffect = SideEffect.Error(name)

        /** Opens the day picker on the selected day, for the device and carrier shown. */
        fun SaveDalmelin(date: DateRange, selectedIdx: String?, telecomIdx: String): SideEffect =
            SideEffect.Calendar(date, selectedIdx ?: "", telecomIdx)

        /** Opens the device list of the carriers, with the member's own subsidy setting. */
        fun LoadSpecDetail(telecom: Carrier?, subTelecom: Carrier?, customSubsidy: Any?, modelIdx: String): SideEffect =
            // Without a sub carrier the main carrier stands for both.
            checkNotNull(telecom).let { SideEffect.Dialog(it, subTelecom ?: it, "" to modelIdx, customSubsidy?.toString() ?: "") }

        fun LoadValvoriaSpecInfo(spec: PhoneSpecType?): SideEffect = SideEffect.Telecom(spec)

        fun LoadValvoriaSpecDetail(telecom: Carrier?, specIdx: String): SideEffect = SideEffect.Device(checkNotNull(telecom), specIdx)

        fun LoadTelecomSpec(specIdx: String): SideEffect = SideEffect.Selection(specIdx)
    }
}

/** The detail screen's events, by what each opens. */
sealed class SideEffect : MidaNoDetailAction() {
    /** The spec sheet of the device. */
    class Telecom(val spec: PhoneSpecType?) : SideEffect()

    /** The device list; device is the IMEI and the model index. */
    class Dialog(val carrier: Carrier, val subCarrier: Carrier, val device: Pair<String, String>, val customSubsidy: String) : SideEffect()

    /** The carrier sheet with sub carriers, then the device again. */
    class Selection(val modelIdx: String) : SideEffect()

    /** The carrier picker for the device. */
    class Device(val carrier: Carrier, val modelIdx: String) : SideEffect()

    /** The day picker; initValue and compareValue are the device and carrier it is for. */
    class Calendar(val dateRange: DateRange, val initValue: String, val compareValue: String) : SideEffect()

    /** The device detail of the compared device, or a notice when none is chosen. */
    class Error(val modelIdx: String) : SideEffect()
}
