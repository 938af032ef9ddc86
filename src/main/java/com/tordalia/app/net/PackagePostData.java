/*
 * Builds the JSON request strings the app sends to its server, with one static method per server
 * command. Each builder creates an outer object holding a "cmd" name and a nested "params" object,
 * then fills in the params. It then serializes the result either directly or through autoAdd,
 * which first attaches an "auth" object carrying the stored user name, password, MAPTYPE and
 * APPNAME. Several builders also read shared state from MyApplication, such as the status helper's
 * userId, vspId and defaultStoreId, or static device fields. When a JSONException occurs, a
 * builder prints the stack trace and returns null instead of throwing.
 */
package com.tordalia.app.net;

import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.app.f.AppData;
import com.tordalia.app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackagePostData {
	/**
	 * Page size shared by userSearch, vehicleRentList and msgListPage. Because it is a mutable
	 * static, assigning it anywhere changes the page size of every later request from those three.
	 * The other paged builders use their own fixed 10 or 20, or a caller-supplied count.
	 */
	public static int OnePageNum = 20;

	/**
	 * Sent as "appName" in the auth block built by autoAdd, and in the params of syncPushId,
	 * msgListPage, signin and init, so all of them report the same app identity.
	 */
	public static final String APPNAME = "ZunRongYiFang";
	/**
	 * Default "mapType" for the auth block and for most location builders. POISearchDistance is
	 * the only builder that sends its own literal instead of this constant, so changing this value
	 * does not affect that request.
	 */
	public static final String MAPTYPE = "google";
	
	/**
	 * Store, product, name, phone and time come from the arguments, while userId is read from the
	 * status helper. That helper must therefore be non-null here: unlike autoAdd, this method does
	 * not check it, and only JSONException is caught.
	 */
	public static String addBookTestdrive(String storeId,String userName,String mobilephone,String bookTime,String productId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "addBookTestdrive");
			// "params" is attached before its fields are filled. This works because JSONObject
			// keeps the reference, so fields put afterwards still appear when the outer object is
			// serialized.
			obj.put("params", params_item);
			// Passing a null value to JSONObject.put removes the key instead of writing JSON null.
			// A null argument to any builder therefore leaves that field out of the request
			// entirely.
			params_item.put("userName", userName);
			params_item.put("storeId", storeId);
			params_item.put("userId", MyApplication.getStatusHelper().userId);
			params_item.put("productId", productId);
			params_item.put("mobilephone", mobilephone);
			params_item.put("bookTime", bookTime);
			
			// autoAdd both adds "auth" and serializes, so every params field must be put before
			// this call. Anything added afterwards would not reach the returned string.
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The command sent is "getUser", whatever the method name suggests. The string is serialized
	 * without autoAdd, so it carries no auth block and only the user name identifies the request.
	 */
	public static String getMapNearbyParams(String userName) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "getUser");
			obj.put("params", params_item);
			params_item.put("userName", userName);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * otherVehicle is a boxed Boolean, so a null there is put as a null Object and the key is
	 * dropped. latitude and longitude must be finite, because JSONObject.put throws JSONException
	 * for NaN or infinite doubles; in that case the method returns null. This request is sent
	 * without auth.
	 */
	public static String getNearbyParams(String brandId, String productId, Boolean otherVehicle, int gender, double latitude, double longitude, int pageNo, int pageSize) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "userNearby");
			obj.put("params", params_item);
			params_item.put("brandId", brandId);
			params_item.put("productId", productId);
			params_item.put("otherVehicle", otherVehicle);
			params_item.put("gender", gender);
			params_item.put("pageNo", pageNo);
			params_item.put("pageSize", pageSize);
			params_item.put("latitude", latitude);
			params_item.put("longitude", longitude);

			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * serviceScope is a fixed literal that is also sent by vehicleProductInfoV2 and
	 * vehicleStyleInfoV1. A null authId simply drops that key, so the request goes out with vspId
	 * and the auth block only.
	 */
	public static String getBrandInfoV2(String vspId, String authId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getBrandInfoV2");
			obj.put("params", params_item);
			params_item.put("vspId", vspId);
			params_item.put("authId", authId);
			params_item.put("serviceScope", "zunrongyifang");
			
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Only vspId varies; everything else in the request, including credentials, comes from
	 * autoAdd. getCityTreeByFirstLetter builds the same shape under a different command.
	 */
	public static String getCityList(String vspId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "cityTree");
			obj.put("params", params_item);
			params_item.put("vspId", vspId);
			
			json = autoAdd(obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String getCityTreeByFirstLetter(String vspId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "cityTreeByHotPoint");
			obj.put("params", params_item);
			params_item.put("vspId", vspId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Both ids are passed through unchecked, and a null one is dropped from params.
	 */
	public static String getCmsInfo4zt(String newsId,String vehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "cmsInfo4zt");
			obj.put("params", params_item);
			params_item.put("newsId", newsId);
			params_item.put("vehicleId", vehicleId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * time is passed through as the caller formats it; no parsing or validation happens here.
	 */
	public static String getPosition(String objId, String time) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getPosition");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("time", time);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	/**
	 * The store falls back to the status helper's defaultStoreId whenever StringUtils.isEmpty
	 * reports storeId as empty. For example, storeId "" with defaultStoreId "S1" sends
	 * "storeId":"S1". vspId always comes from the helper, so that helper must be non-null.
	 */
	public static String cmsList4zt(String newsType,String brandId, String storeId, int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "cmsList4zt");
			obj.put("params", params_item);
			params_item.put("newsType", newsType);
			params_item.put("brandId", brandId);
			
			String customeStoreId = storeId;
			if (StringUtils.isEmpty(customeStoreId)) {
				customeStoreId = MyApplication.getStatusHelper().defaultStoreId;
			}
			params_item.put("vspId", MyApplication.getStatusHelper().vspId);
			params_item.put("storeId", customeStoreId);
			params_item.put("newsState", "1");
			// The page size here is a fixed 10, not OnePageNum, so changing OnePageNum does not
			// affect this listing.
			params_item.put("onePageNum", 10);
			params_item.put("pageNo", pageNo);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The left and right coordinate pairs are strings and are written independently without
	 * checking. pageNo is an int, and page size is fixed at 20 instead of using OnePageNum.
	 */
	public static String findVehicleList(String leftLatitude, String leftLongitude, String rightLatitude, String rightLongitude, int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "findVehicleList");
			obj.put("params", params_item);
			params_item.put("pageNo", pageNo);
			params_item.put("mapType", MAPTYPE);
			params_item.put("leftLatitude", leftLatitude);
			params_item.put("leftLongitude", leftLongitude);
			params_item.put("rightLongitude", rightLongitude);
			params_item.put("rightLatitude", rightLatitude);
			params_item.put("onePageNum", 20);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * This is the single-point variant of findVehicleList, with the same fixed page size of 20 and
	 * MAPTYPE.
	 */
	public static String findVehicleListByPoint(String latitude, String longitude, int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "findVehicleListByPoint");
			obj.put("params", params_item);
			params_item.put("pageNo", pageNo);
			params_item.put("mapType", MAPTYPE);
			params_item.put("longitude", longitude);
			params_item.put("latitude", latitude);
			params_item.put("onePageNum", 20);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** 车辆周边 */
	public static String POISearchDistance(String lng, String lat, String category, String pageNo) {
		// Here pageNo is a String rather than the int most builders take, and the page size key is
		// "pageSize" with a fixed value of 10.
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "POISearchDistance");
			obj.put("params", params_item);
			params_item.put("longitude", lng);
			params_item.put("latitude", lat);
			params_item.put("category", category);
			params_item.put("pageNo", pageNo);
			params_item.put("pageSize", 10);
			// This literal is used instead of MAPTYPE, so it stays the same even if the shared
			// constant is changed.
			params_item.put("mapType", "gaode");
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * userId comes from the caller rather than the status helper, and "type" is always "1". The
	 * string is serialized without autoAdd, so no auth block is attached.
	 */
	public static String gidAppSuggest(String userId, String suggestTime, String suggestType, String content) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "gidAppSuggest");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("suggestTime", suggestTime);
			params_item.put("suggestType", suggestType);
			params_item.put("content", content);
			params_item.put("type", "1");
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * All three ids are forwarded unchanged, and credentials come from autoAdd.
	 */
	public static String initVehicleServiceDef(String vehicleId, String operatorCorpId, String operatorDeptId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
 
		try {
			obj.put("cmd", "initVehicleServiceDef");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("operatorCorpId", operatorCorpId);
			params_item.put("operatorDeptId", operatorDeptId);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * This request has an empty params object, which serializes as {}, plus the auth block.
	 */
	public static String getAllInsuranceCorpList() {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "insuranceCorpList");
			obj.put("params", params_item);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Like getAllInsuranceCorpList, this sends empty params, but under a different command and
	 * without the auth block.
	 */
	public static String insureCorpList() {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "insureCorpList");
			obj.put("params", params_item);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * "today" is always sent as the number 1, and month is passed through in whatever format the
	 * caller uses. No auth block is added.
	 */
	public static String getMonthStatistics(String vehicleId, String month) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleSummary");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("month", month);
			params_item.put("today", 1);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	
	/**
	 * The request has empty params and relies only on the auth block to identify the user.
	 */
	public static String availableObjList() {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "availableObjList");
			obj.put("params", params_item);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * bindDeviceVehicle takes deviceId first, while unBindDeviceVehicle takes objId first;
	 * swapping arguments between the two is easy. Binding carries auth, but unbinding does not.
	 */
	public static String bindDeviceVehicle(String deviceId, String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "bindDeviceVehicle");
			obj.put("params", params_item);
			params_item.put("deviceId", deviceId);
			params_item.put("objId", objId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String unBindDeviceVehicle(String objId, String deviceId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "unBindDeviceVehicle");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("deviceId", deviceId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * TextUtils.isEmpty treats null and "" alike, so a blank lpno or userName is left out rather
	 * than sent empty. For example, userSearch(null, "li", 2) yields params
	 * {"userName":"li","pageNo":2,"pageSize":OnePageNum}. Note that the size key here is
	 * "pageSize", not "onePageNum".
	 */
	public static String userSearch(String lpno,String userName,int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "userSearch");
			obj.put("params", params_item);
			if(!TextUtils.isEmpty(lpno)) params_item.put("lpno", lpno);
			if(!TextUtils.isEmpty(userName)) params_item.put("userName", userName);
			params_item.put("pageNo", pageNo);
			params_item.put("pageSize", OnePageNum);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String getMsgRemind(String vehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getMsgRemind");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Serialized directly, without the auth block; the user is named only by the userId argument.
	 */
	public static String getShareTrack(String userId, String objId, String startTime, String endTime) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "shareTrack");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("objId", objId);
			params_item.put("startTime", startTime);
			params_item.put("endTime", endTime);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String getLastVehicleExamV1(String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getLastVehicleExamV1");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * salesProperty is nested as an object, not as a string. Since autoAdd serializes immediately,
	 * changes the caller makes to salesProperty after this returns do not affect the result.
	 */
	public static String modSalesProperty(JSONObject salesProperty) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "modSalesProperty");
			obj.put("params", params_item);
			params_item.put("salesProperty", salesProperty);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String getParticipateActivities(String newsId, String userId, String vehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "participateActivities");
			obj.put("params", params_item);
			params_item.put("newsId", newsId);
			params_item.put("userId", userId);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * clientType is always "2", the same value changePassword sends. No auth block is added.
	 */
	public static String addFeedback(String userName,String content){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "addFeedback");
			obj.put("params", params_item);
			
			params_item.put("userName", userName);
			params_item.put("clientType", "2");
			params_item.put("content", content);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * When pic is null or empty, a fixed built-in string literal is sent instead, so "pic" is
	 * never missing from this request. weiboSignin uses the identical literal.
	 */
	public static String addPicWeibo(String userId, String oauthType, String content, String pic) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "addPicWeibo");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("oauthType", oauthType);
			params_item.put("content", content);
			params_item.put("pic", !TextUtils.isEmpty(pic) ? pic :
					"iVBORw0KGgoAAAANSUhEUgAAAN4AAADeAQMAAABoqSz0AAAABlBMVEUAAAD///+l2Z/dAAAB0UlEQVRYhc2Y0Y3DMAxDBXiAjOTVPVIGEKATSbntbcCgCBy/fMQuRUmOwLVxe86qE0/1td74Xk5w9fjd+fS0yGmy3t0jR8hhPtUcE31v8m6uzxT2CpLT/ZiYtIbiEkZvvy+kTKhicGx5q/ufhoygQlCr+fn9xqcRrHtxp3f2i20YnEk/mPPNcIsmCr72OejFEWLYd9mbpul2XIoZhJZhEtjyfsjxY9qzH6QoJr/VBOIM0g9yHcjJ/e3JWIRqXv0bfpBLQbrgnW8h3SUkbQe/ZvycyRtMejEycYMnVZTVUbqAsT01ecUNIi1H3JJnwjKUPexgMuZivh3T2vtJHW6QkadvVwKhH7Ns94MqJIPBF/PWVjlsCPP2QEWxYBo2LDO2g9P6MARVRbLeOSou3ODY29whGf4Pqn3sYO/3kp9B1KUyDc0QNeQGQy0amwkuKC7fhnDdtBw046KxqQROSxiqcVTsXFGz4/SDN+yYNGjDdOVSFrSDMR7MV66WqXQ/SGnM6QKbNgmnPCEvNkCKOAaigjL84Kf4Le764unI9EaG8B47pVqK29AzP5vCORibk12KxRqeORR5gxlPNaYfnETxyc+0YTVwflAhyIJ9fO6Oww/+Ac2xn4AlYgE8AAAAAElFTkSuQmCC");
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Same shape and fallback as addPicWeibo, differing only in the command; both are serialized
	 * without auth.
	 */
	public static String weiboSignin(String userId, String oauthType, String content, String pic) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "weiboSignin");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("oauthType", oauthType);
			params_item.put("content", content);
			params_item.put("pic", !TextUtils.isEmpty(pic) ? pic :
					"iVBORw0KGgoAAAANSUhEUgAAAN4AAADeAQMAAABoqSz0AAAABlBMVEUAAAD///+l2Z/dAAAB0UlEQVRYhc2Y0Y3DMAxDBXiAjOTVPVIGEKATSbntbcCgCBy/fMQuRUmOwLVxe86qE0/1td74Xk5w9fjd+fS0yGmy3t0jR8hhPtUcE31v8m6uzxT2CpLT/ZiYtIbiEkZvvy+kTKhicGx5q/ufhoygQlCr+fn9xqcRrHtxp3f2i20YnEk/mPPNcIsmCr72OejFEWLYd9mbpul2XIoZhJZhEtjyfsjxY9qzH6QoJr/VBOIM0g9yHcjJ/e3JWIRqXv0bfpBLQbrgnW8h3SUkbQe/ZvycyRtMejEycYMnVZTVUbqAsT01ecUNIi1H3JJnwjKUPexgMuZivh3T2vtJHW6QkadvVwKhH7Ns94MqJIPBF/PWVjlsCPP2QEWxYBo2LDO2g9P6MARVRbLeOSou3ODY29whGf4Pqn3sYO/3kp9B1KUyDc0QNeQGQy0amwkuKC7fhnDdtBw046KxqQROSxiqcVTsXFGz4/SDN+yYNGjDdOVSFrSDMR7MV66WqXQ/SGnM6QKbNgmnPCEvNkCKOAaigjL84Kf4Le764unI9EaG8B47pVqK29AzP5vCORibk12KxRqeORR5gxlPNaYfnETxyc+0YTVwflAhyIJ9fO6Oww/+Ac2xn4AlYgE8AAAAAElFTkSuQmCC");
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Only pageNo is sent, with no page size, so the server decides how many vehicles come back.
	 * No auth block is added.
	 */
	public static String getGrantedVehicleList(int pageNo){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "myGrantedVehicleList");
			obj.put("params", params_item);
			params_item.put("pageNo", pageNo);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Carries recUid and MAPTYPE in addition to the time window, and is serialized without auth.
	 * segTrackData is the authenticated variant without these two fields.
	 */
	public static String segTrackPressData(String recUid, String objId, String beginTime, String endTime) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "segTrackPressData");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("recUid", recUid);
			params_item.put("beginTime", beginTime);
			params_item.put("endTime", endTime);
			params_item.put("mapType", MAPTYPE);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The time strings are forwarded as given; credentials come from autoAdd.
	 */
	public static String segTrackData(String objId, String beginTime, String endTime) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "segTrackData");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("beginTime", beginTime);
			params_item.put("endTime", endTime);

			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	/**
	 * "platform" is always 0 and appName comes from APPNAME. firstOpen is forwarded as an int, and
	 * the request carries no auth block.
	 */
	public static String syncPushId(String userId,String pushUserId,int firstOpen) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "syncPushId");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("platform", 0);
			params_item.put("pushId", pushUserId);
			params_item.put("firstOpen", firstOpen);
			params_item.put("appName",APPNAME);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String getVehicleExamEvent(String vehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getVehicleExamEvent");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The store falls back to defaultStoreId only when storeId is exactly "", because
	 * "".equals(null) is false. A null storeId is then put as null and dropped. So "" sends the
	 * default store, while null sends no storeId at all.
	 */
	public static String vehicleRentList(String cityId, String storeId, int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleRentList");
			obj.put("params", params_item);
			params_item.put("cityId", cityId);

			String customeStoreId = storeId;
			if ("".equals(customeStoreId)) {
				customeStoreId = MyApplication.getStatusHelper().defaultStoreId;
			}
			
			params_item.put("storeId", customeStoreId);
			params_item.put("status", "1");
			params_item.put("pageNo", pageNo);
			// The page size comes from the mutable OnePageNum, and "status" is always "1".
			params_item.put("onePageNum", OnePageNum);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	/**
	 * Only recUid identifies the rental record, and the request is authenticated through autoAdd.
	 */
	public static String vehicleRentDetail(String recUid) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleRentDetail");
			obj.put("params", params_item);
			params_item.put("recUid", recUid);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	/**
	 * Same params as segTrackData under a different command, and also authenticated through
	 * autoAdd.
	 */
	public static String trackSegmentListWithTime(String objId, String beginTime, String endTime) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "trackSegmentListWithTime");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("beginTime", beginTime);
			params_item.put("endTime", endTime);

			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	/**
	 * The passwords go into params exactly as passed. The request is serialized without the auth
	 * block, so userName in params is the only identity sent.
	 */
	public static String changePassword(String userName,String oldPassword,String newPassword) {
		String json = null;
		JSONObject params_item = null;
		JSONObject obj = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "changePassword");
			obj.put("params", params_item);
			params_item.put("userName", userName);
			params_item.put("oldPassword", oldPassword);
			params_item.put("newPassword", newPassword);
			params_item.put("encryptMethod", "0");  //新旧密码是否加密传送 .否0是1
			params_item.put("clientType", "2");
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Declaring the objects as null and creating them inside try behaves the same as creating them
	 * up front, because the constructors do not throw JSONException.
	 */
	public static String realTimeDetect(String vehicleId) {
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "realTimeDetect");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null tcCode is dropped, so the server receives no code filter. The page size is a fixed
	 * 10, and no auth block is added.
	 */
	public static String getFaultHis(String vehicleId, String beginTime, String endTime, String tcCode, int pageNo) {
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "vehicleTroubleCodeHis");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("beginTime", beginTime);
			params_item.put("endTime", endTime);
			params_item.put("tcCode", tcCode);
			params_item.put("pageNo", pageNo);
			params_item.put("onePageNum", 10);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * City id and name are sent together, and credentials come from autoAdd.
	 */
	public static String getVehicleRest(String cityId, String cityName) {
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "getVehicleRest");
			obj.put("params", params_item);
			params_item.put("cityId", cityId);
			params_item.put("cityName", cityName);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends "getCityStore" with a productId filter. ztCityStore sends the same command without
	 * productId.
	 */
	public static String getCityStore(String vspId, String cityId,String productId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "getCityStore");
			obj.put("params", params_item);
			params_item.put("vspId", vspId);
			params_item.put("cityId", cityId);
			params_item.put("productId", productId);
			json = autoAdd(obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Uses the same command as getCityStore but never includes productId.
	 */
	public static String ztCityStore(String vspId, String cityId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "getCityStore");
			obj.put("params", params_item);
			params_item.put("vspId", vspId);
			params_item.put("cityId", cityId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Sends empty params and no auth block.
	 */
	public static String accessoryCorpList() {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "accessoryCorpList");
			obj.put("params", params_item);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * "paraType" is always 1, and paraValue is forwarded as given.
	 */
	public static String serviceObjsRealTrack(String paraValue) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "serviceObjsRealTrack");
			obj.put("params", params_item);
			params_item.put("paraValue", paraValue);
			params_item.put("paraType", 1);
			json = autoAdd(obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The argument is sent under the key "recUid".
	 */
	public static String getSecondhandVehicleInfo(String rUid) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "getSecondhandVehicleInfo");
			obj.put("params", params_item);
			params_item.put("recUid", rUid);
			json = autoAdd(obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The brand argument goes out as "brandId". The store fallback matches vehicleRentList,
	 * replacing only an exact "" with defaultStoreId. Page size comes from the caller, and
	 * "status" is always "1".
	 */
	public static String getSecondhandVehicleList(String ageRange, String brand, String priceRange, String cityId,String storeId,int onePageNum,int pageNo) {
        String json = null;
        JSONObject obj = new JSONObject();
        JSONObject params_item = new JSONObject();
        try {
            obj.put("cmd", "getSecondhandVehicleList");
            obj.put("params", params_item);
            params_item.put("ageRange", ageRange);
            params_item.put("brandId", brand);
            params_item.put("priceRange", priceRange);
            params_item.put("cityId", cityId);
            String customeStoreId = storeId;
            if ("".equals(customeStoreId)) {
            	customeStoreId = MyApplication.getStatusHelper().defaultStoreId;
            }
            params_item.put("storeId", customeStoreId);
            params_item.put("status", "1");
            params_item.put("onePageNum", onePageNum);
			params_item.put("pageNo", pageNo);
            json = autoAdd(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

	/**
	 * userId is read from the status helper without a null check, so that helper must be non-null.
	 * The type argument is sent as "msgType", and page size follows OnePageNum.
	 */
	public static String msgListPage(String type,int pageNo) {
        String json = null;
        JSONObject obj = new JSONObject();
        JSONObject params_item = new JSONObject();
        try {
            obj.put("cmd", "msgListPage");
            obj.put("params", params_item);
            params_item.put("userId",MyApplication.getStatusHelper().userId);
            params_item.put("appName", APPNAME);
            params_item.put("msgType", type);  
            params_item.put("pageNo", pageNo);
            params_item.put("onePageNum", OnePageNum);
            json = autoAdd(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
	
	  /**
	   * Here onePageNum is the string "6" rather than a number. storeId falls back to
	   * defaultStoreId via StringUtils.isEmpty, and vspId and userId are read from the status
	   * helper, which must be non-null.
	   */
	  public static String cmsHomePage4zt(String storeId,String brandId) {
	        String json = null;
	        JSONObject obj = new JSONObject();
	        JSONObject params_item = new JSONObject();
	        try {
	            obj.put("cmd", "cmsHomePage4zt");
	            obj.put("params", params_item);
	            
	            String customeStoreId = storeId;
				if (StringUtils.isEmpty(customeStoreId)) {
					customeStoreId = MyApplication.getStatusHelper().defaultStoreId;
				}
	            params_item.put("storeId", customeStoreId);
	            params_item.put("brandId", brandId);
	            params_item.put("vspId", MyApplication.getStatusHelper().vspId);
	            params_item.put("newsState", "1");
	            params_item.put("onePageNum", "6");
	            params_item.put("userId", MyApplication.getStatusHelper().userId);
	            
	            json = autoAdd(obj);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        return json;
	    }

	/**
	 * Every value, including pageNo and the coordinates, is sent as a string. No page size or auth
	 * block is included.
	 */
	public static String sosDeptList(String type,String cityId,String latitude,String longitude,String pageNo){
		String json = null;
        JSONObject obj = new JSONObject();
        JSONObject params_item = new JSONObject();
        try {
            obj.put("cmd", "sosDeptList");
            obj.put("params", params_item);
            params_item.put("type", type);  
            params_item.put("cityId", cityId); 
            params_item.put("latitude", latitude); 
            params_item.put("longitude", longitude); 
            params_item.put("pageNo", pageNo);
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
	}
	
	/**
	 * Both values are forwarded as strings, without auth.
	 */
	public static String serviceDeptDetail(String deptId,String source){
		String json = null;
        JSONObject obj = new JSONObject();
        JSONObject params_item = new JSONObject();
        try {
            obj.put("cmd", "serviceDeptDetail");
            obj.put("params", params_item);
            params_item.put("deptId", deptId);  
            params_item.put("source", source);  
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
	}
	
	/**
	 * month is passed through in the caller's format, and no auth block is added.
	 */
	public static String getVehicleFuelAna(String vehicleId,String month){
		String json = null;
        JSONObject obj = new JSONObject();
        JSONObject params_item = new JSONObject();
        try {
            obj.put("cmd", "vehicleFuelAna");
            obj.put("params", params_item);
            params_item.put("vehicleId", vehicleId);  
            params_item.put("month", month); 
            json = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
	}
	
	/**
	 * invisibleState is forwarded as a string, without auth.
	 */
	public static String transformVehicleInvisibleState(String vehicleId,String invisibleState){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "transformVehicleInvisibleState");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("invisibleState", invisibleState);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * For example, isChecked false sends "shareState":"0". The request is serialized without the
	 * auth block.
	 */
	public static String transformVehiclePublicState(String vehicleId,boolean isChecked,String serviceTypeDesc){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "transformVehiclePublicState");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("shareState", isChecked ? "1" : "0");   //是否共享  1是; 0否
			params_item.put("serviceTypeDesc", serviceTypeDesc);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The argument is sent under the key "type", with a fixed page size of 20 and no page number.
	 */
	public static String getSOSDeptList(String allOrMine) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getSOSDeptList");
			obj.put("params", params_item);
			params_item.put("type", allOrMine);
			params_item.put("onePageNum", 20);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * vehicleId is sent under the key "userVehicleId", and resuceType stays an int.
	 */
	public static String resuceDynamicInfo(int resuceType,String vehicleId) {
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "resuceDynamicInfo");
			obj.put("params", params_item);
			params_item.put("resuceType", resuceType);
			params_item.put("userVehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Only vehicleId is sent, plus the auth block.
	 */
	public static String resuceOrgList(String vehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "resuceOrgList");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Authenticated through autoAdd, with vehicleId as the only parameter.
	 */
	public static String reportRescue(String vehicleId){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "reportRescue");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}
	
	/**
	 * Same shape as reportRescue, under a different command.
	 */
	public static String vehicleRescueDetail(String vehicleId){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "vehicleRescueDetail");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Same shape as vehicleRescueDetail, under a different command.
	 */
	public static String vehicleDangerDetail(String vehicleId){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "vehicleDangerDetail");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The coordinates are strings, and the page size is a fixed 20. The string is serialized
	 * without the auth block.
	 */
	public static String getGrantedToMeVehicleList(String latitude , String longitude ,int pageNo){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "grantToMeVehicleList");
			obj.put("params", params_item);
			params_item.put("longitude", longitude);
			params_item.put("latitude", latitude);
			params_item.put("pageNo", pageNo);
			params_item.put("onePageNum", 20);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Both ids are forwarded as given, and credentials come from autoAdd.
	 */
	public static String departmentDetail(String deptId,String vehicleId){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "departmentDetail");
			obj.put("params", params_item);
			params_item.put("deptId", deptId);
			params_item.put("vehicleId", vehicleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Each of the twelve string arguments maps to a key of the same name, and any null one is
	 * dropped. photoUrls is a single string, so joining several urls is up to the caller.
	 */
	public static String vehicleReportDanger(String userId,String realName,String vehicleId,String mobilePhone,String address,String occurTime,String reportTime,String insuranceId,String userLatitude,String userLongitude,String photoUrls,String detail){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "vehicleReportDanger");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("realName", realName);
			params_item.put("vehicleId", vehicleId);
			params_item.put("mobilePhone", mobilePhone);
			params_item.put("address", address);
			params_item.put("occurTime", occurTime);
			params_item.put("reportTime", reportTime);
			params_item.put("insuranceId", insuranceId);
			params_item.put("userLatitude", userLatitude);
			params_item.put("userLongitude", userLongitude);
			params_item.put("photoUrls", photoUrls);
			params_item.put("detail", detail);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	
	/**
	 * keyName chooses which params field carries keyValue. Because the fixed fields are put
	 * afterwards, a keyName of "mapType", "pageNo" or "onePageNum" is overwritten. For example,
	 * keyName "pageNo" ends up holding the int pageNo, not keyValue.
	 */
	public static String searchPublicVehicle(String keyName,String keyValue,int pageNo){
		String json = null;
		JSONObject obj = null;
		JSONObject params_item = null;
		try {
			obj = new JSONObject();
			params_item = new JSONObject();
			obj.put("cmd", "searchVehicle");
			obj.put("params", params_item);
			params_item.put(keyName, keyValue);
			params_item.put("mapType", MAPTYPE);
			params_item.put("pageNo", pageNo);
			params_item.put("onePageNum", 10);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * productId is the only parameter, and the request is authenticated through autoAdd.
	 */
	public static String vehicleDisplacementList(String productId) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "vehicleDisplacementList");
			occ_obj.put("params", paramsobj);
			paramsobj.put("productId", productId);

			json = autoAdd(occ_obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Same shape as vehicleDisplacementList, under a different command.
	 */
	public static String vehicleProductPic(String productId) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "vehicleProductPic");
			occ_obj.put("params", paramsobj);
			paramsobj.put("productId", productId);

			json = autoAdd(occ_obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * serviceScope is the same fixed literal used by getBrandInfoV2.
	 */
	public static String vehicleProductInfoV2(String brandId, String vspId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleProductInfoV2");
			obj.put("params", params_item);
			params_item.put("brandId", brandId);
			params_item.put("vspId", vspId);
			params_item.put("serviceScope", "zunrongyifang");
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * objId is the only parameter, and the request is authenticated.
	 */
	public static String vehicleProperty(String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleProperty");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends the same objId as vehicleProperty, but without auth.
	 */
	public static String vehicleDynamicInfo(String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleDynamicInfo");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Serialized directly, without auth.
	 */
	public static String delVehicle(String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "delVehicle");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * privIds must be non-null: the for-each loop would throw NullPointerException, which is not
	 * caught. An empty array sends "privId":[], and ids keep their array order. "toEveryone" and
	 * "toFriends" are always false.
	 */
	public static String grantPrivacy(String objId, String userName, String[] privIds) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "grantPrivacy");
			occ_obj.put("params", paramsobj);
			paramsobj.put("objId", objId);
			paramsobj.put("userName", userName);
			paramsobj.put("toEveryone", false);
			paramsobj.put("toFriends", false);
			
			JSONArray jsonArray = new JSONArray();
			
			for(String id:privIds){
				jsonArray.put(id);
			}
			
			paramsobj.put("privId", jsonArray);

			json = occ_obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	

	/**
	 * The credentials and location ids go only into params, with no auth block, since no stored
	 * user exists yet.
	 */
	public static String register(String userName, String password,String mobile,String cityId,String provinceId) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "register");
			occ_obj.put("params", paramsobj);
			paramsobj.put("userName", userName);
			paramsobj.put("password", password);
			paramsobj.put("mobile", mobile);
			paramsobj.put("cityId", cityId);
			paramsobj.put("provinceId", provinceId);

			json = occ_obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends "modUser" with just the city fields. updateUserInfoMobile sends the same command with
	 * just the mobile, so each call carries only the fields it changes.
	 */
	public static String updateUserInfoCity(String cityId, String provinceId, String userName) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "modUser");
			obj.put("params", params_item);
			params_item.put("userName", userName);
			params_item.put("provinceId", provinceId);
			params_item.put("cityId", cityId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Only userName and mobile are sent under "modUser", without auth.
	 */
	public static String updateUserInfoMobile(String userName, String mobile) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "modUser");
			obj.put("params", params_item);
			params_item.put("userName", userName);
			params_item.put("mobile", mobile);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Serialized without the auth block.
	 */
	public static String updateUserOwnStore(String userId, String storeId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "updateUserOwnStore");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("storeId", storeId);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * basicProperty is nested as an object and serialized at the autoAdd call.
	 */
	public static String modVehicleProperty(JSONObject basicProperty) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "modVehicleProperty");
			occ_obj.put("params", paramsobj);
			paramsobj.put("basicProperty", basicProperty);
			json = autoAdd(occ_obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * insurProperty is nested as an object, the same way modVehicleProperty nests its property.
	 */
	public static String modInsurProperty(JSONObject insurProperty) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "modInsurProperty");
			occ_obj.put("params", paramsobj);
			paramsobj.put("insurProperty", insurProperty);
			json = autoAdd(occ_obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The type argument is sent under "userName", and reset becomes a string: reset 1 sends
	 * "flag":"1". No auth block is added.
	 */
	public static String userPasswordReset(String type, int reset, String mobile, String email) {
		String json = null;
		JSONObject occ_obj = null;
		JSONObject paramsobj = null;
		try {
			occ_obj = new JSONObject();
			paramsobj = new JSONObject();
			occ_obj.put("cmd", "userPasswordReset");
			occ_obj.put("params", paramsobj);
			paramsobj.put("userName", type);
			paramsobj.put("flag", reset + "");
			paramsobj.put("mobile", mobile);
			paramsobj.put("email", email);

			json = occ_obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The device fields are read from MyApplication statics, and a null one drops its key.
	 * appVersion is the fixed "1.1". No auth block is added, since the credentials are already in
	 * params.
	 */
	public static String signin(String userName, String password) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "signin");
			obj.put("params", params_item);
			params_item.put("userName", userName);
			params_item.put("password", password);
			params_item.put("ua", MyApplication.deviceModel);
			params_item.put("sdk", MyApplication.sdkVersion);
			params_item.put("imei", MyApplication.deviceId);
			params_item.put("imsi", MyApplication.subscriberId);
			params_item.put("appVersion", "1.1");
			params_item.put("appName", APPNAME);
			params_item.put("mapType", MAPTYPE);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends the same device fields as signin, plus a fixed platformType, but no credentials at
	 * all.
	 */
	public static String init() {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "init");
			obj.put("params", params_item);
			params_item.put("ua", MyApplication.deviceModel);
			params_item.put("sdk", MyApplication.sdkVersion);
			params_item.put("imei", MyApplication.deviceId);
			params_item.put("imsi", MyApplication.subscriberId);
			params_item.put("appVersion", "1.1");
			params_item.put("mapType", MAPTYPE);
			params_item.put("appName", APPNAME);
			params_item.put("platformType", "android");
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * The gidId argument is sent as "userId", and the command is "indVecMStatusList".
	 */
	public static String getMaintainInfo(String gidId, String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();

		try {
			obj.put("cmd", "indVecMStatusList");
			obj.put("params", params_item);
			params_item.put("userId", gidId);
			params_item.put("objId", objId);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * City id and name go out together with the auth block.
	 */
	public static String getWeatherAndWashIndex(String cityId, String cityName) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "getWeatherAndWashIndex");
			obj.put("params", params_item);
			params_item.put("cityId", cityId);
			params_item.put("cityName", cityName);

			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * serviceAttrList is nested as a JSON array and serialized at the autoAdd call.
	 */
	public static String switchMsgRemind(String vehicleId, JSONArray serviceAttrList) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "switchMsgRemind");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("serviceAttrList", serviceAttrList);

			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * @param productId 车型id
	 * @return JSON string
	 */
	public static String getVehicleStyleNewList(String productId) {
		// Builds exactly the same request as vehicleStyleNewList(productId).
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleStyleNewList");
			obj.put("params", params_item);
			params_item.put("productId", productId);

			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * styleId is the only parameter, and the request is authenticated.
	 */
	public static String vehicleStyleDetail(String styleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleStyleDetail");
			obj.put("params", params_item);
			params_item.put("styleId", styleId);
			json = PackagePostData.autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/** 无息贷款 */
	public static String zrNoInterestLoan(int customerType,String price,String downPayment,String loanPeriod,String seatNum){
		// customerType is an int, while price, downPayment, loanPeriod and seatNum are strings
		// forwarded unparsed.
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "zrNoInterestLoan");
			obj.put("params", params_item);
			params_item.put("customerType", customerType);
			params_item.put("price", price);
			params_item.put("downPayment", downPayment);
			params_item.put("loanPeriod", loanPeriod);
			params_item.put("seatNum", seatNum);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/** 付全款 */
	public static String paidInFull(int customerType,String price,String seatNum){
		// Uses the same customerType and string conventions as zrNoInterestLoan, without the loan
		// fields.
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "zrpaidInFull");
			obj.put("params", params_item);
			params_item.put("customerType", customerType);
			params_item.put("price", price);
			params_item.put("seatNum", seatNum);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/** 分期付款 */
	public static String paidInLoan(int customerType,String price,String downPayment,String loanPeriod,String bank,String seatNum){
		// Adds bank to the zrNoInterestLoan fields. Every amount stays a string.
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "zrpaidInLoan");
			obj.put("params", params_item);
			params_item.put("customerType", customerType);
			params_item.put("price", price);
			params_item.put("downPayment", downPayment);
			params_item.put("loanPeriod", loanPeriod);
			params_item.put("bank", bank);
			params_item.put("seatNum", seatNum);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/** 续保计算 */
	public static String renewalCalculation(String price,String startDate,String seatNum,String customerType){
		// Here customerType is a String, unlike the int taken by the three payment builders above.
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "zrrenewalCalculation");
			obj.put("params", params_item);
			params_item.put("price", price);
			params_item.put("startDate", startDate);
			params_item.put("seatNum", seatNum);
			params_item.put("customerType", customerType);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * authId is added only when MyApplication.getCarInfo() is non-null; otherwise the key is
	 * absent. isBind, storeId and productId are forwarded as strings.
	 */
	public static String vehicleStyleInfoV1(String isBind,String storeId,String productId){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleStyleInfoV2");
			obj.put("params", params_item);
			params_item.put("isBind", isBind);
			params_item.put("storeId", storeId);
			params_item.put("productId", productId);
			
			if (MyApplication.getCarInfo() != null) {
				params_item.put("authId", MyApplication.getCarInfo().authId);
			}
			
			params_item.put("serviceScope","zunrongyifang");

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * authId and productId are forwarded as given, with auth added.
	 */
	public static String getMaintainGuide(String authId,String productId){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vecMaintainGuide");
			obj.put("params", params_item);
			params_item.put("authId", authId);
			params_item.put("productId", productId);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Builds the same request as getVehicleStyleNewList.
	 */
	public static String vehicleStyleNewList(String productId){
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleStyleNewList");
			obj.put("params", params_item);
			params_item.put("productId", productId);
			
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Several arguments go out under different keys: carNo as "lpno", styleName as "idName",
	 * storeId as "authstoreId", onwerName as "ownerName" and ownerMobile as "ownerTelephone".
	 */
	public static String addVehicle(String carNo, String brandId, String styleName, String vin, String productId,String fuelType,String storeId,String onwerName,String ownerMobile,String userId,String styleId,String displacement,String transmissionType) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "addVehicle");
			obj.put("params", params_item);
			params_item.put("lpno", carNo);
			params_item.put("brandId", brandId);
			params_item.put("idName", styleName);
			params_item.put("vin", vin);
			params_item.put("productId", productId);
			params_item.put("fuelType", fuelType);
			params_item.put("authstoreId", storeId);
			params_item.put("styleId", styleId);
			params_item.put("displacement", displacement);
			params_item.put("transmissionType", transmissionType);
			params_item.put("ownerName", onwerName);
			params_item.put("ownerTelephone", ownerMobile);
			params_item.put("userId", userId);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Every value, including cost and orderId, is a string, and a null orderId is dropped.
	 */
	public static String addVehicleBusinessHis(String objId, String handleDate, String topic, String content,String type,String storeId,String cost,String orderId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "addVehicleBusinessHis");
			obj.put("params", params_item);
			params_item.put("objId", objId);
			params_item.put("handleDate", handleDate);
			params_item.put("topic", topic);
			params_item.put("content", content);
			params_item.put("type", type);
			params_item.put("storeId",storeId);
			params_item.put("cost", cost);
			params_item.put("orderId", orderId);

			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * vehicleId is sent under "objId", with a fixed page size of 10.
	 */
	public static String findVehicleBusinessHisList(String vehicleId, String type, int pageNo) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleBusinessHisList");
			obj.put("params", params_item);
			params_item.put("objId", vehicleId);
			params_item.put("type", type);
			params_item.put("pageNo", pageNo);
			params_item.put("onePageNum", 10);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * All four ids are forwarded, and the request is authenticated through autoAdd.
	 */
	public static String firstPageData(String cityId, String cityName,String userId,String objId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_obj = new JSONObject();
		try {
			obj.put("cmd", "firstPageData");
			obj.put("params", params_obj);
			params_obj.put("cityId", cityId);
			params_obj.put("cityName", cityName);
			params_obj.put("userId", userId);
			params_obj.put("objId", objId);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * bookDate and bookType are forwarded in the caller's format.
	 */
	public static String onlineBooking(String userId, String storeId, String objId, String bookType, String bookDate) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "onlineBooking");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("storeId", storeId);
			params_item.put("objId", objId);
			params_item.put("bookType", bookType);
			params_item.put("bookDate", bookDate);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Page size comes from the caller rather than OnePageNum.
	 */
	public static String onlineBookingHis(String objId, String userId, int pageNo, int onePageNum) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "onlineBookingHis");
			obj.put("params", params_item);
			params_item.put("userId", userId);
			params_item.put("pageNo", pageNo);
			params_item.put("objId", objId);
			params_item.put("onePageNum", onePageNum);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * fileType and filePath are fixed, so every upload from here goes to the same path as a jpg.
	 * fileContent is put exactly as the caller encoded it.
	 */
	public static String saveFile(String fileContent) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "saveFile");
			obj.put("params", params_item);
			params_item.put("fileType", "jpg");
			params_item.put("filePath", "/upload/vmaster/");
			params_item.put("fileContent", fileContent);
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Serialized without the auth block.
	 */
	public static String vehicleComplain(String vehicleId, String complainTime, String complainType, String complainTarget, String content) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_item = new JSONObject();
		try {
			obj.put("cmd", "vehicleComplain");
			obj.put("params", params_item);
			params_item.put("vehicleId", vehicleId);
			params_item.put("complainTime", complainTime);
			params_item.put("complainType", complainType);
			params_item.put("complainTarget", complainTarget);
			params_item.put("content", content);
			json = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The arguments map to differently named keys: code as "deviceSn", oldServiceId as "deviceId",
	 * newServiceId as "objId" and oldUserVehicleId as "lpno".
	 */
	public static String validateDevice(String code, String oldServiceId,String newServiceId,String oldUserVehicleId) {
		String json = null;
		JSONObject obj = new JSONObject();
		JSONObject params_obj = new JSONObject();
		try {
			obj.put("cmd", "validateDevice");
			obj.put("params", params_obj);
			params_obj.put("deviceSn", code);
			params_obj.put("deviceId", oldServiceId);
			params_obj.put("objId", newServiceId);
			params_obj.put("lpno", oldUserVehicleId);  
			json = autoAdd(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/** Adds the stored credentials and the app identity as the "auth" block. */
	private static String autoAdd(JSONObject obj) {
		// Mutates the passed object by putting "auth", which replaces any existing "auth" key, and
		// then serializes it. This is the last step for every builder that uses it.
		JSONObject auth_item = new JSONObject();
		AppData appData = MyApplication.getStatusHelper();
		try {
			// Each credential is checked separately. For example, a helper with userName "u" and a
			// null password yields auth {"userName":"u","mapType":MAPTYPE,"appName":APPNAME}, and
			// a null helper yields only mapType and appName.
			if (appData != null && appData.userName != null) {
				auth_item.put("userName", appData.userName);
			}
			if (appData != null && appData.password != null) {
				auth_item.put("password", appData.password);
			}
			auth_item.put("mapType", MAPTYPE);
			auth_item.put("appName", APPNAME);

			obj.put("auth", auth_item);
		} catch (JSONException e) {
			e.printStackTrace();
			// The request is still serialized when a put fails, so builders that use autoAdd never
			// get null from this path, even though the auth block may then be incomplete.
			return obj.toString();
		}
		return obj.toString();
	}
}
