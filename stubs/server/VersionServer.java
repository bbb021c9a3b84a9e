package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the version and game-type servers, which can't be reached here; it runs on this
 * machine's loopback address. It answers "?a=9&v=N" with JSON need_update (1 when N is below the
 * latest version it was started with), link_update and fake, and "?a=6&id=ID&v=N" with the game
 * type it was started with.
 *
 * java stubs/server/VersionServer.java [port] [latest] [link_update] [fake] [type]
 */
public class VersionServer {

	public static HttpServer start(int port, final int latest, final String link, final int fake,
			final String type) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], parts.length > 1 ? parts[1] : "");
			}
			String body;
			int status = 200;
			try {
				if ("9".equals(query.get("a"))) {
					int version = Integer.parseInt(query.get("v"));
					body = "{\"need_update\":" + (version < latest ? 1 : 0) + ",\"link_update\":\""
							+ link.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"fake\":" + fake + "}";
				} else if ("6".equals(query.get("a"))) {
					body = type;
				} else {
					status = 404;
					body = "unknown request";
				}
			} catch (NumberFormatException e) {
				status = 400;
				body = "bad version";
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		int latest = args.length > 1 ? Integer.parseInt(args[1]) : 2;
		String link = args.length > 2 ? args[2] : "com.example.app";
		int fake = args.length > 3 ? Integer.parseInt(args[3]) : 0;
		String type = args.length > 4 ? args[4] : "1";
		HttpServer server = start(port, latest, link, fake, type);
		System.out.println("VersionServer on http://127.0.0.1:" + server.getAddress().getPort());
	}
}
