/*
 * Stand-in for the rewards SDK's server, which cannot be had here (README; stubs/server/PROTOCOL.md):
 * an HTTP server on loopback that answers the SDK's POSTs from the state in Rewards, and serves the
 * placeholder images, the uploaded avatars, the language packs and the password-reset page.
 */
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class RewardsServer {
	private final HttpServer http;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final Rewards rewards;

	private RewardsServer(int port) throws Exception {
		System.setProperty("java.awt.headless", "true");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		rewards = new Rewards(url());
		http.createContext("/", this::handle);
		http.setExecutor(threads);
		http.start();
	}

	/** A new server with fresh state on a free loopback port. */
	public static RewardsServer start() throws Exception {
		return new RewardsServer(0);
	}

	/**
	 * One server for the whole JVM, started on the first call; the system property telbevio.url
	 * (the SDK's default base URL) points at it. Its state is shared by every test that uses it.
	 */
	public static synchronized String shared() throws Exception {
		if (System.getProperty("telbevio.url") == null) {
			System.setProperty("telbevio.url", start().url());
		}
		return System.getProperty("telbevio.url");
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		threads.shutdownNow();
	}

	/** Starts the server on the port given (a free one when none is) until the process is stopped. */
	public static void main(String[] args) throws Exception {
		RewardsServer server = new RewardsServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Rewards server stand-in at " + server.url());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String[] path = exchange.getRequestURI().getPath().split("/");
			byte[] body = null;
			String type = "text/html;charset=UTF-8";
			if (exchange.getRequestMethod().equals("POST")) {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				body = rewards.answer(request).toString().getBytes(StandardCharsets.UTF_8);
				type = "application/json;charset=UTF-8";
			} else if (path.length == 4 && path[1].equals("img")) {
				// /img/<rrggbb>/<w>x<h>.png
				String[] size = path[3].replace(".png", "").split("x");
				body = png(Integer.parseInt(path[2], 16), Integer.parseInt(size[0]), Integer.parseInt(size[1]));
				type = "image/png";
			} else if (path.length == 4 && path[1].equals("avatar")) {
				// /avatar/<user id>/<upload count>
				body = rewards.avatar(Integer.parseInt(path[2]));
				type = "image/png";
			} else if (path.length == 3 && path[1].equals("lang")) {
				// /lang/<level>.zip
				String code = rewards.languageCode(Integer.parseInt(path[2].replace(".zip", "")));
				body = code == null ? null : zip(Paths.get("stubs/server/lang", code));
				type = "application/zip";
			} else if (path.length == 2 && path[1].equals("reset")) {
				String query = exchange.getRequestURI().getQuery();
				body = rewards.reset(query != null && query.startsWith("e=") ? query.substring(2) : null).getBytes(StandardCharsets.UTF_8);
			}
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	/** A solid placeholder image. */
	private static byte[] png(int rgb, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[width * height];
		Arrays.fill(pixels, rgb);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}

	/** The files under a language's folder, zipped with their paths (res/values/strings.xml ...). */
	private static byte[] zip(Path folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(folder)) {
			List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
			for (Path file : files) {
				zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
				zip.write(Files.readAllBytes(file));
			}
		}
		return bytes.toByteArray();
	}
}
