/*
 * Turns price-change records into display text and binds that text onto row views. The three price
 * binders each replace the "18" sentinel with a placeholder and add a won suffix to the other
 * values. Each then shows either one grey value or a coloured "previous ➞ current" span from
 * buildPriceChangeText. bindNotice sets two badge views from the record's boolean flags, and
 * bindTelImages loads carrier logos and moves the main logo. The date helpers work on their own,
 * without views. The price, notice and logo binders set visibility on every call, so a reused view
 * does not keep the visibility of an earlier record.
 */
@file:JvmName("ChangeBinders")

package app.change.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.R
import app.util.StringUtils
import dates.DateFormatters
import java.time.DayOfWeek
import java.time.LocalDateTime
import model.PriceChange
import app.util.DateTimes
import app.extensions.hide
import app.extensions.setTextColorRes
import app.extensions.setBackgroundTint
import app.extensions.show
import app.util.ImageLoader

/**
 * Returns how many months back from the current month the date's "yyyy-MM" prefix falls. The
 * current month gives 0 and the month before gives 1. It looks back at most to index 12.
 */
fun findMonthIndex(date: String): Int? {
    val now = LocalDateTime.now()
    val current = DateTimes.normalize(now)
    var cursor = current
    for (i in 0..12) {
        // Zero-pads the month so the text lines up with a "yyyy-MM" prefix, for example month 3
        // becomes "03".
        val cursorText = cursor.year.toString() + "-" + "%02d".format(cursor.monthValue)
        // Only the first seven characters of date are compared, and a date shorter than seven
        // characters makes substring throw.
        if (cursorText == date.substring(0, 7)) {
            return i
        }
        cursor = cursor.minusMonths(1)
    }
    // Reached when no month in the thirteen checked (indices 0 to 12) matches.
    return null
}

/**
 * Builds two-line text: the previous price in grey, then a newline, an arrow and the current price
 * in colorCurrent, which must be a colour resource id.
 */
fun buildPriceChangeText(
    prevPrice: String,
    currentPrice: String,
    context: Context,
    colorCurrent: Int
): SpannableString {
    val full = "$prevPrice\n➞ $currentPrice"
    val span = SpannableString(full)

    // Colours exactly the previous-price characters. With prevPrice "1,000원" (six characters), the
    // span is 0 to 6.
    span.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, R.color.cool_grey_infinity_80)),
        0,
        prevPrice.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // Starts where the grey span ends, so the newline and arrow take the current price's colour
    // too.
    span.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorCurrent)),
        prevPrice.length,
        full.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return span
}

/**
 * Pads month and day to two digits and leaves the year unpadded.
 */
fun formatDate(year: Int, month: Int, day: Int): String {
    return String.format("%d-%02d-%02d", year, month, day)
}

/**
 * Appends a one-character weekday label in parentheses after the text from
 * DateFormatters.dateFormatter().
 */
fun formatDateWithDay(localDateTime: LocalDateTime): String {
    val sb = StringBuilder()
    sb.append(DateFormatters.dateFormatter().format(localDateTime))
    sb.append(" (")

    // Covers all seven DayOfWeek values, so every date gets a label.
    when (localDateTime.dayOfWeek) {
        DayOfWeek.MONDAY -> { sb.append("월") }
        DayOfWeek.TUESDAY -> { sb.append("화") }
        DayOfWeek.WEDNESDAY -> { sb.append("수") }
        DayOfWeek.THURSDAY -> { sb.append("목") }
        DayOfWeek.FRIDAY -> { sb.append("금") }
        DayOfWeek.SATURDAY -> { sb.append("토") }
        DayOfWeek.SUNDAY -> { sb.append("일") }
    }

    sb.append(")")
    return sb.toString()
}

/**
 * Both sides are turned into display strings before they are compared. Two "18" values therefore
 * match, and the view shows a single placeholder.
 */
fun bindChangeNum(context: Context, change: PriceChange, changeNumTextView: TextView) {
    // "18" marks a value that could not be confirmed
    val currentChange = if (change.currentChange == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.currentChange) + "원"
    }

    val prevChange = if (change.prevChange == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.prevChange) + "원"
    }

    changeNumTextView.show()

    // Equal values are shown once in the plain grey colour. Otherwise the span's colours take over
    // from the view's text colour.
    if (currentChange == prevChange) {
        changeNumTextView.text = currentChange
        changeNumTextView.setTextColorRes(R.color.cool_grey_infinity)
    } else {
        changeNumTextView.text = buildPriceChangeText(prevChange, currentChange, context, R.color.blue_violet_primary)
    }
}

