/*
 * Downloads the ad feed over HTTP and parses it into a DOM, with each step returning null or an
 * empty string on failure instead of throwing. A failed download therefore reaches getDomElement
 * as null, where xml.getBytes throws inside the try and null comes back.
 */
package com.brarelia.call.auto.changer.lwps.adnetwork;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLParser {

	/**
	 * HTTP GET of the feed, its body as text (null when it can't be read)
	 */
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			// For an HTTP error such as 404, getInputStream throws, so the method returns null.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				return out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * the DOM of the feed's text (null when it is no XML)
	 */
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * the text of the first child of item with that tag
	 */
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		if (n.getLength() == 0)
			return "";
		// Only the first child counts: a text child gives its text, while an element child gives
		// null from getNodeValue.
		Node child = n.item(0).getFirstChild();
		return child == null ? "" : child.getNodeValue();
	}
}
