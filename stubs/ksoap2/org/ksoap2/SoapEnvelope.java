/*
 * Stand-in for the ksoap2 library, which no registry reachable here serves: only the members that
 * SOAPManager calls, written for this project from those calls. It writes a SOAP 1.1 envelope,
 * posts it over HttpURLConnection and reads the answer envelope.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The element inside the answer's Body, set by the transport. */
	public Object bodyIn;
	/** The request object, written into the Body by the transport. */
	public Object bodyOut;

	public final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