/**
 * Follows the same flow as bindChangeNum, with one extra case for new items.
 */
fun bindChulgoPrice(context: Context, change: PriceChange, chulgoPriceTextView: TextView) {
    val currentChulgoPrice = if (change.currentChulgoPrice == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.currentChulgoPrice) + "원"
    }

    val prevChulgoPrice = if (change.prevChulgoPrice == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.prevChulgoPrice) + "원"
    }

    chulgoPriceTextView.show()

    // A new item whose previous price is the placeholder shows only its current price, not a
    // change from "확인불가".
    if (currentChulgoPrice == prevChulgoPrice || (prevChulgoPrice == "확인불가" && change.isNew)) {
        chulgoPriceTextView.text = currentChulgoPrice
        chulgoPriceTextView.setTextColorRes(R.color.cool_grey_infinity)
    } else {
        chulgoPriceTextView.text = buildPriceChangeText(prevChulgoPrice, currentChulgoPrice, context, R.color.blue_violet_primary)
    }
}

/**
 * Has the same placeholder, comparison and span rules as bindChangeNum, applied to the gongsi
 * price pair.
 */
fun bindGongsiPrice(context: Context, change: PriceChange, gongsiPriceTextView: TextView) {
    val currentGongsi = if (change.currentGongsiPrice == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.currentGongsiPrice) + "원"
    }

    val prevGongsi = if (change.prevGongsiPrice == "18") {
        "확인불가"
    } else {
        StringUtils.formatPrice(change.prevGongsiPrice) + "원"
    }

    gongsiPriceTextView.show()

    if (currentGongsi == prevGongsi) {
        gongsiPriceTextView.text = currentGongsi
        gongsiPriceTextView.setTextColorRes(R.color.cool_grey_infinity)
    } else {
        gongsiPriceTextView.text = buildPriceChangeText(prevGongsi, currentGongsi, context, R.color.blue_violet_primary)
    }
}

/**
 * Wraps the model number in parentheses next to the model name.
 */
fun bindModel(change: PriceChange, modelTextView: TextView, modelNumTextView: TextView) {
    modelTextView.text = change.modelName
    modelNumTextView.text = "(" + change.modelNumber + ")"
}

/**
 * Sets the chulgo badge from the isNew, isPreOrder and isChulgoDecrease flags. The gongsi badge is
 * shown only when the change or gongsi values differ.
 */
