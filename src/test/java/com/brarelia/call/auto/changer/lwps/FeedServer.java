/*
 * Test HTTP server on a free local port that answers feed requests by path, plus a helper for
 * waiting on results from other threads. Swapping in a held latch lets a test inspect a screen
 * before the feed answers, then count the latch down.
 */
package com.brarelia.call.auto.changer.lwps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import org.robolectric.shadows.ShadowLooper;

/** Serves the ad network's feed on 127.0.0.1: /<name>.xml lists apps named by the comma-separated name, /bad.xml is no XML. */
class FeedServer {
	final HttpServer server;
	volatile CountDownLatch hold = new CountDownLatch(0); // each answer waits for it, 5 s at most

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			StringBuilder body = new StringBuilder(path.equals("/bad.xml") ? "<items><item>" : "<items>");
			// The path minus its slash and ".xml" names the items, so /Alpha,Beta.xml gives two
			// items whose app links end in id=test.Alpha and id=test.Beta.
			if (!path.equals("/bad.xml"))
				for (String name : path.substring(1, path.length() - 4).split(","))
					body.append("<item><id>1</id><name>").append(name)
							.append("</name><Applink>market://details?id=test.").append(name)
							.append("</Applink><iconlink>").append(url("icon.png"))
							.append("</iconlink><description>d</description></item>");
			try {
				// The default latch is already at zero, so answers go out at once unless a test
				// sets a held one.
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] bytes = (path.endsWith(".xml") ? body.append("</items>").toString() : "").getBytes(StandardCharsets.UTF_8);
			// Any path not ending in .xml, such as "missing", gets a 404 with no body, since -1
			// means no response body.
			exchange.sendResponseHeaders(path.endsWith(".xml") ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/** Runs the main looper until found gives a value, which comes from another thread, and returns it. */
	static <T> T await(Supplier<T> found) {
		// Up to 100 rounds of 50 ms, about 5 s; each round runs posted main-looper work, and the
		// last value, possibly null, is returned.
		for (int wait = 0; wait < 100 && found.get() == null; wait++) {
			LockSupport.parkNanos(50000000);
			ShadowLooper.idleMainLooper();
		}
		return found.get();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}
}
