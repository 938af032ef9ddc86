package com.tordalia.app.bean;

/**
 * Holds the registration result together with the ids it produced.
 */
public class RegisterBean$Detail {

	public RegisterBean$Register register;
	public String objId;
	public String userId;
}