fun bindNotice(change: PriceChange, chulgoNoticeTextView: TextView, gongsiNoticeTextView: TextView) {
    // Hidden first so the badge stays hidden unless a later flag shows it.
    chulgoNoticeTextView.hide()

    if (change.isNew) {
        chulgoNoticeTextView.text = "NEW 출시"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.chip_price_notice_label_background_white)
        chulgoNoticeTextView.setTextColorRes(R.color.white)
        chulgoNoticeTextView.setBackgroundTint(R.color.blue_violet_accent7)
        chulgoNoticeTextView.show()
    }

    if (change.isPreOrder) {
        chulgoNoticeTextView.text = "사전예약"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.chip_price_notice_label_background_white)
        chulgoNoticeTextView.setTextColorRes(R.color.white)
        chulgoNoticeTextView.setBackgroundTint(R.color.cyan_dodger)
        chulgoNoticeTextView.show()
    }

    // Each flag block overwrites text and tint, so the last true flag decides. isChulgoDecrease
    // wins over isPreOrder, which wins over isNew.
    if (change.isChulgoDecrease) {
        chulgoNoticeTextView.text = "출고가 인하"
        chulgoNoticeTextView.setBackgroundResource(R.drawable.chip_price_notice_label_background_white)
        chulgoNoticeTextView.setTextColorRes(R.color.white)
        chulgoNoticeTextView.setBackgroundTint(R.color.bittersweet)
        chulgoNoticeTextView.show()
    }

    if (!change.isChulgoDecrease && !change.isNew && !change.isPreOrder && !change.isUnconfirmed) {
        chulgoNoticeTextView.hide()
    }

    // Runs only when none of the three display flags is set.
    if (!change.isChulgoDecrease && !change.isPreOrder && !change.isNew) {
        if (change.isUnconfirmed) {
            chulgoNoticeTextView.text = "확인불가"
            chulgoNoticeTextView.setTextColorRes(R.color.cool_grey_infinity_80)
            chulgoNoticeTextView.setBackgroundResource(0)
            chulgoNoticeTextView.hide()
        }
    }

    // Compares the raw strings, not formatted ones, so any difference in the stored values shows
    // the badge.
    if (change.prevGongsiPrice == change.currentGongsiPrice &&
        change.prevChange == change.currentChange
    ) {
        gongsiNoticeTextView.hide()
    } else {
        gongsiNoticeTextView.setTextColorRes(R.color.white)
        gongsiNoticeTextView.setBackgroundResource(R.drawable.chip_price_notice_label_background_white)
        gongsiNoticeTextView.show()

        if (change.isSupportUp) {
            gongsiNoticeTextView.text = "지원금상승"
            gongsiNoticeTextView.setBackgroundTint(R.color.notice_support_up)
        }

        if (change.isSupportDown) {
            gongsiNoticeTextView.text = "지원금하락"
            gongsiNoticeTextView.setBackgroundTint(R.color.cyan_azure)
        }

        if (change.isSupportConfirmable) {
            gongsiNoticeTextView.text = "지원금확인가능"
            gongsiNoticeTextView.setBackgroundTint(R.color.blue_violet_accent7)
        }

        // The last matching flag sets the label. The order from lowest to highest is isSupportUp,
        // isSupportDown, isSupportConfirmable, isUnconfirmed.
        if (change.isUnconfirmed) {
            gongsiNoticeTextView.text = "지원금확인불가"
            gongsiNoticeTextView.setBackgroundTint(R.color.cool_grey_infinity_40)
        }
    }

    if (change.prevChange == change.currentChange && change.prevGongsiPrice == change.currentGongsiPrice) {
        gongsiNoticeTextView.hide()
    } else {
        gongsiNoticeTextView.setTextColorRes(R.color.white)
        gongsiNoticeTextView.setBackgroundResource(R.drawable.chip_price_notice_label_background_white)
        gongsiNoticeTextView.show()

        if (change.isSupportUp) {
            gongsiNoticeTextView.text = "지원금상승"
            gongsiNoticeTextView.setBackgroundTint(R.color.notice_support_up)
        }

        if (change.isSupportDown) {
            gongsiNoticeTextView.text = "지원금하락"
            gongsiNoticeTextView.setBackgroundTint(R.color.cyan_azure)
        }

        if (change.isSupportConfirmable) {
            gongsiNoticeTextView.text = "지원금확인가능"
            gongsiNoticeTextView.setBackgroundTint(R.color.blue_violet_accent7)
        }

        if (change.isUnconfirmed) {
            gongsiNoticeTextView.text = "지원금확인불가"
            gongsiNoticeTextView.setBackgroundTint(R.color.cool_grey_infinity_40)
        }
    }
}

/**
 * Always loads and shows the main carrier logo. The sub-carrier logo appears only when subCarrier
 * is non-null.
 */
fun bindTelImages(change: PriceChange, telImageView: ImageView, subTelImageView: ImageView) {
    val mainTel = change.carrier
    val subTel = change.subCarrier

    ImageLoader.load(telImageView, mainTel.logoUrl)
    telImageView.show()

    if (subTel != null) {
        ImageLoader.load(subTelImageView, subTel.logoUrl)
        subTelImageView.show()
        val constraintSet = ConstraintSet()
        // The main logo's parent must be a ConstraintLayout, or the cast throws. Cloning keeps the
        // parent's other constraints, and the next line changes only the bias.
        constraintSet.clone(telImageView.parent as ConstraintLayout)
        // Moves the main logo off-centre to make room for the sub-carrier logo.
        constraintSet.setHorizontalBias(telImageView.id, 0.235f)
        constraintSet.applyTo(telImageView.parent as ConstraintLayout)
    } else {
        subTelImageView.hide()

        val constraintSet1 = ConstraintSet()

        constraintSet1.clone(telImageView.parent as ConstraintLayout)
        // Centres the main logo again when there is no sub-carrier, so a reused row does not keep
        // the off-centre bias.
        constraintSet1.setHorizontalBias(telImageView.id, 0.5f)
        constraintSet1.applyTo(telImageView.parent as ConstraintLayout)
    }
}

/**
 * Assigns the value as it is, with no placeholder handling, unlike the price binders.
 */
fun bindDalmelin(change: PriceChange, dalmelinTextView: TextView) {
    dalmelinTextView.text = change.dalmelin
}
