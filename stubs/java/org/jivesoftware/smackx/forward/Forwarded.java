// Stands in for Smack's XEP-0297 forwarded extension (<forwarded xmlns='urn:xmpp:forward:0'/>), absent from 3.2.1.
package org.jivesoftware.smackx.forward;

import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

public class Forwarded implements PacketExtension {
	public static final String NAMESPACE = "urn:xmpp:forward:0";

	private final Packet packet;

	public Forwarded(Packet packet) {
		this.packet = packet;
	}

	public Packet getForwardedPacket() {
		return packet;
	}

	public String getElementName() {
		return "forwarded";
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public String toXML() {
		return "<forwarded xmlns='" + NAMESPACE + "'>" + (packet == null ? "" : packet.toXML()) + "</forwarded>";
	}

	public static class Provider implements PacketExtensionProvider {
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			Packet packet = null;
			while (!(parser.next() == XmlPullParser.END_TAG && parser.getName().equals("forwarded"))) {
				// Only a message child is kept; a delay element is skipped, though the library's
				// Forwarded keeps its timestamp.
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("message"))
					packet = PacketParserUtils.parseMessage(parser);
			}
			return new Forwarded(packet);
		}
	}
}
