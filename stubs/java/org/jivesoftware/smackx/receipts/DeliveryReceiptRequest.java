// Stands in for Smack's XEP-0184 delivery-receipt request (<request xmlns='urn:xmpp:receipts'/>), absent from 3.2.1.
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class DeliveryReceiptRequest implements PacketExtension {
	public static final String NAMESPACE = "urn:xmpp:receipts";

	public String getElementName() {
		return "request";
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public String toXML() {
		return "<request xmlns='" + NAMESPACE + "'/>";
	}

	public static class Provider implements PacketExtensionProvider {
		public PacketExtension parseExtension(XmlPullParser parser) {
			return new DeliveryReceiptRequest();
		}
	}
}
