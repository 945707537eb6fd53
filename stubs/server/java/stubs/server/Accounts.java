// Stand-in for the maker's backend (see README): members, their devices, log-in and device-move
// codes, the PC-print account and the pay check of the local server.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer.Request;

final class Accounts {
    /** The member fields that the member view sends back, always present. */
    private static final String[] PROFILE = {"m_idx", "m_id", "m_name", "management_id", "m_hp", "m_hp2", "m_city",
            "m_city2", "m_city3", "m_address", "m_type_store", "m_type_agency", "m_type_online", "m_type_retail",
            "m_type_visit_store", "m_type_etc", "m_model", "m_deviceHp"};
    /** Fields a client may not set directly through a profile update. */
    private static final List<String> GUARDED = List.of("m_idx", "m_pass", "m_uuid", "m_pending_uuid", "m_logincode", "m_temp");

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    Accounts(Store store) {
        this.store = store;
    }

    void register(Routes routes) {
        routes.on("member/login", this::login);
        routes.on("member/login_check", this::login);
        routes.on("member/logout", r -> member("m_idx", r.get("m_idx")) == null ? Routes.fail("회원 정보가 없습니다.") : Routes.ok("로그아웃되었습니다."));
        routes.on("member/login_code", this::codeView);
        routes.on("member/login_code_edit", r -> newCode(r, r.get("m_logincode")));
        routes.on("member/login_code_new", r -> newCode(r, ""));
        routes.on("member/login_code_check", this::codeCheck);
        routes.on("member/join", this::join);
        routes.on("member/id_check", r -> member("m_id", r.get("m_id")) == null
                ? Routes.ok("사용 가능한 아이디입니다.") : Routes.fail("이미 사용중인 아이디입니다."));
        routes.on("member/view", this::view);
        routes.on("member/update", this::update);
        routes.on("member/city_update", this::update);
        routes.on("member/push_update", this::update);
        routes.on("member/device_update", this::update);
        routes.on("member/password_check", r -> {
            Map<String, Object> m = member("m_idx", r.get("m_idx"));
            return m != null && Store.str(m, "m_pass").equals(r.get("m_pass")) ? Routes.ok("") : Routes.fail("비밀번호가 일치하지 않습니다.");
        });
        routes.on("member/password_update", this::passwordUpdate);
        routes.on("member/find_id", this::findId);
        routes.on("member/find_password", this::findPassword);
        routes.on("member/pay_check", this::payCheck);
        routes.on("print_account/register", r -> printAccount(r, r.get("mngID"), r.get("mngPW")));
        routes.on("print_account/unregister", r -> printAccount(r, "", ""));
        routes.on("print_account/view", r -> {
            Map<String, Object> m = member("m_idx", memberIdx(r));
            if (m == null || Store.str(m, "management_id").isEmpty()) return Routes.fail("등록된 PC 출력 계정이 없습니다.");
            Map<String, Object> reply = Routes.ok("");
            reply.put("management_id", m.get("management_id"));
            return reply;
        });
        routes.on("print_account/upload", r -> member("management_id", r.get("management_id")) == null
                ? Routes.fail("등록된 PC 출력 계정이 없습니다.") : routes.log("print_logs").handle(r));
        routes.on("_app/member/modeFindID", this::findId);
        routes.on("_app/member/modeFindPassword", this::findPassword);
        routes.on("_app/loginCode/modeEditLoginCode", r -> newCode(r, r.get("m_logincode")));
    }

    Map<String, Object> member(String key, String value) {
        return value.isEmpty() ? null : store.byId("members", key, value);
    }

    private static String memberIdx(Request r) {
        return r.get("m_idx").isEmpty() ? r.get("mIdx") : r.get("m_idx");
    }

    private void set(Map<String, Object> member, Map<String, String> fields) {
        Map<String, String> update = new HashMap<>(fields);
        update.put("m_idx", Store.str(member, "m_idx"));
        store.put("members", "m_idx", update);
    }

