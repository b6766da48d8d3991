package com.brarelia.call.auto.changer.lwps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Serves the ad network's feed on 127.0.0.1: /<name>.xml lists apps named by the comma-separated name, /bad.xml is no XML. */
class FeedServer {
	final HttpServer server;

	FeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			StringBuilder body = new StringBuilder(path.equals("/bad.xml") ? "<items><item>" : "<items>");
			if (!path.equals("/bad.xml"))
				for (String name : path.substring(1, path.length() - 4).split(","))
					body.append("<item><id>1</id><name>").append(name)
							.append("</name><Applink>market://details?id=test.").append(name)
							.append("</Applink><iconlink>").append(url("icon.png"))
							.append("</iconlink><description>d</description></item>");
			byte[] bytes = (path.endsWith(".xml") ? body.append("</items>").toString() : "").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(path.endsWith(".xml") ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
	}
}
