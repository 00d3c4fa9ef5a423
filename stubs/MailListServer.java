/*
 * Stand-in for the mail-list server (www.soundboard-mail.example), which can't be had here.
 * It takes the app's form POST to /eml/smpro.php (action=add, list, address), adds the address
 * to the list it names and answers 200; a request it can't take (another method or action, no
 * list or address) gets 400. On its own: java stubs/MailListServer.java [port]  (default 80).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MailListServer {
	/** The addresses on each list, by the list's name. */
	public static final Map<String, List<String>> lists = new ConcurrentHashMap<>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/eml/smpro.php", MailListServer::handle);
		server.start();
		return server;
	}

	public static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) {
				form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
			}
		}
		String list = form.get("list");
		String address = form.get("address");
		boolean added = exchange.getRequestMethod().equals("POST") && "add".equals(form.get("action"))
				&& list != null && address != null && !address.isEmpty();
		if (added) {
			lists.computeIfAbsent(list, name -> new CopyOnWriteArrayList<>()).add(address);
		}
		byte[] answer = (added ? "added " + address : "refused").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(added ? 200 : 400, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
	}
}
