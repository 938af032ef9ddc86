/*
 * String constants whose values match their field names, apart from the three chat constants,
 * which add an underscore after chat and lowercase the next letter. These are compile-time
 * constants, so code that uses them copies the value when compiled. A changed value takes effect
 * only once that code is rebuilt.
 */
package com.tordalia.app.net;

public class NetNameID {
	public static final String findVehicleList = "findVehicleList";
	public static final String searchVehicle = "searchVehicle";
	public static final String serviceObjsRealTrack = "serviceObjsRealTrack";
	/**
	 * The value keeps its leading capitals, as TrackSegmentListWithTime below does; comparisons on
	 * these strings are case-sensitive.
	 */
	public static final String POISearchDistance = "POISearchDistance";
	public static final String TrackSegmentListWithTime = "TrackSegmentListWithTime";
	public static final String getPosition = "getPosition";
	public static final String modVehicleProperty = "modVehicleProperty";
	public static final String register = "register";
	public static final String reportRescue = "reportRescue";
	public static final String signin = "signin";
	public static final String fuelStatistics = "fuelStatistics";
	public static final String getStatisticChart = "getStatisticChart";
	public static final String shareTrack = "shareTrack";
	public static final String passChange = "passChange";
	public static final String phoneChange = "phoneChange";
	public static final String segTrackData = "segTrackData";
	public static final String cityList = "cityList";
	public static final String realTimeDetect = "realTimeDetect";
	/**
	 * This differs from getSOSDeptList further down; the two are distinct strings.
	 */
	public static final String sosDeptList = "sosDeptList";
	public static final String departmentDetail = "departmentDetail";
	public static final String firstPageData = "firstPageData";
	public static final String feedBack = "feedBack";
	public static final String msgListPage = "msgListPage";
	public static final String getMsgRemind = "getMsgRemind";
	public static final String switchMsgRemind = "switchMsgRemind";
	public static final String getWeatherAndWashIndex = "getWeatherAndWashIndex";
	public static final String segTrackPressData = "segTrackPressData";
	/**
	 * peccquery and peccquery_up are separate values; the suffix is part of the string.
	 */
	public static final String peccquery = "peccquery";
	public static final String peccquery_up = "peccquery_up";
	public static final String passReset = "passReset";
	/** 保存文件*/
	public static final String saveFile = "saveFile";
	public static final String getSOSDeptList = "getSOSDeptList";
	public static final String netgroupId = "netgroupId";
	public static final String getGrantedVehicleList = "getGrantedVehicleList";
	public static final String vehicleProperty = "vehicleProperty";
	public static final String findVehicleListByPoint = "findVehicleListByPoint";
	public static final String vehicleDisplacementList = "vehicleDisplacementList";
	public static final String revokeViewPrivacy = "revokeViewPrivacy";
	public static final String grantToMeVehicleList = "grantToMeVehicleList";
	/**
	 * The value differs from the field name: chat_userSearch here, with the same pattern for the
	 * two constants below.
	 */
	public static final String chatUserSearch  = "chat_userSearch";
	public static final String chatUserMapNearby  = "chat_userMapNearby";
	public static final String chatUserNearby  = "chat_userNearby";
	public static final String vehicleStyleDetail = "vehicleStyleDetail";
	public static final String vehicleStyleNewList = "vehicleStyleNewList";
	/**
	 * The version suffix is part of the value, as it is for vehicleStyleInfoV1, getBrandInfoV2 and
	 * getLastVehicleExamV1.
	 */
	public static final String vehicleProductInfoV2 = "vehicleProductInfoV2";
	public static final String vehicleProductPic = "vehicleProductPic";
	public static final String getMaintainInfo = "getMaintainInfo";
	public static final String vehicleStyleInfoV1 = "vehicleStyleInfoV1";
	public static final String vehicleBrandInfo = "vehicleBrandInfo";
	public static final String getBrandInfoV2 = "getBrandInfoV2";
	public static final String vehicleRescueDetail = "vehicleRescueDetail";
	public static final String carFeed = "carFeed";
	public static final String foursFeed = "foursFeed";
	public static final String syncPushId = "syncPushId";
	public static final String initVehicleServiceDef = "initVehicleServiceDef";
	public static final String resuceOrgList = "resuceOrgList";
	public static final String weiboSend = "weiboSend";
	public static final String corpCityList = "corpCityList";
	public static final String serviceDeptDetail = "serviceDeptDetail";
	public static final String vehicleDynamicInfo = "vehicleDynamicInfo";
	public static final String getMaintainGuide = "getMaintainGuide";
	public static final String carBind = "carBind";
	public static final String carAddBind = "carAddBind";
	public static final String carRemoveBind = "carRemoveBind";
	public static final String carDelete = "carDelete";
	public static final String bindDeviceVehicle = "bindDeviceVehicle";
	public static final String unBindDeviceVehicle = "unBindDeviceVehicle";
	public static final String availableObjList = "availableObjList";
	public static final String getVehicleInfo = "getVehicleInfo";
	/**
	 * 更改公开状态
	 */
	public static final String transformVehiclePublicState = "transformVehiclePublicState";

	/**
	 * 更改隐藏状态
	 */
	public static final String transformVehicleInvisibleState = "transformVehicleInvisibleState";

	public static final String addVehicleBusinessHis = "addVehicleBusinessHis";
	public static final String addVehicle = "addVehicle";
	public static final String zrNoInterestLoan = "zrNoInterestLoan";
	public static final String init = "init";
	public static final String getSecondhandVehicleList = "getSecondhandVehicleList";
	public static final String getActivityInfoList = "getActivityInfoList";
	public static final String getCityStore = "getCityStore";
	public static final String getSecondhandVehicleDetail = "getSecondhandVehicleDetail";
	public static final String updateUserOwnStore = "updateUserOwnStore";
	public static final String accessoryCorpList = "accessoryCorpList";
	public static final String vehicleRentList = "vehicleRentList";
	public static final String modInsurProperty = "modInsurProperty";

	public static final String getVehicleRest = "getVehicleRest";
	public static final String vehicleBusinessHisList = "vehicleBusinessHisList";

	/**
	 * insuranceCorpList and insureCorpList further down are two distinct strings.
	 */
	public static final String insuranceCorpList = "insuranceCorpList";
	public static final String getVehicleExamEvent = "getVehicleExamEvent";
	public static final String paidInLoan = "paidInLoan";
	public static final String insureCorpList = "insureCorpList";

	public static final String renewalCalculation = "renewalCalculation";
	public static final String modSalesProperty = "modSalesProperty";
	public static final String paidInFull = "paidInFull";
	public static final String vehicleTroubleCodeHis = "vehicleTroubleCodeHis";
	public static final String getLastVehicleExamV1 = "getLastVehicleExamV1";
	public static final String vehicleDangerDetail = "vehicleDangerDetail";
	public static final String vehicleReportDanger = "vehicleReportDanger";
	public static final String vehicleRentDetail = "vehicleRentDetail";
	public static final String netSerialimage = "netSerialimage";
	public static final String cityChange = "cityChange";
	public static final String resuceDynamicInfo = "resuceDynamicInfo";
	public static final String onlineBooking = "onlineBooking";
	public static final String onlineBookingHist = "onlineBookingHist";
	public static final String cmsHomePage4zt = "cmsHomePage4zt";
	public static final String cmsInfo4zt = "cmsInfo4zt";
	public static final String participateActivities = "participateActivities";
	public static final String addBookTestdrive = "addBookTestdrive";
	public static final String validateDevice = "validateDevice";
	
}
