/*
 * Holds the shared menu entries for two screens: each MenuItem2 pairs a string resource, an icon
 * resource and the activity class to open, and the arrays and lists group those same instances
 * into menus. The tool entries are combined into several fixed arrays plus mainMenuItems, while
 * the eight dealer entries fill fourStoreMenuItems, which FourStoreActivityGroup hands to its
 * MenuAdapter. All members are static, so the lists are filled once, when the class is first
 * initialized, and every menu shares the same item objects.
 */
package com.tordalia.app.ui.activity.box;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.ui.activity.BrandsNewsAcitvity;
import com.tordalia.app.ui.activity.CardriverActivity;
import com.tordalia.app.ui.activity.ComplaintActivity;
import com.tordalia.app.ui.activity.MaintainActivity;
import com.tordalia.app.ui.activity.MarketingActivity;
import com.tordalia.app.ui.activity.OnlineBooking;
import com.tordalia.app.ui.activity.PeccQueryActivity;
import com.tordalia.app.ui.activity.RenewalCalculationActivity;
import com.tordalia.app.ui.activity.RentCarActivity;
import com.tordalia.app.ui.activity.SecondHandCarActivity;
import com.tordalia.app.ui.activity.VehicleTypeListActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuRegistry {
	public static MenuItem2 peccQueryItem = new MenuItem2(R.string.peccquery, R.drawable.cxz_tools_menu_query_violation, PeccQueryActivity.class);
	public static MenuItem2 onlineInsuranceItem = new MenuItem2(R.string.online_insurance,
			R.drawable.cxz_tools_menu_insure, OnlineInsureActivity.class);
	public static MenuItem2 renewalItem = new MenuItem2(R.string.renewal_title, R.drawable.cxz_tools_menu_insurance_computing,
			RenewalCalculationActivity.class);
	public static MenuItem2 designatedDriverItem = new MenuItem2(R.string.designated_driver, R.drawable.cxz_tools_menu_drive,
			CardriverActivity.class);
	public static MenuItem2 repairVehicleItem = new MenuItem2(R.string.repair_vehicle, R.drawable.cxz_tools_menu_repair,
			RepairActivity.class);
	public static MenuItem2 naviItem = new MenuItem2(R.string.navi, R.drawable.cxz_tools_menu_navi, InsureWebActivity.class);

	public static List<MenuItem2> mainMenuItems = new ArrayList<MenuItem2>();

	/**
	 * Static field initializers run in textual order, so these arrays can only name items declared
	 * above them; the arrays hold references to those items, not copies.
	 */
	public static MenuItem2[] fullMenuItems = { peccQueryItem, onlineInsuranceItem, renewalItem, designatedDriverItem,
			naviItem, repairVehicleItem };
	public static MenuItem2[] insureMenuItems = { peccQueryItem, onlineInsuranceItem, renewalItem, designatedDriverItem,
			naviItem };
	public static MenuItem2[] quickMenuItems = { peccQueryItem, renewalItem, designatedDriverItem, naviItem };
	public static MenuItem2[] repairMenuItems = { peccQueryItem, renewalItem, designatedDriverItem, naviItem,
			repairVehicleItem };

	public static MenuItem2 brandsNewsItem = new MenuItem2(R.string.brandsnews_title, R.drawable.cxz_4s_menu_info,
			BrandsNewsAcitvity.class);
	public static MenuItem2 marketingItem = new MenuItem2(R.string.marketing_title, R.drawable.cxz_4s_menu_activity,
			MarketingActivity.class);
	public static MenuItem2 salesModelsItem = new MenuItem2(R.string.salemodels_4s, R.drawable.cxz_4s_menu_models,
			VehicleTypeListActivity.class);
	public static MenuItem2 onlineBookingItem = new MenuItem2(R.string.ordercardrive, R.drawable.cxz_4s_menu_reservation,
			OnlineBooking.class);
	public static MenuItem2 maintainItem = new MenuItem2(R.string.maintain_title, R.drawable.cxz_4s_menu_maintain,
			MaintainActivity.class);
	public static MenuItem2 rentalItem = new MenuItem2(R.string.carrental, R.drawable.cxz_4s_menu_rental, RentCarActivity.class);
	public static MenuItem2 secondHandCarItem = new MenuItem2(R.string.secondcard_title, R.drawable.cxz_4s_menu_used,
			SecondHandCarActivity.class);
	public static MenuItem2 complaintItem = new MenuItem2(R.string.complaintSuggest, R.drawable.cxz_4s_menu_complaints,
			ComplaintActivity.class);
	/**
	 * Its order is the menu order: index 0 is brandsNewsItem, which FourStoreActivityGroup marks
	 * as checked and opens first at start-up, so a reorder here must keep those two in step.
	 */
	public static List<MenuItem2> fourStoreMenuItems = new ArrayList<MenuItem2>();

	static {
		// Runs after all field initializers above, so every item is already built when added;
		// mainMenuItems gets three tool entries, which is quickMenuItems without naviItem.
		mainMenuItems.add(peccQueryItem);
		mainMenuItems.add(renewalItem);
		mainMenuItems.add(designatedDriverItem);

		fourStoreMenuItems.add(brandsNewsItem);
		fourStoreMenuItems.add(marketingItem);
		fourStoreMenuItems.add(salesModelsItem);
		fourStoreMenuItems.add(onlineBookingItem);
		fourStoreMenuItems.add(maintainItem);
		fourStoreMenuItems.add(rentalItem);
		fourStoreMenuItems.add(secondHandCarItem);
		fourStoreMenuItems.add(complaintItem);
	}
}
