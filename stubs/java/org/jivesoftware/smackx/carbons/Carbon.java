// Stands in for Smack's XEP-0280 message carbon extension (<received/> or <sent/>), absent from 3.2.1.
package org.jivesoftware.smackx.carbons;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smackx.forward.Forwarded;
import org.xmlpull.v1.XmlPullParser;

public class Carbon implements PacketExtension {
	public static final String NAMESPACE = "urn:xmpp:carbons:2";

	public enum Direction { received, sent }

	private final Direction dir;
	private final Forwarded fwd;

	public Carbon(Direction dir, Forwarded fwd) {
		this.dir = dir;
		this.fwd = fwd;
	}

	public Direction getDirection() {
		return dir;
	}

	public Forwarded getForwarded() {
		return fwd;
	}

	public String getElementName() {
		return dir.name();
	}

	public String getNamespace() {
		return NAMESPACE;
	}

	public String toXML() {
		return "<" + dir + " xmlns='" + NAMESPACE + "'>" + (fwd == null ? "" : fwd.toXML()) + "</" + dir + ">";
	}

	public static class Provider implements PacketExtensionProvider {
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			Direction dir = Direction.valueOf(parser.getName());
			Forwarded fwd = null;
			while (!(parser.next() == XmlPullParser.END_TAG && parser.getName().equals(dir.name()))) {
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("forwarded"))
					fwd = (Forwarded) new Forwarded.Provider().parseExtension(parser);
			}
			// A carbon with no forwarded child yields a null forwarded message in this stub,
			// unlike Smack, which throws instead.
			return new Carbon(dir, fwd);
		}
	}
}
