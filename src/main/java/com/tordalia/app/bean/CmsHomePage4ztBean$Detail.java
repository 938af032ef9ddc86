package com.tordalia.app.bean;

import java.util.ArrayList;

/**
 * Wraps the list of home page entries. The list is null when nothing filled it.
 */
public class CmsHomePage4ztBean$Detail {

	public ArrayList<CmsHomePage4ztBean$NewInfo> homePages;
}
