package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import app.R;
import app.garnevan.InsuranceParcelable;
import app.model.CalendarTerm;
import app.model.DetailItem;
import app.telecom.Carrier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app's small helpers for texts, numbers, extras, screen sizes and intents.
 */
public final class StringUtils {
    private static final DecimalFormat GROUPED = new DecimalFormat("#,##0");

    private StringUtils() {
    }

    /** Null, no characters, or the text of a null value ("null", as an unset amount prints). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0 || "null".contentEquals(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String trim(String text) {
        return text.trim();
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** 1234567 gives "1,234,567". */
    /** For Kotlin callers, which do not widen an Int to the long overload. */
    public static String formatNumber(int number) {
        return formatNumber((long) number);
    }

    /** Whether the phone (its factory price and model index) may not take the insurance. */
    public static boolean isNotEligible(app.product.Product insurance, int factoryPrice, String phoneIdx, String maker) {
        return !insurance.isEligibleFor(factoryPrice, phoneIdx);
    }

    /**
     * Whether an insurance of the given platform does not fit the phone: iOS products fit only the
     * maker "애플", Android products every other maker. No platform or no maker fits any phone; the
     * price and model limits are the product's own (isNotEligible).
     */
    public static boolean checkInValidInsurance(app.product.OsType platform, int factoryPrice, String specIdx, String maker) {
        if (platform == null || isEmpty(maker)) return false;
        return (platform == app.product.OsType.IOS) != "애플".equals(maker);
    }

    public static String formatPrice(int price, boolean discount) {
        return formatPrice((long) price, discount);
    }

    public static String formatNumber(long number) {
        return GROUPED.format(number);
    }

    // Other names the screens call these helpers by.

    public static boolean isEmptyValue(CharSequence text) { return isEmpty(text); }

    public static int toInt(String text) { return parseNumber(text); }

    public static String formatAmount(long number) { return formatNumber(number); }

    public static String formatAmount(String number) { return formatNumber(number); }

    public static String formatComma(long number) { return formatNumber(number); }

    public static String formatComma(int number) { return formatNumber((long) number); }

    public static String formatComma(String number) { return formatNumber(number); }

    public static String addCommas(long number) { return formatNumber(number); }

    public static String addCommas(String number) { return formatNumber(number); }

    public static String addComma(long number) { return formatNumber(number); }

    public static String addComma(String number) { return formatNumber(number); }

    public static String formatWon(long price) { return formatPrice(price); }

    public static String formatWon(String price) { return formatPrice(price); }

    public static String formatWon(long price, boolean discount) { return formatPrice(price, discount); }

