// Stands in for Smack's XEP-0280 CarbonManager, absent from 3.2.1: the enable IQ and the carbon of a message.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

public class CarbonManager {
	public static void enableCarbons(Connection con) {
		IQ iq = new IQ() {
			public String getChildElementXML() {
				return "<enable xmlns='" + Carbon.NAMESPACE + "'/>";
			}
		};
		iq.setType(IQ.Type.SET);
		// Reply never awaited, unlike the library's blocking setCarbonsEnabled.
		con.sendPacket(iq);
	}

	public static Carbon getCarbon(Message msg) {
		Carbon cc = (Carbon) msg.getExtension("received", Carbon.NAMESPACE);
		return cc != null ? cc : (Carbon) msg.getExtension("sent", Carbon.NAMESPACE);
	}
}
