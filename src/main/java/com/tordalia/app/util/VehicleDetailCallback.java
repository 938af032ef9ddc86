/*
 * Supplies a SecondHandCarBean to whoever holds this callback.
 */
package com.tordalia.app.util;

import com.tordalia.app.bean.SecondHandCarBean;

public interface VehicleDetailCallback {
	SecondHandCarBean getCarBean();
}
