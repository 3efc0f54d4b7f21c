/*
 * Stand-in for ksoap2's HttpTransportSE (see org.ksoap2.SoapEnvelope): posts the envelope as
 * text/xml with the SOAPAction header and reads the answer into the envelope's bodyIn. An HTTP
 * error or a SOAP Fault raises an IOException.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

	private final String url;
	private final int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		SoapObject request = (SoapObject) envelope.bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>");
		xml.append('<').append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
		for (String[] p : request.properties) {
			xml.append('<').append(p[0]).append('>');
			if (p[1] != null) {
				xml.append(escape(p[1]));
			}
			xml.append("</").append(p[0]).append('>');
		}
		xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = conn.getOutputStream();
		out.write(xml.toString().getBytes("UTF-8"));
		out.close();

		int status = conn.getResponseCode();
		InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
		if (in == null) {
			throw new IOException("HTTP " + status);
		}
		try {
			envelope.bodyIn = read(in);
		} finally {
			in.close();
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + status + ": " + envelope.bodyIn);
		}
	}

	/** Reads the element inside the Body: a Fault raises, anything else becomes a SoapObject. */
	private SoapObject read(InputStream in) throws IOException, XmlPullParserException {
		KXmlParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(new InputStreamReader(in, "UTF-8"));
		while (!(parser.next() == XmlPullParser.START_TAG && parser.getName().equals("Body"))) {
			if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
				throw new IOException("No SOAP Body in the answer");
			}
		}
		parser.nextTag();
		SoapObject body = new SoapObject(parser.getNamespace(), parser.getName());
		// Each child of the answer element becomes one text property, with any nested elements
		// flattened into their joined text; ksoap2 builds nested SoapObject and SoapPrimitive
		// values instead.
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			StringBuilder text = new StringBuilder();
			for (int depth = 1; depth > 0;) {
				int event = parser.next();
				if (event == XmlPullParser.TEXT) {
					text.append(parser.getText());
				} else {
					depth += event == XmlPullParser.START_TAG ? 1 : event == XmlPullParser.END_TAG ? -1 : 0;
				}
			}
			body.addProperty(name, text.toString());
		}
		// A Fault is raised as a plain IOException carrying the element's text, where ksoap2 uses
		// its SoapFault type with faultcode and faultstring fields.
		if (body.name.equals("Fault")) {
			throw new IOException("SOAP Fault: " + body);
		}
		return body;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
