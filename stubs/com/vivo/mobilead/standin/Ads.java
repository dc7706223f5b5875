// Stand-in for the Vivo ad SDK, an ad service that is not rebuilt here.
package com.vivo.mobilead.standin;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Where the SDK's ads come from.
 * <p>
 * The ads file is the properties file named by the system property {@code vivo.ads}, with keys
 * {@code <posId>.<field>}: title, desc, img, icon, logo (image files relative to the ads file),
 * markText, adType, materialMode, seconds (how long a timed ad runs, 5 when unset) and interval
 * (the least number of seconds between two loads of the position). A position with no key has no
 * ad. The image files are served over HTTP on 127.0.0.1, on a port of the system's choosing, and
 * answers reach the SDK's listeners on the main looper, as a network answer would.
 */
public final class Ads {
	/** Failure codes of the stand-in's own. */
	public static final int NO_AD = 1001, NETWORK = 1002, TOO_FREQUENT = 1003;

	/** One ad of the ads file. */
	public static final class Ad {
		public final String posId, title, desc, imgUrl, iconUrl, markText;
		public final File logo;
		public final int adType, materialMode;
		public final long millis, intervalMillis;

		Ad(Properties p, String posId, File dir, String server) {
			this.posId = posId;
			title = p.getProperty(posId + ".title");
			desc = p.getProperty(posId + ".desc");
			markText = p.getProperty(posId + ".markText");
			String img = p.getProperty(posId + ".img"), icon = p.getProperty(posId + ".icon");
			String logoName = p.getProperty(posId + ".logo");
			imgUrl = img == null ? null : server + img;
			iconUrl = icon == null ? null : server + icon;
			logo = logoName == null ? null : new File(dir, logoName);
			adType = Integer.parseInt(p.getProperty(posId + ".adType", "0"));
			materialMode = Integer.parseInt(p.getProperty(posId + ".materialMode", "0"));
			millis = (long) (Double.parseDouble(p.getProperty(posId + ".seconds", "5")) * 1000);
			intervalMillis = (long) (Double.parseDouble(p.getProperty(posId + ".interval", "0")) * 1000);
		}
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final Map<String, Long> lastLoads = new HashMap<>();
	private static HttpServer server;
	private static volatile File served;

	private Ads() {
	}

	/**
	 * Looks the position up in the ads file and answers on the main looper: loaded with the ad,
	 * or failed with a code and message (no ad, no readable ads file, loaded again too soon).
	 */
	public static void load(final String posId, final Consumer<Ad> loaded,
			final BiConsumer<Integer, String> failed) {
		MAIN.post(() -> {
			Ad ad;
			try {
				ad = find(posId);
			} catch (IOException e) {
				failed.accept(NETWORK, "ads file unreadable: " + e.getMessage());
				return;
			}
			if (ad == null) {
				failed.accept(NO_AD, "no ad for position " + posId);
				return;
			}
			long now = System.currentTimeMillis();
			Long last = lastLoads.put(posId, now);
			if (last != null && now - last < ad.intervalMillis) {
				failed.accept(TOO_FREQUENT, "position " + posId + " loaded too often");
				return;
			}
			loaded.accept(ad);
		});
	}

	public static void postDelayed(Runnable task, long millis) {
		MAIN.postDelayed(task, millis);
	}

	public static void cancel(Runnable task) {
		MAIN.removeCallbacks(task);
	}

	private static Ad find(String posId) throws IOException {
		String path = System.getProperty("vivo.ads");
		if (path == null) {
			throw new IOException("the system property vivo.ads names no ads file");
		}
		File file = new File(path).getAbsoluteFile();
		Properties p = new Properties();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			p.load(in);
		}
		for (String key : p.stringPropertyNames()) {
			if (key.startsWith(posId + ".")) {
				served = file.getParentFile();
				return new Ad(p, posId, served, serverUrl());
			}
		}
		return null;
	}

	/** Serves the files beside the ads file; a missing one answers 404. */
	private static synchronized String serverUrl() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				File f = new File(served, exchange.getRequestURI().getPath());
				byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
				exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}
}
