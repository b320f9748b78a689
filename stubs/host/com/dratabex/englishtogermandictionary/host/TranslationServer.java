// Stand-in for the online translation service: translates word by word from stubs/translations.tsv.
package com.dratabex.englishtogermandictionary.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TranslationServer {

    private static final String PATH = "/translate_me/index.php/HomeController/translate_direct";

    /** Starts a server on 127.0.0.1 at a free port; stop it with server.stop(0). */
    public static HttpServer start() throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/translations.tsv"), StandardCharsets.UTF_8);
        List<String> languages = Arrays.asList(lines.get(0).split("\t"));
        Map<String, String[]> table = new HashMap<String, String[]>();
        for (String line : lines.subList(1, lines.size())) {
            String[] row = line.split("\t");
            table.put(row[0].toLowerCase(Locale.ROOT), row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext(PATH, exchange -> answer(exchange, languages, table));
        server.start();
        return server;
    }

    /** The value for AppConfig.translateUrl; the app appends "sl=de&tl=..&word=..". */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
    }

    private static void answer(HttpExchange exchange, List<String> languages, Map<String, String[]> table) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String sl = query.getOrDefault("sl", "");
        String word = query.getOrDefault("word", "");
        // Column 0 is German itself, so only sl=de with another listed tl translates.
        int column = sl.equals("de") ? languages.indexOf(query.getOrDefault("tl", "")) : -1;
        StringBuilder translation = new StringBuilder();
        for (String part : word.trim().split(" +")) {
            String[] row = table.get(part.toLowerCase(Locale.ROOT));
            boolean known = row != null && column > 0 && column < row.length;
            translation.append(translation.length() > 0 ? " " : "").append(known ? row[column] : part);
        }
        // The app drops the first 4 and last 5 characters, then keeps the text before the
        // first comma minus its closing quote.
        String details = "[[[\"" + translation + "\",\"" + word + "\",null,null,1]],null,\"" + sl + "\",null]";
        byte[] body = ("{\"details\": \"" + json(details) + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String json(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.toString();
    }
}
