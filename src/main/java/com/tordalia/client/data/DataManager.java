/*
 * Keeps the signed-in user's own card in CardStore under the account name plus "#me". It pushes
 * the card to the server by first storing it and then starting XMPPService with the card update
 * action. Each edit here, vehicles or position, reads the stored card (or a new one if none is
 * stored), changes one part and saves the whole card. A single process-wide instance holds the
 * account that init sets.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.d.LocationInfo;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.XMPPService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The signed-in user's own card: kept in CardStore, and put on the chat server by saveCard.
 */
public class DataManager {
	private static DataManager instance;
	private String account;

	public static DataManager getInstance() {
		if (instance == null)
			instance = new DataManager();
		return instance;
	}

	public static void init(String account) {
		getInstance().account = account;
	}

	private String key(Context context) {
		// Before init, the user name saved in preferences is used; for example, account "bob"
		// gives the key "bob#me".
		return (account != null ? account : new AppSettings(PreferenceManager.getDefaultSharedPreferences(context)).username) + "#me";
	}

	public Card getCard(Context context) {
		return new CardStore(context).getCard(key(context));
	}

	public void putCard(Context context, Card card) {
		new CardStore(context).store(key(context), "", card);
	}

	/** Stores the card and has the chat service send it to the server. */
	public void saveCard(Context context, Card card) {
		putCard(context, card);
		// putCard commits synchronously, so the card is already stored when the service is
		// started.
		context.startService(new Intent(context, XMPPService.class).setAction(XMPPService.ACTION_UPDATE_CARD));
	}

	/** The car list comes later, with registerListener(owner, cars). */
	public void registerListener(Object owner) {
	}

	/** The user's cars become the card's vehicles. */
	public void registerListener(Object owner, ArrayList<CarInfo> cars) {
		// owner must be a Context, since the card is read and saved through it.
		Context context = (Context) owner;
		Card card = getCard(context);
		if (card == null)
			card = new Card();
		ArrayList<Card.Vehicle> vehicles = new ArrayList<Card.Vehicle>();
		// Each car becomes a vehicle carrying only its plate and picture, and the new list
		// replaces the card's vehicles.
		for (CarInfo car : cars) {
			Card.Vehicle v = new Card.Vehicle();
			v.lpno = car.lpno;
			v.iconUrl = car.picture;
			vehicles.add(v);
		}
		card.setVehicleList(vehicles);
		saveCard(context, card);
	}

	/** The first position fix goes on the card, with its time. */
	public void updateLocation(Context context, LocationInfo location) {
		Card card = getCard(context);
		if (card == null)
			card = new Card();
		Card.Geo geo = new Card.Geo();
		geo.lat = location.getLatitude();
		geo.lng = location.getLongitude();
		// The time is the device's local time, to the second; each call replaces any earlier
		// position.
		geo.ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		card.setGeo(geo);
		saveCard(context, card);
	}
}
