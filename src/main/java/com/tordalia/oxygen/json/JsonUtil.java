/*
 * Static Gson helpers, each creating a fresh Gson instance per call.
 */
package com.tordalia.oxygen.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class JsonUtil {

	/**
	 * On a JsonSyntaxException this prints the stack trace and returns null instead of throwing.
	 */
	public static <T> T fromJson3(String json,Class<T> type){    
		T t=null;
		try {
			t=new Gson().fromJson(json, type);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return t;  
	}
	
	/**这个类可以是  类型   例如：new TypeToken<List<Car>>() {}.getType()*/
	public static <T> T fromJson2(String json,Type type){
		// Unlike fromJson3, syntax errors propagate to the caller.
		return new Gson().fromJson(json, type);
	}
	
	public static String toJson2(Object object){
		return new Gson().toJson(object);
	}
	
}
