// Stand-in for the rates server (api.quotes.example) and the news server (news.google.com): one
// local HTTPS server that answers from its data files, rates.txt and news.xml, and the query.
// Run: java stubs/server/Server.java <PKCS12 keystore> <data folder> [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {
    private static Path data;

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        data = Path.of(args[1]);
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v1/latest", exchange -> send(exchange, "application/json", rates()));
        // Both feed paths answer from the local news.xml, filtered by the query's words, instead
        // of the live results news.google.com returns.
        server.createContext("/rss/search", exchange -> send(exchange, "application/rss+xml", news(exchange)));
        server.createContext("/news/feeds", exchange -> send(exchange, "application/rss+xml", news(exchange)));
        server.start();
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The rates file's lines "CODE rate" against USD, after a "timestamp N" line, as JSON.
     */
    private static String rates() throws IOException {
        StringBuilder rates = new StringBuilder();
        String timestamp = "0";
        for (String line : Files.readAllLines(data.resolve("rates.txt"))) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length != 2) {
                continue;
            }
            if (parts[0].equals("timestamp")) {
                timestamp = parts[1];
            } else {
                rates.append(rates.length() == 0 ? "" : ",").append('"').append(parts[0]).append("\":")
                        .append(Double.parseDouble(parts[1]));
            }
        }
        return "{\"timestamp\":" + timestamp + ",\"rates\":{" + rates + "}}";
    }

    /**
     * The news file's items whose title and description hold all of the query's words.
     */
    private static String news(HttpExchange exchange) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String parameter : raw == null ? new String[0] : raw.split("&")) {
            if (parameter.startsWith("q=")) {
                query = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8);
            }
        }
        List<String> words = new ArrayList<>();
        for (String word : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() > 2 && !word.equals("and")) {
                words.add(word);
            }
        }
        StringBuilder items = new StringBuilder();
        Matcher item = Pattern.compile("<item>.*?</item>", Pattern.DOTALL)
                .matcher(Files.readString(data.resolve("news.xml")));
        while (item.find()) {
            String text = item.group().replaceAll("<(link|pubDate|source)[^>]*>.*?</\\1>", "").toLowerCase(Locale.ROOT);
            if (words.stream().allMatch(text::contains)) {
                items.append(item.group()).append('\n');
            }
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>"
                + query.replace("&", "&amp;").replace("<", "&lt;") + "</title>\n" + items + "</channel></rss>\n";
    }
}
