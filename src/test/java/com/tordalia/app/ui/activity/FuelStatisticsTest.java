/*
 * Checks the fuel statistics screen for the current month and the one before. Each month needs a
 * vehicleFuelAna reply for the monthly figures and a vehicleSummary reply for the daily list. The
 * screen draws that list as a per-100-km fuel trend on the first page and a daily distance bar
 * chart on the second. series reads the first data series from a page's chart, and assertDay
 * checks one day in both charts.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.LinearLayout;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.BackendRule;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class FuelStatisticsTest {
	@Rule
	public BackendRule backend = new BackendRule();

	/**
	 * Screen under test, shared with the helper methods.
	 */
	StatisticsChartActivity s;

	/**
	 * Month field of the latest request sent for the command.
	 */
	String month(String cmd) throws Exception {
		return backend.sent(cmd).getString("month");
	}

	XYSeries series(int page, int container) {
		// Page is the fragment index; the chart is the first child of the container.
		LinearLayout c = (LinearLayout) s.fragments.get(page).getView().findViewById(container);
		return ((GraphicalView) c.getChildAt(0)).dataset.getSeriesAt(0);
	}

	/** Checks the trend point and the distance bar of the day. */
	void assertDay(int day, double hkmFuel, double mile) {
		XYSeries line = series(0, R.id.hkmFuelChartContainer), bars = series(1, R.id.mileChartContainer);
		int i = 0;
		// The trend holds only the listed days, so the day is found by its x value.
		while (line.getX(i) != day) {
			i++;
		}
		assertEquals(hkmFuel, line.getY(i), 0);
		// Bars are read by position, so day 3 sits at index 2. The bar series therefore has a slot
		// for every day from the 1st, even when only day 3 is listed.
		assertEquals(mile, bars.getY(day - 1), 0);
	}

	static String summary(String month, String days) {
		// Days are written as "M-01" and the replace makes them the month plus "-01".
		return "{\"result\":0,\"detail\":{\"mile\":\"92\",\"hkmFuel\":\"7.6\",\"dayList\":[" + days.replace("M-", month + "-") + "]}}";
	}

	@Test
	public void twoMonthsOfStatistics() throws Exception {
		SplashActivityTest.storeAccount("li", "pw");
		CarInfo car = new CarInfo();
		car.objId = "31";
		MyApplication.setCarInfo(car);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();
		// Both months use yyyy-MM, the form the requests must carry.
		String now = f.format(c.getTime());
		c.add(Calendar.MONTH, -1);
		String before = f.format(c.getTime());
		backend.reply("vehicleFuelAna", "{\"result\":0,\"detail\":{\"comprehensiveFuelConsumption\":\"8.1\",\"monthFuelConsumption\":\"7.6\",\"defeatSameStyleRate\":\"0.62\",\"defeatSameDisplRate\":\"0.5\",\"monthMile\":\"92\"}}")
				.reply("vehicleSummary", summary(now, "{\"day\":\"M-01\",\"dayMile\":\"40\",\"hkmFuel\":\"7.5\"},{\"day\":\"M-02\",\"dayMile\":\"52\",\"hkmFuel\":\"7.7\"}"));
		s = Robolectric.buildActivity(StatisticsChartActivity.class).setup().get();
		// The wait also needs the second fragment's view to exist, since assertDay reads its
		// chart.
		BackendRule.await(() -> s.chartBean != null && "7.6".equals(CarCheckTest.text(s, R.id.bcpjyh)) && s.fragments.get(1).getView() != null);
		assertEquals(now, month("vehicleSummary"));
		assertEquals(now, month("vehicleFuelAna"));
		// Monthly mileage is shown with a " KM" suffix.
		assertEquals("92 KM", CarCheckTest.text(s, R.id.monthMile));
		assertDay(1, 7.5, 40);
		assertDay(2, 7.7, 52);
		backend.reply("vehicleSummary", summary(before, "{\"day\":\"M-03\",\"dayMile\":\"30\",\"hkmFuel\":\"6\"}"))
				.reply("vehicleFuelAna", "{\"result\":0,\"detail\":{\"monthFuelConsumption\":\"6\",\"monthMile\":\"30\"}}"); // a month without rankings
		s.findViewById(R.id.preMonth).performClick();
		// The wait requires the previous month's request and the rebuilt charts holding only its
		// single day.
		BackendRule.await(() -> before.equals(month("vehicleSummary")) && s.chartBean.detail.dayList.size() == 1 && series(0, R.id.hkmFuelChartContainer).getItemCount() == 1
				&& "30 KM".equals(CarCheckTest.text(s, R.id.monthMile)));
		// The date label shows the selected month in yyyy-MM.
		assertEquals(before, CarCheckTest.text(s, R.id.date));
		assertDay(3, 6, 30);
	}
}
