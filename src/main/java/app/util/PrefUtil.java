package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and login, in one SharedPreferences file. Values are strings; flags
 * are "Y"/"N".
 */
public final class PrefUtil {
    private static final String FILE = "monkeysphone";
    private static final String KEY_MEMBER_INDEX = "mIdx";
    private static final String KEY_REGISTRATION_ID = "mRegi";
    private static final String KEY_PAID = "mPaid";
    /** What logout clears besides the member index. */
    private static final String[] LOGIN_KEYS = {"mPass", "mDeviceId", KEY_PAID, "mPayExpire"};
    private static final String[] USER_KEYS = {"mName", "mTelephone", "mPhone", "mAddress", "mCity",
            "mCity2", "mCity3"};

    private PrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** An unset key reads as "". */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getPref(Context context, String key) { return getString(context, key); }

    public static String getPref(Context context, String key, String defaultValue) { return getString(context, key, defaultValue); }

    public static String getPrefOrDefault(Context context, String key, String defaultValue) { return getString(context, key, defaultValue); }

    public static String getMemberIdx(Context context) { return getMemberIndex(context); }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The logged-in member's index, "" when nobody is logged in. */
    public static String getMemberIndex(Context context) {
        return getString(context, KEY_MEMBER_INDEX);
    }

    /** A successful login or join answers with the member index. */
    public static void saveLoginData(Context context, String memberIndex) {
        putString(context, KEY_MEMBER_INDEX, memberIndex);
    }

    /** The push registration token sent with login, join and profile requests. */
    /** The push registration token sent with login, join and profile requests. */
    public static String getRegistrationId(Context context) {
        return getString(context, KEY_REGISTRATION_ID);
    }

    /** The shop's own phone number, as its profile stores it. */
    public static String getPhoneNumber(Context context) {
        return getString(context, "mTelephone");
    }

    /** Set from the server's pay check only. */
    public static void setPayChecked(Context context, boolean paid) {
        putString(context, KEY_PAID, paid ? "Y" : "N");
    }

    public static void clearLoginData(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit().remove(KEY_MEMBER_INDEX);
        for (String key : LOGIN_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    public static void clearUserData(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** The maker chosen last; "" with the test flag off when none was chosen. */
    public static app.maker.Maker getDefaultMaker(Context context) {
        return new app.maker.Maker(getString(context, "mMaker"), "Y".equals(getString(context, "mMakerTest")));
    }

    public static void saveMaker(Context context, String makerName, boolean isTest) {
        prefs(context).edit().putString("mMaker", makerName).putString("mMakerTest", isTest ? "Y" : "N").apply();
    }

    /** The shop member's own name, as the profile stores it. */
    public static String getUserName(Context context) {
        return getString(context, "mName");
    }
}
