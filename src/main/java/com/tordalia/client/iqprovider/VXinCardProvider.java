package com.tordalia.client.iqprovider;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VXinCardProvider implements IQProvider {

    public static VXinCard createVCardFromXML(String xml) {
        VXinCard iq = new VXinCard();
        iq.setCard(Card.create(xml));
        return iq;
    }

    /**
     * Rebuilds the element as a flat XML string: tag names without attributes, and text passed
     * through StringUtils.escapeForXML. It starts at the parser's current event and stops after the closing vCard tag.
     * On a parse error it builds the card from whatever was collected.
     */
    @Override
    public IQ parseIQ(XmlPullParser parser) {
        StringBuilder sb = new StringBuilder();
        try {
            int eventType = parser.getEventType();
            while (true) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        sb.append('<').append(parser.getName()).append('>');
                        break;
                    case XmlPullParser.TEXT:
                        sb.append(StringUtils.escapeForXML(parser.getText()));
                        break;
                    case XmlPullParser.END_TAG:
                        sb.append("</").append(parser.getName()).append('>');
                        break;
                    default:
                        break;
                }
                if (eventType == XmlPullParser.END_TAG && "vCard".equals(parser.getName())) {
                    break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String xml = sb.toString();
        return createVCardFromXML(xml);
    }
}
