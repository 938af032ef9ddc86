/*
 * Result carrier filled by OFNetWorkThread.run; errors is set only on failure, and object echoes
 * what post was given.
 */
package com.tordalia.app.net;

/** One request's outcome, handed from the worker thread to its OFNetHandler. */
public class OFNetMessage {
	public String threadName;
	public ResultJson rjson;
	public OFBaseBean responsebean;
	public String errors;
	public String results;
	public Object object;
}
