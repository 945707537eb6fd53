// Stand-in for the maker's backend (see README): the local server's data. Tables of JSON rows come
// from the seed file; tables that clients write are kept in memory and saved to the state file.
package stubs.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    /** Request fields that page a list rather than filter it. */
    static final Set<String> PAGING = new HashSet<>(Arrays.asList("start_num", "page", "per_page"));
    static final int PAGE_SIZE = 20;

    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, List<String>> columns = new LinkedHashMap<>();
    private final Set<String> written = new HashSet<>();
    private final Path stateFile;
    final Map<String, Object> settings;

    Store(Path seedFile, Path stateFile) throws IOException {
        this.stateFile = stateFile;
        Map<String, Object> seed = read(seedFile);
        settings = map(seed.get("settings"));
        Map<String, Object> cols = map(seed.get("columns"));
        for (String name : cols.keySet()) columns.put(name, strings(cols.get(name)));
        load(map(seed.get("tables")));
        if (stateFile != null && Files.exists(stateFile)) {
            Map<String, Object> state = read(stateFile);
            load(state);
            written.addAll(state.keySet());
        }
    }

    private static Map<String, Object> read(Path file) throws IOException {
        try {
            return Json.object(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    private void load(Map<String, Object> source) {
        for (String name : source.keySet()) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object row : (List<?>) source.get(name)) rows.add(map(row));
            tables.put(name, rows);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value == null ? new LinkedHashMap<>() : (Map<String, Object>) value;
    }

    static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) list) out.add(String.valueOf(item));
        return out;
    }

    /** A row value as text; "" when absent or null, so numbers and strings compare alike. */
    static String str(Map<String, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString();
    }

    synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /**
     * The row key that a request field names: the same key in any case, or a key that the field
     * ends with after a prefix ("MCDP_tk_idx" names "tk_idx"), or one that ends with the field
     * after a prefix ("m_idx" names "FPT_m_idx"). Null when the row has none.
     */
    static String column(Iterable<String> keys, String field) {
        String f = field.toLowerCase(Locale.ROOT);
        String loose = null;
        for (String key : keys) {
            String k = key.toLowerCase(Locale.ROOT);
            if (k.equals(f)) return key;
            if (loose == null && (f.endsWith("_" + k) || (k.endsWith("_" + f) && f.contains("_")))) loose = key;
        }
        return loose;
    }

    /**
     * Whether a row value matches a request value. Index and flag columns match when the two
     * comma-separated lists share an entry; text columns match when the row value contains the
     * request value, ignoring case.
     */
    static boolean matches(String key, String rowValue, String wanted) {
        if (key.toLowerCase(Locale.ROOT).endsWith("idx") || wanted.equals("Y") || wanted.equals("N")) {
            List<String> have = Arrays.asList(rowValue.split("\\s*,\\s*"));
            for (String w : wanted.split("\\s*,\\s*")) if (have.contains(w.trim())) return true;
            return false;
        }
        return rowValue.toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT));
    }

    /** Rows of the table that every non-empty request field naming one of their columns matches. */
    synchronized List<Map<String, Object>> find(String table, Map<String, String> filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) if (accepts(row, filter)) found.add(row);
        if (found.stream().anyMatch(r -> r.containsKey("sort"))) {
            found.sort(Comparator.comparingInt(r -> parse(str(r, "sort"), Integer.MAX_VALUE)));
        }
        return found;
    }

    static boolean accepts(Map<String, Object> row, Map<String, String> filter) {
        for (Map.Entry<String, String> e : filter.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty() || PAGING.contains(e.getKey())) continue;
            String key = column(row.keySet(), e.getKey());
            if (key != null && !matches(key, str(row, key), e.getValue())) return false;
        }
        return true;
    }

    /** One page of rows: start_num gives an offset of PAGE_SIZE rows, page and per_page a 1-based page. */
    static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, String> request) {
        int from = 0;
        int size = rows.size();
        if (request.containsKey("start_num")) {
            from = parse(request.get("start_num"), 0);
            size = PAGE_SIZE;
        } else if (request.containsKey("page")) {
            size = Math.max(1, parse(request.get("per_page"), PAGE_SIZE));
            from = (Math.max(1, parse(request.get("page"), 1)) - 1) * size;
        }
        from = Math.min(Math.max(0, from), rows.size());
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Inserts a row built from the fields, or updates the row whose id the fields carry. Field
     * names are mapped onto the table's columns, so "fpt_font_size" fills "FPT_font_size". A new
     * row gets the next free id and goes first, so lists show the newest first.
     */
    synchronized Map<String, Object> put(String table, String idKey, Map<String, String> fields) {
        List<Map<String, Object>> rows = rows(table);
        Set<String> known = new HashSet<>(columns.getOrDefault(table, List.of()));
        if (!rows.isEmpty()) known.addAll(rows.get(0).keySet());
        known.add(idKey);
        String id = fields.get(idKey) == null ? "" : fields.get(idKey);
        Map<String, Object> row = id.isEmpty() ? null : byId(table, idKey, id);
        if (row == null) {
            row = new LinkedHashMap<>();
            for (String c : columns.getOrDefault(table, List.of())) row.put(c, "");
            row.put(idKey, String.valueOf(nextId(rows, idKey)));
            rows.add(0, row);
        }
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getKey().equals(idKey) || PAGING.contains(e.getKey())) continue;
            String key = column(known, e.getKey());
            row.put(key == null ? e.getKey() : key, e.getValue());
        }
        save(table);
        return row;
    }

    synchronized Map<String, Object> byId(String table, String idKey, String id) {
        for (Map<String, Object> row : rows(table)) if (id.equals(str(row, idKey))) return row;
        return null;
    }

    private static int nextId(List<Map<String, Object>> rows, String idKey) {
        int max = 0;
        for (Map<String, Object> row : rows) max = Math.max(max, parse(str(row, idKey), 0));
        return max + 1;
    }

    synchronized int delete(String table, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> rows = rows(table);
        int before = rows.size();
        rows.removeIf(which);
        save(table);
        return before - rows.size();
    }

    /** Writes every table that clients have written to the state file. */
    synchronized void save(String table) {
        written.add(table);
        if (stateFile == null) return;
        Map<String, Object> state = new LinkedHashMap<>();
        for (String name : written) state.put(name, rows(name));
        try {
            if (stateFile.getParent() != null) Files.createDirectories(stateFile.getParent());
            Files.write(stateFile, Json.write(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + stateFile, e);
        }
    }
}
