// Stand-in for the maker's backend (see README): the paths the local server answers. Each legacy
// path is the value of a string resource in src/main/res/values/strings_server.xml; the "_app/"
// paths are those of data/network/api/ApiService.java. Every reply is computed from the store.
package stubs.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.server.LocalServer.Request;

final class Routes {
    interface Handler {
        Object handle(Request r);
    }

    /** A reply that is not JSON: a page or an image. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    final Accounts accounts;

    Routes(Store store) {
        this.store = store;
        this.accounts = new Accounts(store);
        accounts.register(this);
        content();
        catalog();
        storage();
        retrofit();
    }

    void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    Object handle(Request r) {
        Handler handler = routes.get(r.path);
        if (handler != null) return absolute(handler.handle(r), r.base);
        if (r.path.startsWith("web/")) return page(r);
        // The guidebook tabs' main images live under UPLOAD/.
        if (r.path.startsWith("img/") || r.path.startsWith("UPLOAD/")) return image(r.path);
        return null;
    }

    /** The seed's image paths ("img/...") become URLs on the address that the request reached. */
    static Object absolute(Object value, String base) {
        if (value instanceof String && ((String) value).startsWith("img/")) return base + value;
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) copy.add(absolute(item, base));
            return copy;
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(k, absolute(v, base)));
            return copy;
        }
        return value;
    }

    // region Replies

    static Map<String, Object> reply(boolean ok, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", ok ? "Y" : "N");
        reply.put("message", message);
        return reply;
    }

    static Map<String, Object> ok(String message) {
        return reply(true, message);
    }

    static Map<String, Object> fail(String message) {
        return reply(false, message);
    }

    /** result, message, LIST (one page of the rows) and TOTAL_COUNT (all of them). */
    static Map<String, Object> listReply(List<Map<String, Object>> rows, Request r) {
        Map<String, Object> reply = reply(!rows.isEmpty(), rows.isEmpty() ? "조회된 내용이 없습니다." : "");
        reply.put("LIST", new ArrayList<>(Store.page(rows, r.params)));
        reply.put("TOTAL_COUNT", rows.size());
        return reply;
    }

    /** The first row's fields at the top level, and again under DATA and LIST. */
    static Map<String, Object> viewReply(List<Map<String, Object>> rows) {
        if (rows.isEmpty()) return fail("조회된 내용이 없습니다.");
        Map<String, Object> reply = new LinkedHashMap<>(rows.get(0));
        reply.putAll(ok(""));
        reply.put("DATA", rows.get(0));
        reply.put("LIST", rows);
        return reply;
    }

    // endregion

    // region Family helpers: list, view, save, delete, sort, log

    /** Registers list(table) for each pair of path and table. */
    private void lists(String... pathsAndTables) {
        for (int i = 0; i < pathsAndTables.length; i += 2) on(pathsAndTables[i], list(pathsAndTables[i + 1]));
    }

    Handler list(String table) {
        return r -> listReply(store.find(table, r.params), r);
    }

    /** The request's fields with one field named as the table's column. */
    static Map<String, String> renamed(Map<String, String> params, String field, String column) {
        Map<String, String> filter = new HashMap<>(params);
        String value = filter.remove(field);
        if (value != null) filter.put(column, value);
        return filter;
    }

    Handler view(String table) {
        return r -> viewReply(store.find(table, r.params));
    }

    Handler save(String table, String idKey) {
        return r -> {
            Map<String, Object> row = store.put(table, idKey, r.params);
            Map<String, Object> reply = ok(Store.str(row, idKey));
            reply.put(idKey, row.get(idKey));
            reply.put("DATA", row);
            return reply;
        };
    }

    /**
     * Deletes the owner's rows whose ids the request lists (in the id field or any "..._arr"
     * field), or all of the owner's rows when it lists none and all is set.
     */
    Handler delete(String table, String idKey, boolean all) {
        return r -> {
            List<String> ids = ids(r, idKey);
            Map<String, String> owner = owner(r);
            if (ids.isEmpty() && !all) return fail("삭제할 항목을 선택해주세요.");
            int removed = store.delete(table, row -> Store.accepts(row, owner)
                    && (ids.isEmpty() || ids.contains(Store.str(row, idKey))));
            return reply(removed > 0, removed + "건이 삭제되었습니다.");
        };
    }

    /** Gives the listed rows the sort order of the matching entries of sort_arr. */
    Handler sort(String table, String idKey) {
        return r -> {
            List<String> ids = ids(r, idKey);
            String[] order = r.get("sort_arr").split("\\s*,\\s*");
            for (int i = 0; i < ids.size(); i++) {
                Map<String, String> fields = new HashMap<>();
                fields.put(idKey, ids.get(i));
                fields.put("sort", i < order.length && !order[i].isEmpty() ? order[i] : String.valueOf(i + 1));
                if (store.byId(table, idKey, ids.get(i)) != null) store.put(table, idKey, fields);
            }
            return ok("순서가 저장되었습니다.");
        };
    }

    /** Appends the request to a log table and answers with the count of matching entries. */
    Handler log(String table) {
        return r -> {
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            fields.put("path", r.path);
            fields.put("log_date", LocalDate.now().toString());
            store.put(table, "log_idx", fields);
            Map<String, Object> reply = ok("");
            reply.put("COUNT", store.find(table, Map.of("path", r.path)).size());
            return reply;
        };
    }

    private static List<String> ids(Request r, String idKey) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if ((k.equals(idKey.toLowerCase(Locale.ROOT)) || k.endsWith("_arr") && !k.startsWith("sort")) && !e.getValue().isEmpty()) {
                // A list may come as a JSON array: ["AB12","CD34"].
                for (String id : e.getValue().replaceAll("[\\[\\]\"]", "").split("[,|]")) if (!id.trim().isEmpty()) ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The request's member fields (those ending in m_idx), which limit writes to that member's rows. */
    private static Map<String, String> owner(Request r) {
        Map<String, String> owner = new HashMap<>();
        r.params.forEach((k, v) -> {
            if (k.toLowerCase(Locale.ROOT).endsWith("m_idx")) owner.put(k, v);
        });
        return owner;
    }

    // endregion

    // region Legacy content: notices, terms, version, pay links, pages and images

    private void content() {
        lists("notice/list", "notices",
                "notice/mobile", "mobile_notices",
                "notice/cable", "cable_notices",
                "notice/coupon", "coupon_notices",
                "notice/important", "important_notices");
        on("notice/server", view("server_notices"));
        on("notice/main", r -> {
            // The word of the day.
            List<Map<String, Object>> words = store.rows("main_words");
            return viewReply(words.isEmpty() ? words : List.of(words.get(LocalDate.now().getDayOfYear() % words.size())));
        });
        on("terms/agreement", view("agreement_terms"));
        // Address search: rows whose ad_address contains the keyword, with their district names.
        on("address/search", list("addresses"));
        on("app/version", r -> {
            Map<String, Object> reply = ok("");
            reply.put("NOW_VERSION", Store.str(store.settings, "app_version"));
            return reply;
        });
        Handler payUrl = r -> {
            Map<String, Object> reply = ok("");
            reply.put("SUB_URL", r.base + "web/payment");
            return reply;
        };
        on("pay/url", payUrl);
        on("pay/update_url", payUrl);
        on("pay/etc_url", payUrl);
        on("carrier/links", list("carriers"));
        on("welfare/list", list("welfare_discounts"));
        for (String kind : new String[] {"card", "form", "guide"}) on("image/" + kind, view("images"));
        on("point_park/images", r -> {
            List<Map<String, Object>> rows = store.find("point_park", r.params);
            Map<String, Object> reply = reply(!rows.isEmpty(), rows.isEmpty() ? "등록된 이미지가 없습니다." : "");
            List<Object> images = new ArrayList<>();
            for (Map<String, Object> row : rows) images.add(row.get("PPD_img_path"));
            reply.put("LIST", images);
            reply.put("URL", rows.isEmpty() ? "" : rows.get(0).get("PPD_link"));
            return reply;
        });
        for (String log : new String[] {"form_name", "reset", "status", "error", "warning", "ok", "confirm", "close", "count"}) {
            on("log/" + log, log("logs"));
        }
    }

    /** A page of the seed's pages table, or 404. */
    private Object page(Request r) {
        Map<String, Object> row = store.byId("pages", "path", r.path.substring(4));
        if (row == null) return null;
        String html = "<!doctype html><meta charset=\"utf-8\"><title>" + row.get("title") + "</title><h1>"
                + row.get("title") + "</h1><p>" + row.get("body") + "</p>";
        return new Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A placeholder image: one solid colour that the image's path picks. */
    static Raw image(String path) {
        if (path.endsWith(".pdf")) return blankForm();
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        float hue = (path.hashCode() & 0xffff) / 65535f;
        var g = image.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Raw(out.toByteArray(), "image/png");
    }

    /** A form's file: one blank A4 page, which the app fills in and prints. */
    static Raw blankForm() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << >> >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Raw(pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII), "application/pdf");
    }

    // endregion

    // region Legacy catalogue: makers, phones, plans, subsidies, promotions, coupons, search

    private void catalog() {
        on("maker/list", list("makers"));
        on("maker/list_all", list("makers"));
        on("maker/tablet_list", r -> {
            Map<String, String> filter = new HashMap<>(r.params);
            filter.put("MK_tablet", "Y");
            return listReply(store.find("makers", filter), r);
        });
        on("phone/list", phones());
        // A carrier that does not sell the spec's phone answers without LIST: the app's parser takes
        // any LIST as found, and its callers tell the user the carrier has no such phone.
        on("phone/by_spec", r -> {
            Map<String, Object> reply = (Map<String, Object>) phones().handle(r);
            return "Y".equals(reply.get("result")) ? reply : fail((String) reply.get("message"));
        });
        on("phone/spec", this::phoneSpec);
        on("plan/groups", list("plan_groups"));
        on("plan/list", plansWithSubsidy());
        on("plan/list_plain", list("plans"));
        on("plan/view", plansWithSubsidy());
        on("plan/view_plain", list("plans"));
        on("plan/detail", view("plans"));
        on("bundle/list", list("bundle_products"));
        on("bundle/view", view("bundle_products"));
        lists("promotion/mobile", "mobile_promotions",
                "promotion/cable", "cable_promotions",
                "option/join", "join_options",
                "option/usim", "usim_options",
                "life/list", "life_products");
        on("life/detail", r -> {
            // The detail parser reads LIST as one object.
            List<Map<String, Object>> rows = store.find("life_products", r.params);
            Map<String, Object> reply = viewReply(rows);
            if (!rows.isEmpty()) reply.put("LIST", rows.get(0));
            return reply;
        });
        on("life/check", view("life_products"));
        for (String kind : new String[] {"gongsi", "list", "detail"}) on("history/" + kind, list("subsidy_history"));
        // The release-price changes, newest first as the subsidy history is read: a subsidy record
        // that keeps the price before it is no change of the release price.
        on("history/factory_price", r -> {
            List<Map<String, Object>> rows = new ArrayList<>(store.find("subsidy_history", r.params));
            rows.sort(Comparator.comparing((Map<String, Object> row) -> Store.str(row, "CH_chulgo_date")));
            List<Map<String, Object>> changes = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                if (changes.isEmpty() || !Store.str(changes.get(0), "CH_factory_price").equals(Store.str(row, "CH_factory_price"))) changes.add(0, row);
            }
            return listReply(changes, r);
        });
        // The term a consultation's insurance or add-on service must be kept, by kp_idx.
        on("history/detail", list("keep_terms"));
        for (String kind : new String[] {"", "life/", "print/", "penalty/", "esim/"}) {
            on("coupon/" + kind + "category", list("coupon_categories"));
            on("coupon/" + kind + "all", list("coupons"));
        }
        for (String kind : new String[] {"category", "trade_in", "dual", "popular"}) on("cable_product/" + kind, list("cable_products"));
        for (String kind : new String[] {"popular", "mobile"}) on("ranking/" + kind, list("rankings"));
        // The home screen's banners (MainKind): the list, and one banner by its title.
        for (String kind : new String[] {"main", "main_detail"}) on("ranking/" + kind, list("main_banners"));
        on("ranking/count", log("logs"));
        for (String kind : new String[] {"list", "view", "extra", "extra_full"}) on("insurance/" + kind, list("insurance"));
        on("insurance/category", categories("insurance", "SIC_name"));
        for (String kind : new String[] {"category", "list", "view"}) on("addon/" + kind, list("addons"));
        // The consultation asks for one insurance by ins_idx (its excluded coverage by extra_idx)
        // and one add-on service by es_idx.
        on("insurance/view", r -> listReply(store.find("insurance", renamed(r.params, "ins_idx", "SI_idx")), r));
        on("insurance/extra", r -> listReply(store.find("insurance", renamed(r.params, "extra_idx", "SI_idx")), r));
        on("addon/view", r -> listReply(store.find("addons", renamed(r.params, "es_idx", "AD_idx")), r));
        for (String kind : new String[] {"group", "auto", "list", "option_group", "option_auto", "option_list"}) {
            // The carrier's wireless (무선) or wired (유선) forms, as type asks (in FM_line: a column
            // named type would take fd_pay_type too); a payment request form is asked for by its
            // kind, at form/blank.
            on("form/" + kind, r -> {
                List<Map<String, Object>> rows = new ArrayList<>(store.find("forms", renamed(r.params, "type", "FM_line")));
                rows.removeIf(row -> "RECEIPT".equals(Store.str(row, "FM_type")));
                return listReply(rows, r);
            });
        }
        on("form/blank", list("forms"));
        for (String kind : new String[] {"add", "add_load", "telecom"}) on("print_form/" + kind, list("forms"));
        // The best seller of each carrier, in the order of the main screen's carrier icons (KT, SKT, LG U+).
        on("print_form/all", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String carrier : new String[] {"2", "1", "3"}) {
                Map<String, Object> best = null;
                for (Map<String, Object> row : store.find("rankings", Map.of("tk_idx", carrier))) {
                    if (best == null || Store.parse(Store.str(row, "RK_rank"), 0) < Store.parse(Store.str(best, "RK_rank"), 0)) best = row;
                }
                if (best != null) rows.add(best);
            }
            return listReply(rows, r);
        });
        on("search/phones", this::search);
        on("search/plans", r -> store.find("plan_pairs", r.params));
        // The DIY plan picker's lookup: a carrier's custom plans by voice, data and messages.
        on("custom/list", list("custom_plans"));
        on("footer/list", list("notices"));
    }

    /** A phone's spec sheet (the spec that ps_idx names) with its colour images and option numbers. */
    private Object phoneSpec(Request r) {
        List<Map<String, Object>> specs = store.find("specs", r.params);
        if (specs.isEmpty()) return fail("조회된 내용이 없습니다.");
        Map<String, Object> spec = specs.get(0);
        Map<String, String> bySpec = Map.of("PS_idx", Store.str(spec, "PS_idx"));
        Map<String, Object> reply = ok("");
        reply.put("PHONE_SPEC", spec);
        reply.put("PHONE_IMG", store.find("phone_images", bySpec));
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> option : store.find("phone_options", bySpec)) options.add(option.get("PO_num"));
        reply.put("PHONE_OPTION_NUM", options);
        return reply;
    }

    /**
     * Plans of a carrier, each with the subsidy its model (md_model) gets on it, when one is asked
     * for; a plan on which the model gets none (or a md_model that names no device) has no subsidy.
     */
    private Handler plansWithSubsidy() {
        return r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, String> planFilter = new HashMap<>(r.params);
            planFilter.remove("md_model");
            for (Map<String, Object> plan : store.find("plans", planFilter)) {
                Map<String, Object> row = new LinkedHashMap<>(plan);
                Map<String, String> key = new HashMap<>();
                key.put("tk_idx", Store.str(plan, "tk_idx"));
                key.put("P_idx", Store.str(plan, "P_idx"));
                key.put("MD_model", r.get("md_model"));
                List<Map<String, Object>> subsidy = store.find("subsidies", key);
                if (!subsidy.isEmpty()) row.putAll(subsidy.get(0));
                else for (String none : new String[] {"TD_open_subsidy", "MD_gongsi_date"}) row.put(none, "");
                rows.add(row);
            }
            return listReply(rows, r);
        };
    }

    /**
     * Custom search: for each carrier of TK_IDX_ARR, the phones of the makers named in MAKER_ARR, each
     * paired with the carrier's plans named in PLAN_ARR (4G) and PLAN_5G_ARR (5G).
     */
    private Object search(Request r) {
        List<Object> carriers = new ArrayList<>();
        for (String tk : r.get("TK_IDX_ARR").split("\\s*,\\s*")) {
            if (tk.isEmpty()) continue;
            List<Object> byMaker = new ArrayList<>();
            for (String maker : r.get("MAKER_ARR").split("\\s*,\\s*")) {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> phone : store.find("phones", Map.of("tk_idx", tk, "MK_name", maker))) {
                    boolean is5g = "5G".equals(Store.str(phone, "MD_type"));
                    for (Map<String, Object> plan : store.find("plans", Map.of("tk_idx", tk, "P_idx", r.get(is5g ? "PLAN_5G_ARR" : "PLAN_ARR")))) {
                        Map<String, Object> row = new LinkedHashMap<>(phone);
                        row.putAll(plan);
                        // The support the phone gets on the plan, as the plan views give it.
                        List<Map<String, Object>> subsidy = store.find("subsidies", Map.of("tk_idx", tk, "MD_idx", Store.str(phone, "MD_idx"), "P_idx", Store.str(plan, "P_idx")));
                        if (!subsidy.isEmpty()) row.putAll(subsidy.get(0));
                        rows.add(row);
                    }
                }
                byMaker.add(rows);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("tk_idx", tk);
            entry.put("LIST", byMaker);
            carriers.add(entry);
        }
        Map<String, Object> reply = ok("");
        reply.put("LIST", carriers);
        return reply;
    }

    // endregion

    // region Legacy storage: consultations, presets, plan settings, print settings, coupons, phrases

    /** One family of stored records under a field prefix: list, view, save, modify, delete, delete all. */
    private void records(String path, String table, String prefix) {
        String id = prefix + "_idx";
        on(path + "/list", list(table));
        on(path + "/view", view(table));
        on(path + "/save", save(table, id));
        on(path + "/modify", save(table, id));
        on(path + "/overwrite", list(table));
        on(path + "/delete", delete(table, id, false));
        on(path + "/delete_all", delete(table, id, true));
        on(path + "/sort", sort(table, id));
    }

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Stored records with every field the app reads back: the server keeps each record with all its
     * columns, so fields the client never sent read as empty ("0" for the counts that preset lists
     * read as numbers). A device record's list row also names its device (the spec name it was
     * saved with, _data_7) and its plan (looked up by the plan index it was saved with, _data_33),
     * null when it has none.
     */
    private List<Map<String, Object>> filled(List<Map<String, Object>> rows, String prefix) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (String key : new String[] {"_idx", "_m_idx", "_order", "_regdate", "_data_img", "_data_img_path", "_data_sign", "_data_sign_path"}) {
                copy.put(prefix + key, "");
            }
            for (int i = 1; i <= 261; i++) copy.put(prefix + "_data_" + i, "");
            for (int i : new int[] {24, 125, 240}) copy.put(prefix + "_data_" + i, "0");
            copy.putAll(row);
            if (prefix.equals("BMC") || prefix.equals("ds")) {
                String device = Store.str(copy, prefix + "_data_7");
                Map<String, Object> plan = store.byId("plans", "P_idx", Store.str(copy, prefix + "_data_33"));
                copy.putIfAbsent("PS_name", device.isEmpty() ? null : device);
                copy.putIfAbsent("P_plan_name", plan == null ? null : plan.get("P_plan_name"));
            }
            out.add(copy);
        }
        return out;
    }

    /** Consultations and presets: records whose replies carry all their fields, the count and the save time. */
    private void consultRecords(String path, String table, String prefix) {
        records(path, table, prefix);
        String id = prefix + "_idx";
        on(path + "/list", r -> {
            Map<String, Object> reply = listReply(filled(store.find(table, r.params), prefix), r);
            reply.put("COUNT", String.valueOf(reply.get("TOTAL_COUNT")));
            return reply;
        });
        on(path + "/view", r -> viewReply(filled(store.find(table, r.params), prefix)));
        // The records already saved under the request's name; no list at all when there are none.
        on(path + "/overwrite", r -> {
            List<Map<String, Object>> rows = filled(store.find(table, r.params), prefix);
            return rows.isEmpty() ? fail("저장된 데이터가 없습니다.") : listReply(rows, r);
        });
        on(path + "/save", r -> {
            // A new record is stamped with the time it was saved.
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            if (fields.getOrDefault(id, "").isEmpty()) fields.put(prefix + "_regdate", LocalDateTime.now().format(STAMP));
            return save(table, id).handle(new Request(r.path, fields, r.base));
        });
    }

    private void storage() {
        consultRecords("consult/mobile", "consultations", "ds");
        consultRecords("consult/cable", "cable_consultations", "cb");
        consultRecords("preset/mobile", "presets", "BMC");
        consultRecords("preset/cable", "cable_presets", "BMCC");
        records("plan_setting", "plan_settings", "MCDP");
        on("plan_setting/save", r -> {
            // One setting per member and carrier: saving again replaces it.
            List<Map<String, Object>> old = store.find("plan_settings", r.params);
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            if (!old.isEmpty() && !r.get("MCDP_m_idx").isEmpty()) fields.put("MCDP_idx", Store.str(old.get(0), "MCDP_idx"));
            return save("plan_settings", "MCDP_idx").handle(new Request(r.path, fields, r.base));
        });
        on("plan_setting/load", list("plan_settings"));
        records("print_setting", "print_settings", "FPT");
        on("print_setting/view", r -> viewReply(store.find("print_settings", Map.of("m_idx", r.get("m_idx")))));
        records("member_coupon", "member_coupons", "CP");
        on("member_coupon/use", r -> {
            List<String> ids = ids(r, "CP_idx");
            int used = 0;
            for (String idx : ids) {
                // Only the member's own coupon, and only once.
                Map<String, Object> coupon = store.byId("member_coupons", "CP_idx", idx);
                if (coupon == null || !Store.str(coupon, "CP_m_idx").equals(r.get("m_idx")) || Store.str(coupon, "CP_used").equals("Y")) continue;
                Map<String, String> fields = new HashMap<>(Map.of("CP_idx", idx, "CP_used", "Y", "CP_use_date", LocalDate.now().toString()));
                store.put("member_coupons", "CP_idx", fields);
                used++;
            }
            return used > 0 ? ok(used + "장의 쿠폰을 사용했습니다.") : fail("사용할 수 없는 쿠폰입니다. (이미 사용했거나 다른 회원의 쿠폰)");
        });
        on("member_coupon/gift", r -> {
            Map<String, Object> target = accounts.member("m_id", r.get("m_id"));
            if (target == null || r.get("CP_idx").isEmpty()) return fail("선물할 회원을 찾을 수 없습니다.");
            Map<String, String> fields = new HashMap<>(Map.of("CP_idx", r.get("CP_idx"), "CP_m_idx", Store.str(target, "m_idx")));
            store.put("member_coupons", "CP_idx", fields);
            return ok("쿠폰을 선물했습니다.");
        });
        // The member's saved items of a list (favourite plans): the list, and saving or removing one.
        on("phrase/list", list("favorites"));
        on("phrase/insert", r -> {
            store.delete("favorites", row -> Store.accepts(row, r.params));
            store.put("favorites", "CI_idx", r.params);
            return ok("");
        });
        on("phrase/delete", r -> {
            int removed = store.delete("favorites", row -> Store.accepts(row, r.params));
            return reply(removed > 0, removed > 0 ? "" : "삭제할 항목이 없습니다.");
        });
    }

    // endregion

    // region Retrofit paths of ApiService

    private void retrofit() {
        String a = "_app/";
        on(a + "bookMarker/modeListBookMarker", list("bookmarks"));
        on(a + "bookMarker/modeSaveBookMarker", save("bookmarks", "BM_idx"));
        on(a + "bookMarker/modeDeleteBookMarker", r -> {
            int removed = store.delete("bookmarks", row -> Store.accepts(row, r.params));
            return reply(removed > 0, removed + "건이 삭제되었습니다.");
        });
        lists(a + "phoneSpec/modeListPhoneMaker", "makers",
                a + "mobile/modeListMobileMaker", "makers",
                a + "PhoneSeries/modeListPhoneSeries", "specs",
                a + "PhoneSpec/modeListMobileSpec", "specs");
        on(a + "mobile/modeListMobile_trend", phones());
        on(a + "phoneSpec/modeDetailData", this::phoneSpec);
        on(a + "mobile/modeDetailData", phones());
        on(a + "mobile/modeGetModelBySpecIdx", phones());
        on(a + "mobile/modeListMobileEvent", list("events"));
        on(a + "mobile/modeDetailMobileEvent", view("events"));
        on(a + "analyticeSaleTelecom/modeAnalyticeTelecom", ranking(false));
        on(a + "analyticeSaleTelecom/modeAnalyticeTelecomAll", ranking(true));
        storageFamily(a + "consultingStorage/", "consultations", "ds");
        storageFamily(a + "consultingStorage_cable/", "cable_consultations", "cb");
        new SupportChanges(store).register(this, a + "ChulGongHistory/");
        lists(a + "ChulGongHistory/modeGongsiWordsData", "gongsi_words",
                a + "mobileCustomDataPlan/modeListDataPlanOnce", "plans",
                a + "FaQuestion/modeListFaQuestion", "faq");
        on(a + "ObvaviaQna/modeListQnaData", r -> {
            Map<String, String> filter = new HashMap<>(r.params);
            // kind names the field the keyword is looked for in: NAME (writer), TITLE or CONTENT.
            String field = Map.of("NAME", "EQ_writer", "CONTENT", "EQ_content").getOrDefault(String.valueOf(filter.remove("kind")), "EQ_title");
            filter.put(field, filter.remove("keyword"));
            return listReply(store.find("qna", filter), r);
        });
        on(a + "ObvaviaQna/modeDetailQnaData", view("qna"));
        on(a + "ObvaviaQna/modeAddQnaData", r -> {
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            fields.put("EQ_regdate", LocalDate.now().toString());
            return save("qna", "EQ_idx").handle(new Request(r.path, fields, r.base));
        });
        on(a + "ObvaviaQna/modeDeleteQnaData", delete("qna", "EQ_idx", false));
        lists(a + "ObvaviaQna/modeListFreqData", "faq",
                a + "BannerManagerMobile/modeBannerByIdx", "banners",
                a + "BannerManagerMobile/modeBannerImg", "banners");
        on(a + "BannerManagerMobile/modeBannerAddCnt", r -> {
            List<Map<String, Object>> rows = store.find("banners", r.params);
            if (rows.isEmpty()) return fail("배너를 찾을 수 없습니다.");
            Map<String, Object> banner = rows.get(0);
            int count = Store.parse(Store.str(banner, "BN_cnt"), 0) + 1;
            store.put("banners", "BN_idx", new HashMap<>(Map.of("BN_idx", Store.str(banner, "BN_idx"), "BN_cnt", String.valueOf(count))));
            Map<String, Object> reply = ok("");
            reply.put("BN_cnt", count);
            return reply;
        });
        on(a + "ObvaviaImages/modeObvaviaDetailImageData", list("signup_images"));
        on(a + "ObvaviaTerms/modeListTermsData", list("terms"));
        for (String guide : new String[] {"popupGuide_transmission/modeListTranmissionGuide_new", "popupGuide_appUse/modeListAppUseGuide_new",
                "PopupGuide_appShow/modeAppshow", "PopupGuide_etc_Guide/modeListEtcGuide_new",
                "PopupGuide_serviceJoin/modeListServiceJoinGuide_new", "appPreviewData/modeListAppPreviewData_new"}) {
            String kind = guide.substring(0, guide.indexOf('/'));
            on(a + guide, r -> listReply(store.find("guides", Map.of("GD_kind", kind)), r));
        }
        on(a + "PopupInstallmentPenalty/modeListCategory", categories("installment_penalties", "PIPD_category"));
        on(a + "PopupInstallmentPenalty/modeListInstallmentPenalty", list("installment_penalties"));
        on(a + "popupDaemyeong/modeListCategory", list("daemyeong"));
        on(a + "PopupDaemyeong/modeDetailData", view("daemyeong"));
        on(a + "popupMore/modeListCategory", list("more_presets"));
        on(a + "popupMore/modeDetailData", list("more_presets"));
        on(a + "popupPrintHelp/modeListCategory", categories("print_help", "ui_category"));
        on(a + "popupPrintHelp/modeListPrintHelp", list("print_help"));
        on(a + "PopupDualNumber/modeListCategory", list("dual_numbers"));
        on(a + "PopupDualNumber/modeDetailData", view("dual_numbers"));
        on(a + "insurance/modeListCategory", categories("insurance", "SIC_name"));
        on(a + "insurance/modeListInsurance", list("insurance"));
        on(a + "CaldeLix/modeListCategory", categories("care_plans", "SIC_name"));
        on(a + "CaldeLix/modeListInsurance", list("care_plans"));
        on(a + "CaldeLix/modeDetailData", view("care_plans"));
        on(a + "CaldeLix/modeDetailGuideData", list("care_guides"));
        on(a + "DiscountCardBookMarker/modeListData", list("card_bookmarks"));
        on(a + "discountCardBookMarker/modeDeleteOrSaveData", r -> {
            // A second save of the same card for the same member removes the bookmark.
            int removed = store.delete("card_bookmarks", row -> Store.accepts(row, r.params));
            if (removed > 0) return ok("DELETE");
            store.put("card_bookmarks", "DBM_idx", r.params);
            return ok("SAVE");
        });
        on(a + "discountCard/modeListDiscountCard", list("discount_cards"));
        on(a + "discountCard/modeDetailData", view("discount_cards"));
        lists(a + "discountCard/modeListSelectDiscountCard", "discount_cards",
                a + "CardList/modeCardList", "discount_cards",
                a + "pointPark/modePointPark", "point_park",
                a + "SupportAmount/modeDetailData", "subsidies");
        on(a + "StoreCode/modeSaveStoreCode", storeCode());
        on(a + "StoreCode/modeUpdateStoreCode", storeCode());
        on(a + "StoreCode/modeListStoreCode", list("store_codes"));
        on(a + "ObvaviaConsultJoin/modeAddConsultData", save("signup_consults", "OC_idx"));
        on(a + "ObvaviaConsultJoin/modeAddJoinData", save("signup_joins", "OJ_idx"));
        on(a + "ObvaviaConsultJoin/modeCheckJoinData", r -> {
            List<Map<String, Object>> rows = store.find("signup_joins", Map.of("E_m_id", r.get("E_m_id")));
            return reply(rows.isEmpty(), rows.isEmpty() ? "" : "이미 신청한 내역이 있습니다.");
        });
        on(a + "customer/modeWriteInquiry", r -> {
            if (r.get("IQ_content").isEmpty()) return fail("내용을 입력해주세요.");
            @SuppressWarnings("unchecked")
            Map<String, Object> reply = (Map<String, Object>) save("inquiries", "IQ_idx").handle(r);
            reply.put("message", "문의가 접수되었습니다.");
            return reply;
        });
        on(a + "MobileCustomSetup/modeListDataSetup", list("data_setups"));
        on(a + "MobileCustomSetup/modeListDataSetupOnce", list("data_setups"));
        on(a + "MobileCustomSetup/modeSaveDataSetup", r -> {
            List<Map<String, Object>> old = store.find("data_setups", Map.of("MCS_m_idx", r.get("MCS_m_idx"), "MCS_tk_idx", r.get("MCS_tk_idx")));
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            if (!old.isEmpty()) fields.put("MCS_idx", Store.str(old.get(0), "MCS_idx"));
            return save("data_setups", "MCS_idx").handle(new Request(r.path, fields, r.base));
        });
        on(a + "plan/modeDetailData_mobile", plansWithSubsidy());
        on(a + "textBaustein/modeTextBau", list("phrases"));
        on(a + "textBaustein/modeAddTextBau", save("phrases", "t_idx"));
        on(a + "textBaustein/modeEditTextBau", r -> store.byId("phrases", "t_idx", r.get("t_idx")) == null
                ? fail("문구를 찾을 수 없습니다.") : save("phrases", "t_idx").handle(r));
        on(a + "textBaustein/modeDelTextBau", delete("phrases", "t_idx", false));
        on(a + "textBaustein/modeEditSort", r -> {
            Map<String, String> fields = new HashMap<>(r.params);
            fields.put("sort_arr", r.get("t_sort_arr"));
            return sort("phrases", "t_idx").handle(new Request(r.path, fields, r.base));
        });
    }

    /**
     * The sales ranking over a period (DAY_TYPE): of the carrier that etong names, by its ranks, or
     * of all carriers, by sales. Each row carries its phone, the carrier's first plan of the phone's
     * network type with its prices, the phone's subsidy on that plan ("" when none) and its image.
     */
    private Handler ranking(boolean all) {
        return r -> {
            Map<String, String> filter = new HashMap<>(Map.of("DAY_TYPE", r.get("DAY_TYPE")));
            if (!all) {
                String tk = null;
                for (Map<String, Object> carrier : store.rows("carriers")) {
                    if (Store.str(carrier, "TK_etong").equalsIgnoreCase(r.get("etong"))) tk = Store.str(carrier, "tk_idx");
                }
                if (tk == null) return listReply(List.of(), r);
                filter.put("tk_idx", tk);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> rank : store.find("rankings", filter)) {
                Map<String, Object> row = new LinkedHashMap<>(rank);
                String tk = Store.str(rank, "tk_idx");
                Map<String, Object> phone = store.byId("phones", "MD_idx", Store.str(rank, "MD_idx"));
                if (phone != null) {
                    for (String key : new String[] {"PS_idx", "MD_type", "MD_release_price"}) row.put(key, phone.get(key));
                    Map<String, Object> plan = firstPlan(tk, phone);
                    if (plan != null) {
                        for (String key : new String[] {"P_idx", "P_plan_name", "P_plan_price", "P_plan_price_choice25"}) row.put(key, plan.get(key));
                        List<Map<String, Object>> subsidy = store.find("subsidies",
                                Map.of("tk_idx", tk, "MD_idx", Store.str(phone, "MD_idx"), "P_idx", Store.str(plan, "P_idx")));
                        row.put("TD_open_subsidy", subsidy.isEmpty() ? "" : subsidy.get(0).get("TD_open_subsidy"));
                    }
                    List<Map<String, Object>> images = store.find("phone_images", Map.of("PS_idx", Store.str(phone, "PS_idx")));
                    row.put("PI_path", images.isEmpty() ? "" : images.get(0).get("PI_path"));
                }
                rows.add(row);
            }
            rows.sort(all ? Comparator.comparingInt((Map<String, Object> row) -> -Store.parse(Store.str(row, "RK_count"), 0))
                    : Comparator.comparingInt((Map<String, Object> row) -> Store.parse(Store.str(row, "RK_rank"), 0)));
            return listReply(rows, r);
        };
    }

    /** The carrier's first plan (by P_order) of the phone's network type; null when it has none. */
    private Map<String, Object> firstPlan(String tk, Map<String, Object> phone) {
        Map<String, Object> plan = null;
        for (Map<String, Object> p : store.find("plans", Map.of("tk_idx", tk))) {
            if (!Store.str(p, "P_type").equals(Store.str(phone, "MD_type"))) continue;
            if (plan == null || Store.parse(Store.str(p, "P_order"), 0) < Store.parse(Store.str(plan, "P_order"), 0)) plan = p;
        }
        return plan;
    }

    /** Phones; asked for by a carrier (tk_idx), each names that carrier's first plan of its network type as its default plan. */
    private Handler phones() {
        return r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> phone : store.find("phones", r.params)) {
                Map<String, Object> row = new LinkedHashMap<>(phone);
                Map<String, Object> plan = r.get("tk_idx").isEmpty() ? null : firstPlan(r.get("tk_idx"), phone);
                if (plan != null) row.put("p_defaultPlan_idx", plan.get("P_idx"));
                rows.add(row);
            }
            return listReply(rows, r);
        };
    }

    private void storageFamily(String path, String table, String prefix) {
        on(path + "modeListStorage", list(table));
        on(path + "modeReplaceListStorage", list(table));
        on(path + "modeDeleteConsultingData", delete(table, prefix + "_idx", false));
        on(path + "modeDeleteAllConsultingData", delete(table, prefix + "_idx", true));
    }

    /** The distinct values of one column among the rows the request selects, as LIST rows. */
    private Handler categories(String table, String column) {
        return r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (Map<String, Object> row : store.find(table, r.params)) {
                String name = Store.str(row, column);
                if (seen.contains(name)) continue;
                seen.add(name);
                rows.add(new LinkedHashMap<>(Map.of(column, name)));
            }
            return listReply(rows, r);
        };
    }

    /** Saves a member's store code; a code that another member holds is refused. */
    private Handler storeCode() {
        return r -> {
            for (Map<String, Object> row : store.find("store_codes", Map.of("SC_code", r.get("SC_code")))) {
                if (Store.str(row, "SC_code").equals(r.get("SC_code")) && !Store.str(row, "SC_m_idx").equals(r.get("SC_m_idx"))) {
                    return fail("이미 등록된 매장 코드입니다.");
                }
            }
            List<Map<String, Object>> mine = store.find("store_codes", Map.of("SC_m_idx", r.get("SC_m_idx")));
            Map<String, String> fields = new LinkedHashMap<>(r.params);
            if (!mine.isEmpty()) fields.put("SC_idx", Store.str(mine.get(0), "SC_idx"));
            return save("store_codes", "SC_idx").handle(new Request(r.path, fields, r.base));
        };
    }

    // endregion
}
