/*
 * Stand-in for the school's SPTeks server and for the registry of servers, which can't be had
 * here. It serves both on 127.0.0.1 with the JDK's own HTTP server: the school's API at the base
 * URL (the .php paths of ApiInterface) and the registry at server/spteks.php. Users, books, loans
 * and fines come from stubs/data.txt; loans made through the app are kept while it runs.
 *
 * Start: java stubs/StandInServer.java PORT [DATA_FILE]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    private final Map<String, String[]> users = new LinkedHashMap<>();   // username -> user record
    private final Map<String, String[]> books = new LinkedHashMap<>();   // barcode -> book record
    private final Map<String, String[]> loans = new LinkedHashMap<>();   // barcode -> {nomaktab, namapelajar}
    private final List<String[]> fines = new ArrayList<>();
    private final List<String[]> schools = new ArrayList<>();
    private String schoolName = "";
    private final HttpServer server;
    public final String baseUrl;

    public StandInServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "info": schoolName = f[1]; break;
                case "school": schools.add(f); break;
                case "user": users.put(f[1], f); break;
                case "book": books.put(f[1], f); break;
                case "loan": loans.put(f[1], new String[]{f[2], f[3]}); break;
                case "fine": fines.add(f); break;
                default: throw new IOException("Unknown record: " + line);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> reply = answer(ex.getRequestURI().getPath(), form);
        byte[] out = (reply == null ? "Not found" : json(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply == null ? "text/plain" : "application/json");
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> form) {
        Map<String, Object> r = new LinkedHashMap<>();
        String nomaktab = form.getOrDefault("nomaktab", "");
        switch (path) {
            case "/server/spteks.php": {
                List<Object> list = new ArrayList<>();
                for (String[] s : schools) list.add(map("nama", s[1], "url", s[2].replace("{self}", baseUrl)));
                r.put("status", true);
                r.put("data", list);
                return r;
            }
            case "/info.php":
                r.put("status", true);
                r.put("nama", schoolName);
                return r;
            case "/login.php": {
                String[] u = users.get(form.getOrDefault("username", ""));
                boolean ok = u != null && u[2].equals(form.get("password"));
                r.put("status", ok);
                if (ok) {
                    r.put("data", map("userId", u[3], "username", u[1], "name", u[4], "nomaktab", u[5],
                            "noic", u[6], "userlevel", u[7], "kira", String.valueOf(loansOf(u[5]).size())));
                }
                return r;
            }
            case "/refresh.php":
                r.put("status", true);
                r.put("kiraan", String.valueOf(loansOf(nomaktab).size()));
                return r;
            case "/kiradenda.php": {
                double sum = 0;
                for (String[] f : fines) if (f[1].equals(nomaktab)) sum += Double.parseDouble(f[3]);
                r.put("status", true);
                r.put("kiradenda", String.format(java.util.Locale.ROOT, "%.2f", sum));
                return r;
            }
            case "/cari.php": {
                String[] b = books.get(form.getOrDefault("barcode", ""));
                r.put("status", b != null);
                if (b != null) {
                    String[] loan = loans.get(b[1]);
                    r.put("data", map("tingkatan", b[4], "kodbuku", b[2], "namapinjam", loan == null ? "" : loan[1],
                            "judul", b[3], "barcode", b[1]));
                }
                return r;
            }
            case "/pinjaman.php": {
                String barcode = form.getOrDefault("barcode", "");
                boolean ok = books.containsKey(barcode) && !loans.containsKey(barcode);
                if (ok) loans.put(barcode, new String[]{nomaktab, form.getOrDefault("namapelajar", "")});
                r.put("status", ok);
                r.put("kira", String.valueOf(loansOf(nomaktab).size()));
                return r;
            }
            case "/caripinjaman.php": {
                List<Object> list = new ArrayList<>();
                for (String barcode : loansOf(nomaktab)) {
                    String[] b = books.get(barcode);
                    list.add(map("kodbuku", b[2], "judul", b[3], "barcode", b[1]));
                }
                r.put("status", !list.isEmpty());
                r.put("data", list);
                return r;
            }
            case "/caridenda.php": {
                List<Object> list = new ArrayList<>();
                for (String[] f : fines) {
                    if (f[1].equals(nomaktab)) list.add(map("perkara", f[2], "denda", f[3], "status", f[4]));
                }
                r.put("status", !list.isEmpty());
                r.put("data", list);
                return r;
            }
            default:
                return null;
        }
    }

    private List<String> loansOf(String nomaktab) {
        List<String> barcodes = new ArrayList<>();
        for (Map.Entry<String, String[]> e : loans.entrySet()) {
            if (e.getValue()[0].equals(nomaktab)) barcodes.add(e.getKey());
        }
        return barcodes;
    }

    private static Map<String, Object> map(String... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Writes maps, lists, strings and booleans as JSON. */
    private static String json(Object o) {
        if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) o) {
                if (sb.length() > 1) sb.append(',');
                sb.append(json(item));
            }
            return sb.append(']').toString();
        }
        if (o instanceof Boolean) return o.toString();
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data.txt");
        StandInServer s = new StandInServer(port, data);
        System.out.println("Stand-in server on " + s.baseUrl + " (registry: " + s.baseUrl + "server/spteks.php)");
    }
}
