/*
 * Each method forwards its arguments unchanged to the StringUtils method of the same name and
 * returns that result, so the two classes behave identically. The class holds no state.
 */
package app.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * The bundle and text helpers of StringUtils under the short name the detail flows call.
 */
public final class Utils {
    private Utils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    public static <T> T getSerializable(Bundle bundle, String key, Class<T> type) {
        return StringUtils.getSerializable(bundle, key, type);
    }

    public static <T> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        return StringUtils.getSerializableExtra(intent, key, type);
    }

    public static <T> T getParcelable(Bundle bundle, String key, Class<T> type) {
        return StringUtils.getParcelable(bundle, key, type);
    }

    /**
     * The return type is a plain Parcelable array whatever T is; type is only passed through.
     */
    public static <T> Parcelable[] getParcelableArray(Bundle bundle, String key, Class<T> type) {
        return StringUtils.getParcelableArray(bundle, key, type);
    }
}
