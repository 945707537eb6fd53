package app.picker

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.extensions.toKoreaTime
import app.remote.listener.ResultListener
import calendar.DateRange
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The day picker of the support-price screens: opens on a day, and reports the picked day to the
 * result listener as year, month, day and its day of the week (1 Monday to 7 Sunday). Days after
 * today (Korea time) can be picked only where the caller allows future days.
 */
class DatePickerSheet : DialogFragment() {
    private var resultListener: ResultListener? = null
    private var onReady: (() -> Unit)? = null
    private var picker: DatePicker? = null

    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    /** Runs once the picker is shown, so that the caller can move it to another day. */
    fun setOnReady(action: () -> Unit) {
        onReady = action
    }

    fun setOnReadyListener(action: () -> Unit) = setOnReady(action)

    /** Moves the shown picker to the range's day. */
    fun setInitialRange(range: DateRange) {
        picker?.updateDate(range.year, range.month - 1, range.day)
    }

    fun setInitialSelection(range: DateRange) = setInitialRange(range)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val range = args.getParcelable<DateRange>(KEY_RANGE)
        val today = LocalDateTime.now().toKoreaTime().toLocalDate()
        val view = DatePicker(requireContext())
        view.updateDate(range?.year ?: today.year, (range?.month ?: today.monthValue) - 1, range?.day ?: today.dayOfMonth)
        if (!args.getBoolean(KEY_FUTURE)) {
            view.maxDate = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + DAY_MILLIS - 1
        }
        picker = view
        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton("확인") { _, _ ->
                val picked = LocalDate.of(view.year, view.month + 1, view.dayOfMonth)
                resultListener?.onProgress(picked.year, picked.monthValue, picked.dayOfMonth, picked.dayOfWeek.value)
            }
            .setNegativeButton("취소") { _, _ -> resultListener?.onCancel() }
            .create()
    }

    override fun onStart() {
        super.onStart()
        onReady?.invoke()
        onReady = null
    }

    override fun onDestroyView() {
        picker = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_RANGE = "range"
        private const val KEY_FUTURE = "future"
        private const val KEY_INIT = "init"
        private const val KEY_COMPARE = "compare"
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000

        /** The detail screen's picker: initValue and compareValue name what the day is picked for. */
        fun newInstance(range: DateRange, initValue: String, compareValue: String, allowFutureDate: Boolean, isCompare: Boolean) =
            DatePickerSheet().apply {
                arguments = bundleOf(KEY_RANGE to range, KEY_FUTURE to allowFutureDate, KEY_INIT to initValue,
                    KEY_COMPARE to if (isCompare) compareValue else "")
            }

        /** A range's start or end day; future days only where both ends allow them. */
        fun newInstance(range: DateRange, allowStart: Boolean, allowEnd: Boolean) =
            DatePickerSheet().apply { arguments = bundleOf(KEY_RANGE to range, KEY_FUTURE to (allowStart && allowEnd)) }

        /** The detail settings' picker: isFuture allows days after today (isShowYoil, the weekday, is always shown). */
        fun newInstance(range: DateRange, isFuture: Boolean, isShowYoil: Boolean?) =
            DatePickerSheet().apply { arguments = bundleOf(KEY_RANGE to range, KEY_FUTURE to isFuture) }

    }
}
