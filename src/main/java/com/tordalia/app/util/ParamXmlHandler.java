package com.tordalia.app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds nested HashMap and ArrayList objects from plist-style XML. Open
 * containers sit on a stack with the innermost at index 0. Key text sets currentKey; string and
 * integer text is stored as a String in the top container, and true/false become Booleans. Each
 * closing dict or array pops into result, so after parsing result is the outermost container,
 * which getResult expects to be an array.
 */
public class ParamXmlHandler extends DefaultHandler {
	private String currentKey;

	private Object result;

	private LinkedList<Object> stack = new LinkedList<Object>();

	/**
	 * Set by plist so that the next dict or array becomes the root instead of being attached to a
	 * parent.
	 */
	private boolean rootPending = false;

	private boolean inKey = false;

	private boolean inValue = false;

	private StringBuilder text = new StringBuilder();

	public List getResult() {

		return (List) result;

	}

	@Override
	public void characters(char[] ch, int start, int length) {

		if (length > 0) {
			// SAX may deliver text in several chunks, so the buffer accumulates them; first marks
			// the chunk that adds a new list item rather than replacing the last one.
			boolean first = text.length() == 0;
			text.append(ch, start, length);
			if (inKey)
				currentKey = text.toString();
			if (inValue) {
				if (HashMap.class.equals(stack.get(0).getClass())) {

					HashMap temp = (HashMap) stack.get(0);

					temp.put(currentKey, text.toString());

				} else if (ArrayList.class.equals(stack.get(0).getClass())) {

					ArrayList list = (ArrayList) (stack.get(0));
					if (first)
						list.add(text.toString());
					else
						list.set(list.size() - 1, text.toString());

				}

			}
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if ("plist".equals(localName)) {

			// do nothing
		}

		if ("key".equals(localName)) {

			inKey = false;

		}

		if ("string".equals(localName)) {

			inValue = false;

		}

		if ("array".equals(localName)) {

			result = stack.removeFirst();

		}

		if ("dict".equals(localName)) {

			result = stack.removeFirst();

		}

		if ("integer".equals(localName)) {
			inValue = false;
		}

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {

		if ("plist".equals(localName)) {

			rootPending = true;

		}

		if ("dict".equals(localName)) {

			if (rootPending) {
				stack.addFirst(new HashMap());

				rootPending = !rootPending;
			} else {

				// A non-root dict is attached only as an array element: the top of the stack is
				// cast to ArrayList.
				ArrayList temp = (ArrayList) stack.get(0);
				stack.addFirst(new HashMap());
				temp.add(stack.get(0));
			}

		}

		if ("key".equals(localName)) {

			inKey = true;
			text.setLength(0);
		}

		if ("true".equals(localName)) {

			((HashMap) stack.get(0)).put(currentKey, true);

		}

		if ("false".equals(localName)) {

			((HashMap) stack.get(0)).put(currentKey, false);

		}

		if ("array".equals(localName)) {

			if (rootPending) {
				ArrayList temp = new ArrayList();
				stack.addFirst(temp);

				rootPending = !(rootPending);
			} else {
				// A non-root array is attached only as a dict value, stored under the most recent
				// key.
				HashMap temp = (HashMap) stack.get(0);

				ArrayList tempArray = new ArrayList();
				stack.addFirst(tempArray);
				temp.put(currentKey, tempArray);
			}

		}

		if ("string".equals(localName)) {

			inValue = true;
			text.setLength(0);

		}

		if ("integer".equalsIgnoreCase(localName)) {
			inValue = true;
			text.setLength(0);
		}

	}

}
