/*
 * Empty model class with no fields or behaviour.
 */
package com.tordalia.app.d;

public class PlaceholderModel{
	
}
