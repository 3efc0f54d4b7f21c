/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET style: the request's properties are written in the method's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the first element inside the answer's ...Response element. */
	public Object getResponse() {
		SoapObject response = (SoapObject) bodyIn;
		return response.properties.isEmpty() ? null : response.properties.get(0)[1];
	}
}
