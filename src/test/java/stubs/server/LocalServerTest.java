/*
 * Each test starts a LocalServer on a state file that does not exist yet and talks to it only over
 * HTTP, as the app does. post sends a URL-encoded form, keeps the reply's HTTP code in status and
 * parses the JSON body, wrapping a top-level array under the key LIST so list can read it. The
 * tests cover moving a member to a new device with a code, saved rows persisting across a restart
 * on the same state file, preset ordering, list filters and paging, and that every path the app's
 * sources name gets an answer.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The local server's jobs, through HTTP as the app reaches it. */
public class LocalServerTest {
    /**
     * The temp file is deleted straight after it is created, so the server begins with no file at
     * this path; the restart test reuses the path to reload what was written.
     */
    private Path state;
    private LocalServer server;

    @Before
    public void start() throws IOException {
        state = Files.createTempFile("local-server", ".json");
        Files.delete(state);
        // Port 0 here, where the rule uses DEFAULT_PORT; tests reach the server only through
        // baseUrl().
        server = LocalServer.start(0, state);
    }

    @After
    public void stop() throws IOException {
        server.stop();
        Files.deleteIfExists(state);
    }

    /**
     * HTTP code of the last post, read by everyAppPathIsServed after each call.
     */
    private int status;

    /** POSTs the form (name, value, name, value...) and returns the JSON reply. */
    private Map<String, Object> post(String path, String... form) throws IOException {
        StringBuilder body = new StringBuilder();
        // form alternates names and values; an odd length makes form[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        status = c.getResponseCode();
        // HttpURLConnection throws on getInputStream for codes of 400 and up, so those bodies are
        // read from the error stream.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            Object reply = Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // Writing and reparsing an object gives it the Map type; an array reply is wrapped as
            // LIST, for example [a, b] becomes {LIST=[a, b]}.
            return reply instanceof Map ? Json.object(Json.write(reply)) : Map.of("LIST", reply);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> reply) {
        return (List<Map<String, Object>>) reply.get("LIST");
    }

    private String join(String id, String password) throws IOException {
        // Returns the new member's m_idx, the key the login-code paths take.
        Map<String, Object> reply = post("member/join", "m_id", id, "m_pass", password, "m_name", "Kim", "m_hp", "0212345678");
        assertEquals("Y", reply.get("result"));
        return (String) reply.get("m_idx");
    }

    @Test
    public void secondDeviceMovesOnlyWithTheMoveCode() throws IOException {
        String idx = join("move@example.com", "pw");
        post("member/login", "m_id", "move@example.com", "m_pass", "pw", "m_uuid", "OLD", "m_model", "Phone A");
        // The first login bound device OLD, so a login from NEW asks for the move code and names
        // the first device's model.
        Map<String, Object> second = post("member/login", "m_id", "move@example.com", "m_pass", "pw", "m_uuid", "NEW", "m_model", "Phone B");
        assertEquals("LOGIN_CODE_POPUP", second.get("result"));
        assertEquals(idx, second.get("m_idx"));
        assertEquals("Phone A", second.get("lastModel"));

        // "-" means no move code has been issued yet.
        assertEquals("-", post("member/login_code", "m_idx", idx).get("m_logincode"));
        String code = (String) post("member/login_code_new", "m_idx", idx).get("m_logincode");
        assertEquals(code, post("member/login_code", "m_idx", idx).get("m_logincode"));
        // Appending a digit makes a wrong code, which is refused.
        assertEquals("N", post("member/login_code_check", "m_idx", idx, "m_logincode", code + "0").get("result"));
        assertEquals("Y", post("member/login_code_check", "m_idx", idx, "m_logincode", code).get("result"));
        assertEquals("Y", post("member/login", "m_id", "move@example.com", "m_pass", "pw", "m_uuid", "NEW").get("result"));
        // Once the code is accepted the member belongs to NEW, and the old device now gets the
        // popup.
        assertEquals("LOGIN_CODE_POPUP", post("member/login", "m_id", "move@example.com", "m_pass", "pw", "m_uuid", "OLD").get("result"));
    }

