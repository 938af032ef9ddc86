/*
 * Immutable name and password pair; both are kept exactly as given, including null.
 */
package com.tordalia.app.c;

public class AccountEntry {
	private final String name;
	private final String password;

	public AccountEntry(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public String getPassword() {
		return password;
	}
}
