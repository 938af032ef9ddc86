/*
 * Shows every parameter of one car style, taken from the Car passed in the "car" intent extra.
 * loadDetail requests the style's detail by styleId. On success, fillDetail parses a raw XML
 * resource of parameter sections with ParamXmlHandler, then builds adapter rows from the JSON
 * detail. GroupID 0 gives one color row, 1 gives one dimension row, and any other id gives one row
 * per field. sectionOffsets records the list position of each section's first row, so the click
 * handlers can jump the sticky list to that section.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.adapter.StyleDetailAdapter;
import com.tordalia.app.adapter.ColorInfo;
import com.tordalia.app.adapter.DimensionInfo;
import com.tordalia.app.adapter.StyleDetail;
import com.tordalia.app.info.Car;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.util.ParamXmlHandler;
import com.tordalia.oxygen.xthird.slidingpanel.EasingInterpolator;
import com.tordalia.oxygen.xthird.slidingpanel.EasingType;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleStyleDetailActivity extends BaseActivtiy {
	StickyListHeadersListView listView;
	StyleDetailAdapter detailAdapter;
	Car car;
	private SlidingPanel slidingPanel;

	/**
	 * One first-row position per section; the thirteen click handlers read indexes 0 to 12, and
	 * every entry is 0 before the first response.
	 */
	int[] sectionOffsets = new int[13];

	private void loadDetail() {
		requestNetWithKey("", "vehicleStyleDetail");
		// With no bean class the response is read as raw JSON through rjson.detail in onSuccess.
		requestNet("vehicleStyleDetail", PackagePostData.vehicleStyleDetail(car.styleId), null);
	}

	/**
	 * Row count of the previous section, added to get the next section's offset; the color and
	 * dimension sections each count as one row.
	 */
	private int fieldCount = 1;

	@SuppressWarnings("unchecked")
	private void fillDetail(JSONObject detail) {
		// Clearing first keeps a repeated success from doubling the rows.
		detailAdapter.getStyleItems().clear();
		try {
			String sectionName;
			String sectionID;
			ArrayList<Map<String, Object>> sectionFields;
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			ParamXmlHandler handler = new ParamXmlHandler();
			// The raw resource is opened and parsed again on every call.
			InputStream is = getResources().openRawResource(R.raw.newcarparam);
			parser.parse(is, handler);
			is.close();
			ArrayList<Map<String, Object>> sections = (ArrayList<Map<String, Object>>) handler.getResult();
			for (int i = 0; i < sections.size(); i++) {
				Map<String, Object> sectionData = sections.get(i);
				// Trace: the offsets come out 0, 1 and 2 for the first three sections. If section
				// 2 has 5 fields, then sectionOffsets[3] = 2 + 5 = 7. The offset is computed
				// before fieldCount takes this section's size, so each step adds the previous
				// section's rows.
				if(i==0){
					sectionOffsets[i] = 0;
				}else{
					sectionOffsets[i] = sectionOffsets[i-1] + fieldCount;
				}
				sectionName = (String) sectionData.get("Name");
				sectionID = (String) sectionData.get("GroupID");
				sectionFields = (ArrayList<Map<String, Object>>) sectionData.get("Fields");
				if (i != 0 && i != 1) {
					fieldCount = sectionFields.size();
				}
				// A GroupID that is not numeric throws, and the outer catch then stops the fill.
				int id = Integer.parseInt(sectionID);
				if (id == 0) {
					// getJSONArray throws when "CarColorList" is missing, which ends the whole
					// fill in the outer catch; an empty array adds no row.
					JSONArray data = detail.getJSONArray("CarColorList");
					if (data.length() > 0) {
						StyleDetail item = new StyleDetail(detailAdapter);
						item.type = id;
						item.title = sectionName;
						item.colors = new ArrayList<ColorInfo>();
						for (int n = 0; n < data.length(); n++) {
							JSONObject color = data.getJSONObject(n);
							ColorInfo info = new ColorInfo(detailAdapter);
							info.name = color.getString("ID");
							info.tip = color.getString("Name");
							info.colorValue = color.getString("RGB");
							info.imageUrl = color.getString("Url");
							item.colors.add(info);
						}
						detailAdapter.getStyleItems().add(item);
					}

				} else if (id == 1) {
					DimensionInfo info = new DimensionInfo(detailAdapter);

					// Each dimension is read in its own try, so a missing key only leaves that
					// field null, and it then shows the "nothing" text. For example, "4500"
					// becomes "4500 mm".
					try {
						info.length = detail.getString("OutSet_Length");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.length = TextUtils.isEmpty(info.length) ? getString(R.string.nothing) : info.length + " mm";

					try {
						info.height = detail.getString("OutSet_Height");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.height = TextUtils.isEmpty(info.height) ? getString(R.string.nothing) : info.height + " mm";

					try {
						info.width = detail.getString("OutSet_Width");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.width = TextUtils.isEmpty(info.width) ? getString(R.string.nothing) : info.width + " mm";

					try {
						info.wheelBase = detail.getString("OutSet_WheelBase");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.wheelBase = TextUtils.isEmpty(info.wheelBase) ? getString(R.string.nothing) : info.wheelBase + " mm";

					try {
						info.frontTread = detail.getString("OutSet_FrontTread");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.frontTread = TextUtils.isEmpty(info.frontTread) ? getString(R.string.nothing) : info.frontTread + " mm";

					try {
						info.backTread = detail.getString("OutSet_BackTread");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.backTread = TextUtils.isEmpty(info.backTread) ? getString(R.string.nothing) : info.backTread + " mm";

					try {
						info.nearCorner = detail.getString("OutSet_NearCorner");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The two corner values get no "mm" suffix.
					info.nearCorner = TextUtils.isEmpty(info.nearCorner) ? getString(R.string.nothing) : info.nearCorner;

					try {
						info.awayCorner = detail.getString("OutSet_AwayCorner");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.awayCorner = TextUtils.isEmpty(info.awayCorner) ? getString(R.string.nothing) : info.awayCorner;

					try {
						info.minGapFromEarth = detail.getString("OutSet_MinGapFromEarth");
					} catch (Exception e) {
						e.printStackTrace();
					}
					info.minGapFromEarth = TextUtils.isEmpty(info.minGapFromEarth) ? getString(R.string.nothing) : info.minGapFromEarth + " mm";

					StyleDetail item = new StyleDetail(detailAdapter);
					item.type = id;
					item.title = sectionName;
					item.dimensions = info;
					detailAdapter.getStyleItems().add(item);
				} else {
					for (int k = 0; k < sectionFields.size(); k++) {
						Map<String, Object> fieldData = sectionFields.get(k);
						StyleDetail item = new StyleDetail(detailAdapter);
						item.type = id;
						item.title = sectionName;
						String key = (String) fieldData.get("Key");
						item.key = (String) fieldData.get("Title");
						String units = (String) fieldData.get("Units");
						String value = "";
						try {
							// A comma-separated key joins the values of its sub-keys in order with
							// no separator, so values "1" and "2" give "12". If a sub-key is
							// missing, the catch keeps whatever was joined so far.
							String[] subKeys = key.split(",");
							if (subKeys.length > 0) {
								for (String subkey : subKeys) {
									value += detail.getString(subkey);
								}
							} else {
								value = detail.getString(key);
							}
							// Units are appended only when both the value and the units are
							// non-empty.
							if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(units)) {
								if ("Engine_ExhaustForFloat".equals(key)) {
									// For this key the unit is skipped when the raw value contains
									// "T".
									if (!detail.getString(key).contains("T")) {
										value += "  " + units;
									}
								} else {
									value += "  " + units;
								}
								// The price row shows the car's dealerPrice, with a dealer-price
								// title, when it is set, and otherwise its referPrice. This is
								// reached only when the detail value and the units are non-empty.
								if ("CarReferPrice".equals(key)) {
									if (TextUtils.isEmpty(car.dealerPrice)) {
										value = car.referPrice + "  " + units;
									} else {
										item.key = getString(R.string.dealerprice);
										value = car.dealerPrice + "  " + units;
									}
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// A value that is empty, or missing after a failed read, shows the
						// "nothing" text.
						if (TextUtils.isEmpty(value)) {
							value = getString(R.string.nothing);
						}
						item.value = value;
						detailAdapter.getStyleItems().add(item);
					}
				}
				// The adapter is notified after each section, so rows appear while the parse goes
				// on.
				detailAdapter.notifyDataSetChanged();
			}

		} catch (Exception e) {
			// On any exception here, the rows added so far stay in the list.
			e.printStackTrace();
		}
	}

	@Override
	public void onResultError(OFNetMessage netMessage) {
		super.onResultError(netMessage);
	}

	@Override
	public void onSuccess(OFNetMessage netMessage) {
		fillDetail(netMessage.rjson.detail);
	}

	/**
	 * Each handler jumps the list to one section's first row. Note the index order: 0 is colors, 1
	 * is dimensions, 2 is basic info.
	 */
	public void onClickBodyColor(View v) {
		listView.setSelection(sectionOffsets[0]);
	}

	public void onClickBasicInfo(View v) {
		listView.setSelection(sectionOffsets[2]);
	}

	public void onClickBasicPerformance(View v) {
		listView.setSelection(sectionOffsets[3]);
	}

	public void onClickBasicDimen(View v) {
		listView.setSelection(sectionOffsets[1]);
	}

	public void onClickBodyStructure(View v) {
		listView.setSelection(sectionOffsets[4]);
	}

	public void onClickInternalDimen(View v) {
		listView.setSelection(sectionOffsets[5]);
	}

	public void onClickEngine(View v) {
		listView.setSelection(sectionOffsets[6]);
	}

	public void onClickChassisManipulation(View v) {
		listView.setSelection(sectionOffsets[7]);
	}

	public void onClickExternalConfiguration(View v) {
		listView.setSelection(sectionOffsets[8]);
	}

	public void onClickInterior(View v) {
		listView.setSelection(sectionOffsets[9]);
	}

	public void onClickAudioAir(View v) {
		listView.setSelection(sectionOffsets[10]);
	}

	public void onClickConvenienceFeatures(View v) {
		listView.setSelection(sectionOffsets[11]);
	}

	public void onClickSecurityConfiguration(View v) {
		listView.setSelection(sectionOffsets[12]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehiclestyledetail);
		slidingPanel = (SlidingPanel) findViewById(R.id.slidingPanel);
		slidingPanel.setInterpolator(new EasingInterpolator(EasingType.OUT));
		slidingPanel.setOpen(true, false);
		// The "car" extra is required; its styleName, styleId and prices are read later.
		car = (Car) getIntent().getParcelableExtra("car");
		setActionBarTitle(car.styleName);
		actionBar.hideCarButton();
		setRightTextButton(R.string.buycarcalculate, new VehicleStyleBuyCalcListener(this));
		listView = (StickyListHeadersListView) findViewById(R.id.stickystylelist);
		detailAdapter = new StyleDetailAdapter(this);
		listView.setAdapter(detailAdapter);
		loadDetail();
	}

}
