package com.tordalia.app.util;

/**
 * City, token and avatar URL can only be read here; they have no setters.
 */
public interface VehicleActivityHost {

	String getToken();

	String getNickname();

	void setNickname(String nickname);

	String getPhone();

	void setPhone(String phone);

	String getEmail();

	void setEmail(String email);

	String getAddress();

	void setAddress(String address);

	String getCity();

	String getCarNo();

	void setCarNo(String carno);
	
	String getAvatarUrl();

}
