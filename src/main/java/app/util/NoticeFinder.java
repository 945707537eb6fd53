package app.util;

import java.util.List;
import java.util.Map;

import app.model.SubscriptionType;
import app.notice.Notice;

/**
 * Finds the notice for a device: the first notice row that names this device model, plan and join
 * type, where a row that names none of one of them holds for all. Null when none fits.
 */
public final class NoticeFinder {
    private NoticeFinder() {
    }

    public static Notice find(String model, String planCode, SubscriptionType type, List rows) {
        if (rows == null) {
            return null;
        }
        for (Object item : rows) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map row = (Map) item;
            if (fits(row, "md_model", model) && fits(row, "p_idx", planCode)
                    && fits(row, "np_join_type", type == null ? null : type.name())) {
                String text = String.valueOf(row.get("np_content"));
                return () -> text;
            }
        }
        return null;
    }

    private static boolean fits(Map row, String key, String value) {
        Object wanted = row.get(key);
        return wanted == null || StringUtils.isEmpty(wanted.toString()) || wanted.toString().equals(value);
    }
}