    /**
     * Log-in: the id and password must match a member. The first device to log in is the
     * member's; another device gets LOGIN_CODE_POPUP with the model of the member's device, and
     * is kept as the device to move to once the move code is checked.
     */
    private Object login(Request r) {
        Map<String, Object> m = member("m_id", r.get("m_id"));
        if (m == null || !Store.str(m, "m_pass").equals(r.get("m_pass"))) {
            return Routes.fail("아이디 또는 비밀번호가 일치하지 않습니다.");
        }
        String device = Store.str(m, "m_uuid");
        String uuid = r.get("m_uuid");
        if (!device.isEmpty() && !device.equals(uuid)) {
            set(m, Map.of("m_pending_uuid", uuid));
            Map<String, Object> reply = Routes.reply(false, "다른 단말기에서 사용 중인 계정입니다.");
            reply.put("result", "LOGIN_CODE_POPUP");
            reply.put("m_idx", m.get("m_idx"));
            reply.put("lastModel", m.get("m_model"));
            return reply;
        }
        Map<String, String> seen = new HashMap<>();
        for (String key : new String[] {"m_uuid", "m_model", "m_version", "m_os", "m_regi", "m_deviceHp"}) {
            if (!r.get(key).isEmpty()) seen.put(key, r.get(key));
        }
        seen.put("m_login_date", LocalDate.now().toString());
        set(m, seen);
        Map<String, Object> reply = Routes.ok("");
        reply.put("m_idx", m.get("m_idx"));
        reply.put("temp_is", "T".equals(m.get("m_temp")) ? "T" : "N");
        return reply;
    }

    private Object codeView(Request r) {
        Map<String, Object> m = member("m_idx", r.get("m_idx"));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        Map<String, Object> reply = Routes.ok("");
        String code = Store.str(m, "m_logincode");
        reply.put("m_logincode", code.isEmpty() ? "-" : code);
        return reply;
    }

    /**
     * Sets the member's move code to the given one, or to six new random digits. A device that is
     * not the member's names the member by m_id.
     */
    private Object newCode(Request r, String code) {
        Map<String, Object> m = r.get("m_idx").isEmpty() ? member("m_id", r.get("m_id")) : member("m_idx", r.get("m_idx"));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        String value = code.isEmpty() ? String.format("%06d", random.nextInt(1_000_000)) : code;
        set(m, Map.of("m_logincode", value));
        // Shown in the reply's message since this stand-in sends no mail or SMS (as find password).
        Map<String, Object> reply = Routes.ok("인증코드가 발급되었습니다: " + value);
        reply.put("m_logincode", value);
        return reply;
    }

    /** A matching move code moves the member to the waiting device; the code is then used up. */
    private Object codeCheck(Request r) {
        Map<String, Object> m = member("m_idx", r.get("m_idx"));
        String code = m == null ? "" : Store.str(m, "m_logincode");
        if (code.isEmpty() || code.equals("-") || !code.equals(r.get("m_logincode"))) {
            return Routes.fail("인증코드가 일치하지 않습니다.");
        }
        set(m, Map.of("m_uuid", Store.str(m, "m_pending_uuid"), "m_pending_uuid", "", "m_logincode", "-"));
        return Routes.ok("단말기가 변경되었습니다.");
    }

    private Object join(Request r) {
        if (r.get("m_id").isEmpty() || r.get("m_pass").isEmpty()) return Routes.fail("아이디와 비밀번호를 입력해주세요.");
        if (member("m_id", r.get("m_id")) != null) return Routes.fail("이미 사용중인 아이디입니다.");
        Map<String, String> fields = new LinkedHashMap<>(r.params);
        fields.keySet().removeIf(k -> k.startsWith("ms_") || k.equals("m_idx"));
        fields.put("m_temp", "N");
        fields.put("m_regdate", LocalDate.now().toString());
        Map<String, Object> m = store.put("members", "m_idx", fields);
        sellers(Store.str(m, "m_idx"), r);
        Map<String, Object> reply = Routes.ok("");
        reply.put("m_idx", m.get("m_idx"));
        return reply;
    }

    /** Replaces the member's sellers when the request carries ms_seller1.. (with ms_phone1..). */
    private void sellers(String memberIdx, Request r) {
        if (!r.params.containsKey("ms_seller1")) return;
        store.delete("sellers", row -> memberIdx.equals(Store.str(row, "MS_m_idx")));
        for (int i = 1; r.params.containsKey("ms_seller" + i); i++) {
            if (r.get("ms_seller" + i).isEmpty()) continue;
            Map<String, String> seller = new HashMap<>();
            seller.put("MS_m_idx", memberIdx);
            seller.put("MS_seller", r.get("ms_seller" + i));
            seller.put("MS_phone", r.get("ms_phone" + i));
            store.put("sellers", "MS_idx", seller);
        }
    }

