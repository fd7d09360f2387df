// Stand-in for the track API that SongListFetcher asks: a small HTTP server on 127.0.0.1 that
// answers GET /users/123456789/tracks?client_id=…[&q=…] with the JSON array of tracks in a data
// file, keeping those whose title contains q (ignoring case). "{base}" in the file becomes the
// server's own address, so stream_url and artwork_url point back at it.
package trackapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

public class TrackApi implements HttpHandler {
    public static final Path TRACKS = Paths.get("stubs/trackapi/tracks.json");

    private final Path dataFile;
    private final HttpServer server;

    public TrackApi(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/users/123456789/tracks", this);
        server.start();
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = "";
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            if (pair.startsWith("q=")) {
                query = URLDecoder.decode(pair.substring(2), "UTF-8").toLowerCase(Locale.ROOT);
            }
        }
        byte[] body;
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            JSONArray tracks = new JSONArray(text.replace("{base}", base()));
            JSONArray found = new JSONArray();
            for (int i = 0; i < tracks.length(); i++) {
                JSONObject track = tracks.getJSONObject(i);
                if (track.optString("title").toLowerCase(Locale.ROOT).contains(query)) {
                    found.put(track);
                }
            }
            body = found.toString().getBytes(StandardCharsets.UTF_8);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