    public static <T> T getSerializable(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getSerializable(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getSerializableCompat(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getSerializableCompat(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getSerializableExtra(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getSerializableExtra(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getParcelable(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getBundleObject(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getBundleObject(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getBundleValue(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getBundleValue(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static <T> T getIntentValue(Bundle bundle, String key, Class<T> type) { return getExtra(bundle, key, type); }

    public static <T> T getIntentValue(Intent intent, String key, Class<T> type) { return getExtra(intent, key, type); }

    public static String formatMoney(long price, boolean discount) { return formatPrice(price, discount); }

    public static boolean isNullOrEmpty(String text) { return isEmpty(text); }

    public static int parseAmount(String text) { return parseNumber(text); }

    public static String format(int number) { return formatNumber(number); }

    /**
     * The number in the text, grouped by thousands: "12000" and "12000.0" give "12,000". A text
     * without a number is returned as it is.
     */
    public static String formatNumber(String number) {
        if (isBlank(number)) {
            return "";
        }
        try {
            return GROUPED.format(Math.round(Double.parseDouble(number.trim().replace(",", ""))));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** Without the unit: callers add "원". */
    public static String formatPrice(long price) {
        return formatNumber(price);
    }

    public static String formatPrice(int price) {
        return formatPrice((long) price);
    }

    /** Without the unit, from a number in text: "395000" gives "395,000". */
    public static String formatPrice(String price) {
        return formatNumber(price);
    }

    /** With the unit "원"; discount marks the amount with a minus sign. */
    public static String formatPrice(long price, boolean discount) {
        return (discount && price > 0 ? "-" : "") + formatNumber(price) + "원";
    }

    /**
     * The digits of the text as a number, ignoring every other character: "12,000원" gives 12000,
     * "(3300" gives 3300, "-500" gives -500. A text without digits gives 0.
     */
    public static int parseNumber(String text) {
        if (text == null) {
            return 0;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c) || c == '-' && digits.length() == 0) {
                digits.append(c);
            } else if (c == '.' && digits.length() > 0) {
                break;
            }
        }
        try {
            return Integer.parseInt(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A size such as "1.5GB" or "500MB" as its number: 1.5 or 500. */
    public static double parseSize(String text) {
        StringBuilder number = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c) || c == '.') {
                number.append(c);
            }
        }
        return number.length() == 0 ? 0 : Double.parseDouble(number.toString());
    }

    /** Server texts mark line breaks with a literal backslash-n. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static StringBuilder toText(String text) {
        return new StringBuilder(formatText(text));
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(formatText(html).replace("\n", "<br>"), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Shows text with its {marked} parts in color; the braces are dropped. */
    public static void setHighlightText(TextView view, String text, int color) {
        setHighlightText(view, text, color, 0);
    }

    /**
     * As above; with a size in pixels, [marked] parts take that size and lose their brackets too.
     */
    public static void setHighlightText(TextView view, String text, int color, int size) {
        SpannableStringBuilder styled = new SpannableStringBuilder();
        int colorStart = -1;
        int sizeStart = -1;
        for (char c : orEmpty(text).toCharArray()) {
            if (c == '{') {
                colorStart = styled.length();
            } else if (c == '}' && colorStart >= 0) {
                styled.setSpan(new ForegroundColorSpan(color), colorStart, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                colorStart = -1;
            } else if (c == '[' && size > 0) {
                sizeStart = styled.length();
            } else if (c == ']' && sizeStart >= 0) {
                styled.setSpan(new AbsoluteSizeSpan(size), sizeStart, styled.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sizeStart = -1;
            } else {
                styled.append(c);
            }
        }
        view.setText(styled);
    }

    /** A Parcelable or Serializable extra of the given class, or null. */
    public static <T> T getExtra(Bundle bundle, String key, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T getExtra(Intent intent, String key, Class<T> type) {
        return intent == null ? null : getExtra(intent.getExtras(), key, type);
    }

    public static <T> Parcelable[] getParcelableArray(Bundle bundle, String key, Class<T> type) {
        return bundle == null ? null : bundle.getParcelableArray(key);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key,
            Class<T> type) {
        return bundle == null ? null : bundle.getParcelableArrayList(key);
    }

    public static int getScreenWidth(WindowManager windowManager) {
        return metrics(windowManager).widthPixels;
    }

    public static int getScreenHeight(WindowManager windowManager) {
        return metrics(windowManager).heightPixels;
    }

    /** The screen height less the status bar. */
    public static int getUsableScreenHeight(WindowManager windowManager) {
        DisplayMetrics metrics = metrics(windowManager);
        return metrics.heightPixels - (int) (24 * metrics.density);
    }

    private static DisplayMetrics metrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Dialogs keep at least this much from each screen edge. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A pixel size as the dp text size that keeps its share of the screen width. */
    public static float toPrintTextSize(Context context, WindowManager windowManager, int pixels) {
        return pixels / context.getResources().getDisplayMetrics().density;
    }

    /**
     * width x height scaled down to at most maxWidth wide, keeping the ratio; a smaller image keeps
     * its size. Returns {width, height}.
     */
    public static int[] getScaledSize(Context context, int width, int height, int maxWidth) {
        if (width <= maxWidth || width == 0) {
            return new int[]{width, height};
        }
        return new int[]{maxWidth, (int) ((long) height * maxWidth / width)};
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the link in a browser or the app that handles it. */
    public static Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** A path from the server made absolute against the base-URL setting. */
    public static String resolveUrl(Context context, String path) {
        if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = context.getString(R.string.label_value);
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's Android id, which the server ties a login to. */
    public static String getDeviceUuid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The SIM's number, or "" without the permission or a SIM. */
    @SuppressWarnings("MissingPermission")
    public static String getDevicePhoneNumber(Activity activity) {
        try {
            TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String number = telephony.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** A content URI for a file of the app's, through its FileProvider. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static ArrayList<Uri> toUris(Context context, ArrayList<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(getUriForFile(context, file));
        }
        return uris;
    }

    public static Intent buildPdfShare(Context context, File pdf) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, getUriForFile(context, pdf));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent buildImageShare(Context context, ArrayList<File> images) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, toUris(context, images));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void startShare(Context context, Intent share) {
        context.startActivity(Intent.createChooser(share, null));
    }

    public static void share(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startShare(context, intent);
    }

    /** Saves the bitmap as a PNG in the app's files; returns the file, or null when it fails. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name, int quality) {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The server's flags: "Y" is a success, anything else a failure. */
    public static boolean isSuccess(String result) {
        return "Y".equals(result);
    }

    /** A status flag: "Y" marks the entry as available. */
    public static boolean isAvailable(String status) {
        return "Y".equals(status);
    }

    /** Shows the whole text in one colour. */
    public static void setTextWithColor(TextView view, CharSequence text, int color) {
        view.setText(text);
        view.setTextColor(color);
    }

    /**
     * The text with its characters from start to end in color, and in the Typeface style given
     * (0 for none): ("전면 12MP", gray, 0, 2, 0) greys out "전면".
     */
    public static CharSequence buildStyledText(String text, int color, int start, int end, int style) {
        SpannableString styled = new SpannableString(orEmpty(text));
        int to = Math.min(end, styled.length());
        if (start < to) {
            styled.setSpan(new ForegroundColorSpan(color), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (style != Typeface.NORMAL) {
                styled.setSpan(new StyleSpan(style), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styled;
    }

    /** A server notice for a carrier: its {telecom} mark names the carrier. */
    public static String extractText(Carrier carrier, String text) {
        String notice = orEmpty(text);
        return carrier == null ? notice : notice.replace("{telecom}", carrier.getName());
    }

    /**
     * The share of a monthly price that falls on the date's month: from the date to the month's
     * end, or with untilDate from the 1st through the date. A null date stands for today.
     */
    public static double calcPriceOnDate(int price, boolean untilDate, Calendar date) {
        return calcPriceOnDate((double) price, untilDate, date);
    }

    public static double calcPriceOnDate(double price, boolean untilDate, Calendar date) {
        Calendar day = date == null ? Calendar.getInstance() : date;
        int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);
        int monthLength = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        int days = untilDate ? dayOfMonth : monthLength - dayOfMonth + 1;
        return price * days / monthLength;
    }

    /** Opens one of the server's web pages (web/page) in the app that shows links. */
    public static void openWebPage(Context context, String page, String title) {
        String url = context.getString(R.string.label_value_second) + "/" + orEmpty(page);
        Intent chooser = Intent.createChooser(createViewIntent(url), title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** A logout pushed while nobody is logged in here needs no message first. */
    public static boolean shouldLogoutSilently(Context context) {
        return isEmpty(PrefUtil.getMemberIndex(context));
    }

    /** Runs the action when the network is up; otherwise offers to check again. */
    public static void checkNetwork(Context context, Runnable action) {
        if (isNetworkConnected(context)) {
            action.run();
        } else {
            showRetryDialog(context, () -> checkNetwork(context, action));
        }
    }

    /** The connection-failure message, with a button that runs retry. */
    public static void showRetryDialog(Context context, Runnable retry) {
        new MessageDialog(context)
                .setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")
                .setNegativeButton("닫기", null)
                .setPositiveButton("재시도", view -> retry.run())
                .show();
    }

    /**
     * The first day a service with this term may be cancelled, counted from the given day
     * ("-1" for a service that is simply kept).
     */
    public static String getRemainingText(CalendarTerm term, Calendar from) {
        return TextUtil.getTerminationDate(term, from);
    }

    /** The first day a plan with this term may be changed ("-1" when it is simply kept). */
    public static String getTermLabel(CalendarTerm term, Calendar from) {
        return TextUtil.getTerminationDate(term, from);
    }

    public static String formatChangeDate(CalendarTerm term, Calendar from) {
        return TextUtil.getTerminationDate(term, from);
    }

    /**
     * The day a term taken on the given day runs from (yyyy.MM.dd, the format of its end date); the
     * term's own months and days count from it.
     */
    public static String computeDate(CalendarTerm term, Calendar from) {
        Calendar day = from == null ? Calendar.getInstance() : from;
        return new java.text.SimpleDateFormat("yyyy.MM.dd", java.util.Locale.KOREA).format(day.getTime());
    }

    /**
     * Whether a care insurance no longer fits the device: its release price lies outside the
     * insurance's bounds. Other items always fit.
     */
    public static boolean isNotApplicable(DetailItem item, int releasePrice, int planFee, String series) {
        if (!(item instanceof InsuranceParcelable)) {
            return false;
        }
        InsuranceParcelable insurance = (InsuranceParcelable) item;
        return (insurance.getReleasePriceMore() > 0 && releasePrice < insurance.getReleasePriceMore())
                || (insurance.getReleasePriceLess() > 0 && releasePrice > insurance.getReleasePriceLess());
    }
}