    @Test
    public void savedConsultationIsListedSurvivesRestartAndDeletes() throws IOException {
        // save answers with the new row's id in message.
        String saved = (String) post("consult/mobile/save", "ds_m_idx", "7", "ds_data_1", "Hong", "ds_data_4", "1").get("message");
        post("consult/mobile/save", "ds_m_idx", "8", "ds_data_1", "Other");
        server.stop();
        // Restarting on the same state file shows the rows were written to it.
        server = LocalServer.start(0, state);

        List<Map<String, Object>> rows = list(post("consult/mobile/list", "ds_m_idx", "7"));
        assertEquals(1, rows.size());
        assertEquals("Hong", rows.get(0).get("ds_data_1"));
        assertEquals(saved, rows.get(0).get("ds_idx"));
        // A delete by another member's ds_m_idx is refused and the row stays.
        assertEquals("N", post("consult/mobile/delete", "ds_m_idx", "8", "ds_idx", saved).get("result"));
        assertEquals("Y", post("_app/consultingStorage/modeDeleteConsultingData", "ds_m_idx", "7", "ds_idx_arr", saved).get("result"));
        // An empty list answers result N rather than an empty LIST.
        assertEquals("N", post("consult/mobile/list", "ds_m_idx", "7").get("result"));
        assertEquals(1, list(post("consult/mobile/list", "ds_m_idx", "8")).size());
    }

    @Test
    public void presetSortOrdersTheList() throws IOException {
        String first = (String) post("preset/mobile/save", "BMC_m_idx", "3", "BMC_data_1", "A").get("message");
        String second = (String) post("preset/mobile/save", "BMC_m_idx", "3", "BMC_data_1", "B").get("message");
        // sort_arr gives first 2 and second 1, so second comes first.
        post("preset/mobile/sort", "BMC_m_idx", "3", "BMC_idx_arr", first + "," + second, "sort_arr", "2,1");
        List<Map<String, Object>> rows = list(post("preset/mobile/list", "BMC_m_idx", "3"));
        assertEquals(second, rows.get(0).get("BMC_idx"));
        assertEquals(first, rows.get(1).get("BMC_idx"));
    }

    @Test
    public void listsFilterByCarrierAndPage() throws IOException {
        for (Map<String, Object> phone : list(post("phone/list", "tk_idx", "2"))) {
            // The check is contains, not equals, so a tk_idx value holding more than this id also
            // passes.
            assertTrue(String.valueOf(phone.get("tk_idx")).contains("2"));
        }
        int all = list(post("phone/list")).size();
        assertTrue(list(post("phone/list", "tk_idx", "2")).size() < all);
        // With all rows, per_page of all - 1 leaves one row for page 2: for all = 10, page 1 holds
        // 9 and page 2 holds 1.
        assertEquals(1, list(post("_app/mobile/modeListMobile_trend", "page", "2", "per_page", String.valueOf(all - 1))).size());
        for (Map<String, Object> plan : list(post("plan/view", "tk_idx", "1", "md_model", "SM-S921N"))) {
            assertEquals("1", plan.get("tk_idx"));
        }
    }

    /** Every legacy path of strings_server.xml and every path of ApiService is answered. */
    @Test
    public void everyAppPathIsServed() throws IOException {
        List<String> paths = new ArrayList<>();
        String strings = Files.readString(Paths.get("src/main/res/values/strings_server.xml"));
        Matcher s = Pattern.compile("name=\"(\\w+)\"[^>]*>([^<]*)<").matcher(strings);
        while (s.find()) if (!s.group(1).startsWith("label_value") && !s.group(2).startsWith("/")) paths.add(s.group(2));
        String api = Files.readString(Paths.get("src/main/java/data/network/api/ApiService.java"));
        // Takes the path of each POST or GET annotation, without a leading slash.
        Matcher a = Pattern.compile("@(?:POST|GET)\\(\"/?([^\"]+)\"\\)").matcher(api);
        while (a.find()) paths.add(a.group(1));
        // Guards against the patterns matching nothing, which would make the loop pass vacuously.
        assertTrue(paths.size() > 200);
        for (String path : paths) {
            // Any path may refuse the form, but it must exist and must not fail on the server.
            post(path, "m_idx", "1");
            assertNotEquals(path, 404, status);
            assertFalse(path, status >= 500);
        }
    }
}
