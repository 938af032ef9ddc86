/*
 * Public fields for a result code, a note, a command name and paging counts.
 */
package com.tordalia.app.net;

public class OFBaseBean {
	public int result;
	public String resultNote;
	public String cmd;
	public int pages;
	public int pageNo;
	public int totalRecordNum;
}
