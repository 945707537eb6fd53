// Stand-in for the maker's backend (see README): the support-price (subsidy) change lists of the
// "_app/ChulGongHistory/" paths, computed from the subsidy history rows of the store.
package stubs.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer.Request;

final class SupportChanges {
    /** The price of a change's "before" side when the device had no earlier row: not confirmable. */
    static final String UNCONFIRMED = "18";

    private final Store store;

    SupportChanges(Store store) {
        this.store = store;
    }

    void register(Routes routes, String prefix) {
        routes.on(prefix + "modeChulGongEntireList", r -> withNotice(Routes.listReply(find(r), r)));
        routes.on(prefix + "modeChulGongEntireList_part", r -> Routes.listReply(find(r), r));
        routes.on(prefix + "modeChulGongListSelectData", r -> Routes.listReply(find(r), r));
        routes.on(prefix + "modeChulGongDtls", r -> Routes.listReply(find(r), r));
    }

    /**
     * Every change: each history row of a device on a carrier against that device's previous row
     * on the same carrier, joined with the device's spec and the row's plan. A device's first row
     * is a new release, its earlier prices unconfirmed.
     */
    List<Map<String, Object>> changes() {
        List<Map<String, Object>> rows = new ArrayList<>(store.rows("subsidy_history"));
        rows.sort(Comparator.comparing(row -> Store.str(row, "GH_gongsi_date")));
        Map<String, Map<String, Object>> phones = index("phones", "MD_idx");
        Map<String, Map<String, Object>> plans = index("plans", "P_idx");
        Map<String, Map<String, Object>> previous = new HashMap<>();
        List<Map<String, Object>> changes = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            String key = Store.str(row, "tk_idx") + "|" + Store.str(row, "MD_idx");
            Map<String, Object> before = previous.put(key, row);
            Map<String, Object> phone = phones.getOrDefault(Store.str(row, "MD_idx"), Map.of());
            Map<String, Object> change = new LinkedHashMap<>();
            change.put("CH_idx", String.valueOf(changes.size() + 1));
            change.put("tk_idx", Store.str(row, "tk_idx"));
            change.put("PS_idx", Store.str(phone, "PS_idx"));
            change.put("PS_name", Store.str(phone, "PS_name"));
            change.put("MK_name", Store.str(phone, "MK_name"));
            change.put("MD_idx", Store.str(row, "MD_idx"));
            change.put("MD_model", Store.str(row, "MD_model"));
            change.put("P_plan_name", Store.str(plans.getOrDefault(Store.str(row, "P_idx"), Map.of()), "P_plan_name"));
            change.put("chGhDate", Store.str(row, "GH_gongsi_date"));
            change.put("MD_release_date", Store.str(phone, "MD_release_date"));
            String chulgoDate = Store.str(row, "CH_chulgo_date");
            change.put("CH_chulgo_date", chulgoDate.isEmpty() ? Store.str(phone, "CH_chulgo_date") : chulgoDate);
            for (String price : new String[] {"GH_open_subsidy", "TH_open_subsidy", "CH_factory_price"}) {
                change.put(price + "_prev", before == null ? UNCONFIRMED : Store.str(before, price));
                change.put(price, Store.str(row, price));
            }
            change.put("is_new", before == null ? "Y" : "N");
            change.put("is_reservation", "NONE".equals(Store.str(phone, "MD_reservat")) || phone.isEmpty() ? "N" : "Y");
            changes.add(change);
        }
        return changes;
    }

    /**
     * The changes the request asks for: its fields filter as in the store (chGhDate a day, tk_idx
     * and ps_idx lists), start_date and end_date bound the day, and kind keeps only rises ("up"),
     * falls ("down"), factory-price cuts ("chulgo"), new releases ("new") or pre-orders ("reservation"),
     * comma-separated.
     * Newest first.
     */
    List<Map<String, Object>> find(Request r) {
        Map<String, String> filter = new HashMap<>(r.params);
        String start = orEmpty(filter.remove("start_date"));
        String end = orEmpty(filter.remove("end_date"));
        String kinds = orEmpty(filter.remove("kind"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> change : changes()) {
            String day = Store.str(change, "chGhDate");
            if (!Store.accepts(change, filter)) continue;
            if (!start.isEmpty() && day.compareTo(start) < 0 || !end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!kinds.isEmpty() && !ofKind(change, kinds)) continue;
            found.add(0, change);
        }
        return found;
    }

    private static boolean ofKind(Map<String, Object> change, String kinds) {
        long before = number(change, "GH_open_subsidy_prev");
        long now = number(change, "GH_open_subsidy");
        for (String kind : kinds.split("\\s*,\\s*")) {
            boolean isNew = "Y".equals(Store.str(change, "is_new"));
            if (kind.equals("new") && isNew
                    || kind.equals("up") && !isNew && now > before
                    || kind.equals("down") && !isNew && now < before
                    || kind.equals("chulgo") && !isNew && number(change, "CH_factory_price") < number(change, "CH_factory_price_prev")
                    || kind.equals("reservation") && "Y".equals(Store.str(change, "is_reservation"))) {
                return true;
            }
        }
        return false;
    }

    /** The day's notice for the staff (the first row of subsidy_notices) beside the list. */
    private Map<String, Object> withNotice(Map<String, Object> reply) {
        List<Map<String, Object>> notices = store.rows("subsidy_notices");
        if (!notices.isEmpty()) reply.putAll(notices.get(0));
        return reply;
    }

    private Map<String, Map<String, Object>> index(String table, String idKey) {
        Map<String, Map<String, Object>> byId = new HashMap<>();
        for (Map<String, Object> row : store.rows(table)) byId.put(Store.str(row, idKey), row);
        return byId;
    }

    private static long number(Map<String, Object> row, String key) {
        try {
            return Long.parseLong(Store.str(row, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