    private Object view(Request r) {
        Map<String, Object> m = member("m_idx", memberIdx(r));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : PROFILE) data.put(key, Store.str(m, key));
        List<Map<String, Object>> sellers = new ArrayList<>(store.find("sellers", Map.of("MS_m_idx", Store.str(m, "m_idx"))));
        java.util.Collections.reverse(sellers);
        Map<String, Object> reply = Routes.ok("");
        reply.put("DATA", data);
        reply.put("SELLERS", sellers);
        return reply;
    }

    /** Profile update; a password sent with it must be the member's. */
    private Object update(Request r) {
        Map<String, Object> m = member("m_idx", memberIdx(r));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        if (!r.get("m_pass").isEmpty() && !Store.str(m, "m_pass").equals(r.get("m_pass"))) {
            return Routes.fail("비밀번호가 일치하지 않습니다.");
        }
        Map<String, String> fields = new HashMap<>(r.params);
        fields.keySet().removeIf(k -> k.startsWith("ms_") || GUARDED.contains(k) || k.equals("mIdx"));
        if (!r.get("m_uuid").isEmpty() && Store.str(m, "m_uuid").isEmpty()) fields.put("m_uuid", r.get("m_uuid"));
        set(m, fields);
        sellers(Store.str(m, "m_idx"), r);
        return Routes.ok("수정되었습니다.");
    }

    /** New password in m_pass_new (or m_pass); the old one, when sent as m_pass_old, must match. */
    private Object passwordUpdate(Request r) {
        Map<String, Object> m = member("m_idx", r.get("m_idx"));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        if (!r.get("m_pass_old").isEmpty() && !Store.str(m, "m_pass").equals(r.get("m_pass_old"))) {
            return Routes.fail("현재 비밀번호가 일치하지 않습니다.");
        }
        String password = r.get("m_pass_new").isEmpty() ? r.get("m_pass") : r.get("m_pass_new");
        if (password.isEmpty()) return Routes.fail("새 비밀번호를 입력해주세요.");
        set(m, Map.of("m_pass", password, "m_temp", "N"));
        return Routes.ok("비밀번호가 변경되었습니다.");
    }

    /** Members whose name, phone or mail equal every one of those sent (a part of a number finds no one); their ids in LIST. */
    private Object findId(Request r) {
        Map<String, String> filter = new HashMap<>();
        for (String key : new String[] {"m_name", "m_hp", "m_hp2", "m_email"}) if (!r.get(key).isEmpty()) filter.put(key, r.get(key));
        if (filter.isEmpty()) return Routes.fail("이름 또는 연락처를 입력해주세요.");
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> m : store.find("members", filter)) {
            if (filter.entrySet().stream().allMatch(e -> e.getValue().equals(Store.str(m, e.getKey())))) ids.add(Map.of("m_id", m.get("m_id")));
        }
        Map<String, Object> reply = Routes.reply(!ids.isEmpty(), ids.isEmpty() ? "일치하는 회원 정보가 없습니다." : "");
        reply.put("LIST", ids);
        return reply;
    }

    /**
     * Issues a temporary password to the member of m_id (whose phone must match when sent). It is
     * stored the way the app sends passwords, the SHA-256 hex of the text, and shown in the reply
     * since this stand-in sends no mail or SMS; the next log-in reports temp_is "T".
     */
    private Object findPassword(Request r) {
        Map<String, Object> m = member("m_id", r.get("m_id"));
        if (m == null || (!r.get("m_hp").isEmpty() && !r.get("m_hp").equals(Store.str(m, "m_hp")))) {
            return Routes.fail("일치하는 회원 정보가 없습니다.");
        }
        String temporary = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
        set(m, Map.of("m_pass", sha256(temporary), "m_temp", "T"));
        Map<String, Object> reply = Routes.ok("임시 비밀번호: " + temporary);
        reply.put("m_temp_pass", temporary);
        return reply;
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unpaid, always. */
    private Object payCheck(Request r) {
        Map<String, Object> reply = Routes.fail("이용권이 없습니다. 결제 후 이용해주세요.");
        reply.put("m_expire_date", "");
        return reply;
    }

    private Object printAccount(Request r, String id, String password) {
        Map<String, Object> m = member("m_idx", memberIdx(r));
        if (m == null) return Routes.fail("회원 정보가 없습니다.");
        if (!id.isEmpty()) {
            Map<String, Object> holder = member("management_id", id);
            if (holder != null && holder != m) return Routes.fail("이미 등록된 PC 출력 계정입니다.");
        }
        set(m, Map.of("management_id", id, "management_pw", password));
        return Routes.ok(id.isEmpty() ? "PC 출력 계정이 해제되었습니다." : "PC 출력 계정이 등록되었습니다.");
    }
}
