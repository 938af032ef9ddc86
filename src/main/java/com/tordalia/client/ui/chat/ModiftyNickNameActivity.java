/*
 * Screen for editing one field of a profile Card, selected by the "modifty" intent extra: 1 edits
 * the nickname, 2 the gender, 3 the signature and 4 the vehicle order. onCreate binds the views,
 * then setupModeUi reads the mode and card and shows the matching widget, then bindListeners
 * attaches the handlers. That order matters because bindListeners reads mode. The package-private
 * fields are shared with the listener classes, which update card and call returnResult.
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.client.adapter.VehicleListAdapter;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.iqprovider.Card.Vehicle;
import com.tordalia.client.ui.fragment.MainSettingFragment;

import java.util.ArrayList;

public class ModiftyNickNameActivity extends BaseActivtiy {

	ImageView boyCheck;
	ImageView girlCheck;

	EditText editInput;
	private AppSettings prefs;
	/**
	 * Holds the card's vehicle list in mode 4; VehicleItemClickListener hands this same list to
	 * StringUtils.moveToFront.
	 */
	ArrayList<Vehicle> vehicles;
	private ListView infoList;
	private VehicleListAdapter vehicleAdapter;
	private LinearLayout sexGroup;
	private RelativeLayout boyLayout;
	private RelativeLayout girlLayout;

	Card card;
	/**
	 * Edit mode taken from the intent, defaulting to 1 when the extra is absent.
	 */
	int mode;
	private int titleResId;
	String inputText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifty_user_info);
		bindViews();
		setupModeUi();
		bindListeners();
	}

	private void bindViews() {
		editInput = (EditText) findViewById(R.id.new_user_info_edit);
		infoList = (ListView) findViewById(R.id.user_modifty_info_list);
		sexGroup = (LinearLayout) findViewById(R.id.modifty_sex_group);
		boyLayout = (RelativeLayout) findViewById(R.id.modifty_sex_boy_relative);
		girlLayout = (RelativeLayout) findViewById(R.id.modifty_sex_girl_relative);
		boyCheck = (ImageView) findViewById(R.id.chose_boy_success_image);
		girlCheck = (ImageView) findViewById(R.id.chose_girl_success_image);
	}

	private void bindListeners() {
		// Only the text modes get a confirm button; a gender or vehicle choice is saved as soon as
		// it is tapped.
		if (mode == 1 || mode == 3) {
			actionBar.setRightText(R.string.define, new NickNameSaveClickListener(this));
		}

		// All three listeners are attached in every mode; setupModeUi decides which widget is made
		// visible.
		boyLayout.setOnClickListener(new MaleGenderClickListener(this));
		girlLayout.setOnClickListener(new FemaleGenderClickListener(this));
		infoList.setOnItemClickListener(new VehicleItemClickListener(this));
	}

	public void setupModeUi() {
		mode = getIntent().getIntExtra("modifty", 1);
		// getExtras() must be non-null, so callers have to pass extras. The card may be null in
		// modes 1 to 3, but mode 4 dereferences it.
		card = (Card) getIntent().getExtras().getSerializable("card");

		prefs = new AppSettings(PreferenceManager.getDefaultSharedPreferences(this));
		if (mode == 1) {
			titleResId = R.string.modifty_nickname;
			editInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
			// A null card or a blank nickname falls back to the nickname stored in AppSettings.
			if (card == null || card.getNickName() == null || "".equals(card.getNickName().trim())) {
				editInput.setText(prefs.nickName);
			} else {
				editInput.setText(card.getNickName());
			}
			editInput.setVisibility(View.VISIBLE);
		} else if (mode == 2) {
			titleResId = R.string.modifty_sex;
			sexGroup.setVisibility(View.VISIBLE);

			// Neither check mark is shown when the gender is null or any value other than 1 or 2.
			if (card != null && card.getGender() != null && card.getGender() == 1) {
				boyCheck.setVisibility(View.VISIBLE);
			} else if (card != null && card.getGender() != null && card.getGender() == 2) {
				girlCheck.setVisibility(View.VISIBLE);
			}
		} else if (mode == 3) {
			titleResId = R.string.modifty_sign;
			editInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(140) });
			if (card == null || card.getSignature() == null || "".equals(card.getSignature().trim())) {
				// The nothing string is filled in as editable text, so confirming without changes
				// saves that string as the signature.
				editInput.setText(R.string.nothing);
			} else {
				editInput.setText(card.getSignature());
			}
			editInput.setVisibility(View.VISIBLE);
		} else if (mode == 4) {
			titleResId = R.string.change_vehicle;
			infoList.setVisibility(ListView.VISIBLE);
			// The cast requires getVehicleList to return an ArrayList or null.
			vehicles = (ArrayList<Vehicle>) card.getVehicleList();
			if (card.getVehicleList() != null) {
				vehicleAdapter = new VehicleListAdapter(vehicles, this);
				infoList.setAdapter(vehicleAdapter);
			}
		}
		actionBar.setTitle(titleResId);
	}

	// 成功修改数据后返回结果
	public void returnResult() {
		// Sends the edited card back under the "card" key with result code 300 rather than
		// RESULT_OK, so callers must check for 300, then closes the screen.
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), MainSettingFragment.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("card", card);
		intent.putExtras(bundle);
		setResult(300, intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
