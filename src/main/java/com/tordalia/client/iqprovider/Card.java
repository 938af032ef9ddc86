/*
 * Profile card that Gson serializes to JSON, using the field names as JSON keys, so renaming a
 * field changes what is read and sent. VXinCard wraps that JSON, XML-escaped, in a vCard DESC
 * element, and create reverses this by stripping the tags and unescaping. Cards are stored and
 * exchanged in this vCard form.
 */
package com.tordalia.client.iqprovider;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The user's card. It travels as a vCard (vcard-temp) whose DESC holds the card as JSON.
 */
public class Card implements Serializable {
	private String nickName;
	private String signature;
	private Integer gender;
	private List<Photo> album;
	private List<Vehicle> vehicleList;
	private String subsceribeAuth;
	private Geo geo;

	public static class Photo implements Serializable {
		public String url;
		public String thumbnail;
	}

	public static class Vehicle implements Serializable {
		public String lpno;
		public String iconUrl;
		public boolean selected;

		public String getLpno() {
			return lpno;
		}

		public String getIconUrl() {
			return iconUrl;
		}
	}

	public static class Geo implements Serializable {
		public double lat, lng;
		public String ts;

		public String getTs() {
			return ts;
		}
	}

	/** Reads a card from vCard XML; null for null or a vCard without a card. */
	public static Card create(String xml) {
		if (xml == null)
			return null;
		// &amp; is undone last, so an escaped "&amp;lt;" becomes "&lt;" and not "<"; for example,
		// a DESC holding {&quot;nickName&quot;:&quot;a&quot;} yields {"nickName":"a"}.
		String json = xml.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
		// An empty vCard leaves nothing but whitespace and gives null; text that is not valid JSON
		// makes Gson throw.
		return json.trim().length() == 0 ? null : new Gson().fromJson(json, Card.class);
	}

	String toJson() {
		return new Gson().toJson(this);
	}

	public Photo getAvatar() {
		// The first album photo serves as the avatar; the result is null when the album is missing
		// or empty.
		return album == null || album.isEmpty() ? null : album.get(0);
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public List<Photo> getAlbum() {
		return album;
	}

	public void setAlbum(List<Photo> album) {
		this.album = album;
	}

	public List<Vehicle> getVehicleList() {
		return vehicleList;
	}

	public void setVehicleList(List<Vehicle> vehicleList) {
		this.vehicleList = vehicleList;
	}

	public String getSubsceribeAuth() {
		return subsceribeAuth;
	}

	public void setSubsceribeAuth(String subsceribeAuth) {
		this.subsceribeAuth = subsceribeAuth;
	}

	public Geo getGeo() {
		return geo;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}
}
