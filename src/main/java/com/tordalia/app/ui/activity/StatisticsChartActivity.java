/*
 * Shows a vehicle's monthly fuel statistics: a summary panel with consumption figures, two ranking
 * bars and month totals, plus four chart pages in a ViewPager. Two requests go out for the same
 * vehicleId and currentMonth, tagged "fuelStatistics" and "getStatisticChart". onSuccess routes
 * the first to the summary views and stores every other successful response as chartBean, which
 * pages can read through getChartBean after the pager is notified. onCarSelected changes vehicleId
 * and schedules a delayed refresh. getShareContent builds the share text from what the summary
 * views currently display.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.bean.FuelConsumptionBean;
import com.tordalia.app.bean.StatisticsChartBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.fragment.AverageFuelChartFragment;
import com.tordalia.app.ui.fragment.FuelCostFragment;
import com.tordalia.app.ui.fragment.TotalDistanceFragment;
import com.tordalia.app.ui.fragment.TotalOilConsumptionFragment;
import com.tordalia.app.ui.widget.OnCarSelectedListener;
import com.tordalia.app.ui.widget.TextProgressBar;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.util.StringUtils;
import com.tordalia.app.util.StringUtils2;
import com.tordalia.oxygen.datepicker.DateTimePicker;
import com.tordalia.oxygen.xthird.slidingpanel.PanelStateListener;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.viewpage.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class StatisticsChartActivity extends BaseActivtiy implements OnCarSelectedListener,PanelStateListener{
    
    /**
     * Latest chart response. It becomes null after any failed request, so getChartBean can return
     * null.
     */
    StatisticsChartBean chartBean;
    private LinearLayout preMonthLayout;
    TextView dateView;
    private LinearLayout nextMonthLayout;
    private ViewPager pager;  
    private TextProgressBar comprehensiveProgressBar; 
    private TextProgressBar sameVehicleProgressBar;
    
    private TextView comprehensiveFuelText;  //综合油耗
    private TextView sameVehicleFuelText;    //同型车油耗
    private TextView monthFuelConsumptionText; //月平均油耗
    /**
     * Selected month in the DateUtils year-month form, sent as the month of both requests. Being
     * static, it is shared by every instance of this activity; onCreate resets it to the current
     * month.
     */
    static String currentMonth;
    DateTimePicker viewHelper;
    SimpleDateFormat monthFormat;
    private ChartPagerAdapter pagerAdapter;
    /**
     * Tab titles in the same order as the fragments added in onCreate: average fuel, total
     * distance, total fuel used, total fuel cost.
     */
    static final String[] chartTitles={"平均油耗","总里程","耗油总量","总耗油费"};
    private TextView defeatSameStyleRateView; //击败全国同车型的车辆
    private TextView defeatSameDisplRateView; //击败全国同排量的车辆
    private TextView nonSupportView; //不支持的界面上显示
    private TextView avgSpeedView; //平均时速
    private TextView monthMileView; //月里程
    private TextView monthFuelView; //月燃油
    private TextView monthFuelCostView; //月耗油费用
    private TextView fuelPriceView; //当前油价
    /**
     * Placeholder for empty values. getShareContent compares the month text against it to detect
     * the no-fuel case.
     */
    private static String emptyValue="--";
    private LinearLayout rankingLayout; //击败全国的父容器
    private SlidingPanel rightPanel;
    private final Handler handler = new Handler();
    private String vehicleId="";
    /**
    * @Description: (根据综合油耗与月平均油耗生成分享内容) 
    */
    final String getShareContent(){
        // Works from the displayed texts, not from a response, so it reflects the last
        // fuelStatistics result. A text that does not parse, such as "--" or one with a unit,
        // leaves its number at 0.
        String s1=comprehensiveFuelText.getText().toString();
        String s2=monthFuelConsumptionText.getText().toString();
        String s3=monthFuelCostView.getText().toString();
        double d1 = 0,d2=0;
        try {
            d1 = Double.parseDouble(s1);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            d2 = Double.parseDouble(s2);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } 
        // The "--" check must come first, because d2 is 0 then and would otherwise fall into the
        // comparison. Example: comprehensive "8.5" and month "7.2" give the low variant with
        // "7.2", while month "9.0" gives the high variant with the cost text, " 元" unit included.
        // A comprehensive "--" makes d1 0, so any month value gives the high variant.
        if(emptyValue.equals(s2)){//返回无油耗的状态下
            return getString(R.string.share_oil_content_no_oil, monthMileView.getText().toString(),currentMiles);
        }else if(d2<d1){ //月平均油耗小于综合油耗
            return getString(R.string.share_oil_content_low,s2);
        }else{
            return getString(R.string.share_oil_content_high,s2,s3);
        }
        
    }
    ArrayList<Fragment> fragments= new ArrayList<Fragment>();

    int panelWidth = 0 ;
    /**
     * Mileage from the last fuelStatistics response. It stays "0" until one arrives and is used
     * only in the no-fuel share text.
     */
    private String currentMiles="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.statisticschart_pager);
        setActionBarTitleRes(R.string.fuel_consumption_title);
        actionBar.setCarChangeListener(this);
        actionBar.setRightText(R.string.share, new ChartShareClickListener(this));
        actionBar.getFolderView().setVisibility(View.GONE);
        rightPanel = (SlidingPanel) findViewById(R.id.rightPanel2);
        rightPanel.setPanelListener(new ChartPanelVisibilityListener(this));
        // Without a current car, vehicleId stays empty and both load methods send nothing until
        // onCarSelected sets it.
        if(MyApplication.getCarInfo()!=null){
            vehicleId  = MyApplication.getCarInfo().objId; 
        }
        // Pixel width of a full ranking bar; the bar widths in onSuccess are scaled against it.
        panelWidth  = StringUtils.dp2px(this,172); 
        comprehensiveFuelText = (TextView)findViewById(R.id.gfyh);
        sameVehicleFuelText = (TextView)findViewById(R.id.tlcpjyh);
        monthFuelConsumptionText = (TextView)findViewById(R.id.bcpjyh);
        
        defeatSameStyleRateView=(TextView)findViewById(R.id.tv_defeatSameStyleRate); //击败全国同车型的比例
        defeatSameDisplRateView=(TextView)findViewById(R.id.tv_defeatSameDisplRate); //击败全国同排量的比例
        avgSpeedView = (TextView)findViewById(R.id.avgSpeed); //平均时速
        monthMileView =(TextView)findViewById(R.id.monthMile); //月里程
        monthFuelView =(TextView)findViewById(R.id.monthFuel); //月燃油
        monthFuelCostView =(TextView)findViewById(R.id.monthFuelFee); //月耗油费用
        fuelPriceView =(TextView)findViewById(R.id.fuelPrice); //当前油价
        rankingLayout = (LinearLayout)findViewById(R.id.ll_ranking);        
        nonSupportView = (TextView)findViewById(R.id.nonsupport);
        
        comprehensiveProgressBar =(TextProgressBar)findViewById(R.id.gfyhprogressbar);
        sameVehicleProgressBar=(TextProgressBar)findViewById(R.id.tlcpjyhprogressbar);
        comprehensiveProgressBar.setText("");
        sameVehicleProgressBar.setText("");
        // Starts on the current month. The previous- and next-month listeners share one Calendar, so
        // they step from a common position.
        currentMonth = DateUtils.formatYearMonth(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
        viewHelper = new DateTimePicker(this, 1); 
        
        AverageFuelChartFragment averageFuelChartFragment = new AverageFuelChartFragment();
        TotalDistanceFragment totalDistanceFragment = new TotalDistanceFragment();
        TotalOilConsumptionFragment totalOilConsumptionFragment = new TotalOilConsumptionFragment();
        FuelCostFragment fuelCostFragment = new FuelCostFragment();
        fragments.add(averageFuelChartFragment);
        fragments.add(totalDistanceFragment);
        fragments.add(totalOilConsumptionFragment);
        fragments.add(fuelCostFragment);
        preMonthLayout = (LinearLayout)findViewById(R.id.preMonth);
        dateView = (TextView)findViewById(R.id.date);
        nextMonthLayout = (LinearLayout)findViewById(R.id.nextMonth);
        pagerAdapter = new ChartPagerAdapter( this,getSupportFragmentManager(), this); 
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        dateView.setText(currentMonth);
        monthFormat = new SimpleDateFormat("yyyy-MM");
        Calendar calendar = Calendar.getInstance();
        preMonthLayout.setOnClickListener(new ChartPreviousMonthListener(this, calendar));
        dateView.setOnClickListener(new ChartDateClickListener(this));
        nextMonthLayout.setOnClickListener(new ChartNextMonthListener(this, calendar));
        // Both requests are sent together, and onSuccess tells their responses apart by thread
        // name, not by arrival order.
        loadFuelStatistics();
        loadMonthStatistics();
    }
    /**
     * Reloads both datasets for the current vehicleId and currentMonth, the same pair of calls
     * onCreate makes.
     */
    final void requestData() {
        loadFuelStatistics();
        loadMonthStatistics();
    }

    /**
     * Notifies the pager adapter, the same step used after each chart response or failure.
     */
    final void refreshPages() {
        pager.getAdapter().notifyDataSetChanged();
    }

    final void loadMonthStatistics() {
        if(!TextUtils.isEmpty(vehicleId)){
            // Registers the key with an empty first argument before sending; the fuel request is
            // sent without this step.
            requestNetWithKey("", "getStatisticChart");
            requestNet("getStatisticChart", PackagePostData.getMonthStatistics(vehicleId, currentMonth), StatisticsChartBean.class);
        }
    }
    
    public void loadFuelStatistics() {
        if(!TextUtils.isEmpty(vehicleId)){
            requestNet("fuelStatistics", PackagePostData.getVehicleFuelAna(vehicleId,currentMonth), FuelConsumptionBean.class);
        }
    }
    @Override
    public void onCarSelected(CarInfo carInfo) {
        // vehicleId changes at once, but the refresh runs 500 ms later through the handler via
        // ChartRefreshRunnable.
        vehicleId=carInfo.objId;
        this.handler.postDelayed(new ChartRefreshRunnable(this), 500L);
    }

    @Override
    public void onResultError(OFNetMessage response) {
        // Any failed request, the fuelStatistics one included, clears the chart data and notifies
        // the pager. The summary views keep their last values.
        chartBean=null;
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPanelOpened(SlidingPanel panel) {
    }
    /**
    * @Description: (获取月表统计数据的bean) 
    */
    public StatisticsChartBean getChartBean() {
        return chartBean;
    }

    @Override
    public void onFailure(OFNetMessage response) {
        // Same handling as onResultError.
        chartBean=null;
        pager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPanelClosed(SlidingPanel panel) {
    }
    /**
    * @Description: (获取当前选择的年月) 
    */
    public String getCurrentMonth() {
        return currentMonth;
    }

    @Override
    public void onSuccess(OFNetMessage response) {
    	// Only the fuel request is matched by name. Every other successful response is cast to
    	// StatisticsChartBean in the else branch.
    	if("fuelStatistics".equals(response.threadName)){
    		FuelConsumptionBean fcb = (FuelConsumptionBean) response.responsebean;
    		FuelConsumptionBean.Detail detail = fcb.detail;
    		String comprehensiveFuelConsumption = detail.comprehensiveFuelConsumption;
    		String sameVehicleFuelConsumption = detail.sameVehicleFuelConsumption;
    		String monthOilCons = detail.monthFuelConsumption;
    		String defeatSameStyleRate = detail.defeatSameStyleRate; //击败同车型的油耗比例
     		String defeatSameDisplRate = detail.defeatSameDisplRate; //击败同排量的油耗比例
    		currentMiles = detail.currentMiles; //当前时间的里程
    		String monthMile = detail.monthMile; //月里程
    		String monthSpeed = detail.monthSpeed; //月平均时速
    		String monthFuelCost = detail.monthFuelCost;//月耗油费用
    		String monthFuel = detail.monthFuel;//月燃油
    		String monthDuration = detail.monthDuration;//月行程时间
    		String fuelPrice = detail.fuelPrice; //当前油价
    		//解析失败时比例按0处理，并标记为无效
    		boolean styleRateValid=false;
    		float defeatSameStyleRateF=0;
    		try {
    			defeatSameStyleRateF=Float.parseFloat(defeatSameStyleRate);
    			styleRateValid=true;
			} catch (Exception e) {
			}
    		boolean displRateValid=false;
    		float defeatSameDisplRateF=0;
    		try {
    			defeatSameDisplRateF=Float.parseFloat(defeatSameDisplRate);
    			displRateValid=true;
    		} catch (Exception e) {
    		}
    		
    		// preMax is the larger rate as a percentage, so the higher-ranked bar gets full width
    		// and the other is scaled to it. Example: a style rate of 0.6 and a displacement rate
    		// of 0.3 give preMax 60, a full-width comprehensive bar and a half-width same-vehicle
    		// bar.
    		float preMax=0;
    		if(defeatSameStyleRateF>defeatSameDisplRateF){
    			preMax=defeatSameStyleRateF*100;
    		}else{
    			preMax=defeatSameDisplRateF*100;
    		}
    		
    		// An unparsed rate or a rate of 0 gets full width. When both rates are 0, this also
    		// avoids dividing by a preMax of 0.
    		if(!styleRateValid){
        		ViewGroup.LayoutParams layoutParams = comprehensiveProgressBar.getLayoutParams();
        		layoutParams.width = panelWidth;
        		comprehensiveProgressBar.setLayoutParams(layoutParams);
    		}else{
    			ViewGroup.LayoutParams layoutParams = comprehensiveProgressBar.getLayoutParams();
    			if(defeatSameStyleRateF==0){
    				layoutParams.width = panelWidth;
    			}else{
    				layoutParams.width = (int) ((defeatSameStyleRateF*100/preMax) * panelWidth);
    			}
    			comprehensiveProgressBar.setLayoutParams(layoutParams);
    		}
    		if(!displRateValid){
        		ViewGroup.LayoutParams layoutParams = sameVehicleProgressBar.getLayoutParams();
        		layoutParams.width = panelWidth;
        		sameVehicleProgressBar.setLayoutParams(layoutParams);
    		}else{
    			ViewGroup.LayoutParams layoutParams = sameVehicleProgressBar.getLayoutParams();
    			if(defeatSameDisplRateF==0){
    				layoutParams.width = panelWidth;
    			}else{
    				layoutParams.width = (int) ((defeatSameDisplRateF*100/preMax) * panelWidth);
    			}
    			sameVehicleProgressBar.setLayoutParams(layoutParams);
    		}
    		// A preMax of 0 resets both bars to full width with no text, overriding the widths set
    		// above.
    		if(preMax==0){
        		comprehensiveProgressBar.getLayoutParams().width = panelWidth;
        		sameVehicleProgressBar.getLayoutParams().width = panelWidth;
        		comprehensiveProgressBar.setText("");
        		sameVehicleProgressBar.setText("");
    		}
    		sameVehicleProgressBar.invalidate();
    		comprehensiveProgressBar.invalidate();
    		
    		
    		// Only an empty string maps to the placeholder.
    		comprehensiveFuelText.setText("".equals(comprehensiveFuelConsumption)?emptyValue:comprehensiveFuelConsumption+"");
    		sameVehicleFuelText.setText("".equals(sameVehicleFuelConsumption)?emptyValue:sameVehicleFuelConsumption+"");
    		
    		// Passing the value through Float normalizes the text, so "7" is shown as "7.0".
    		if(!StringUtils2.isEmpty(monthOilCons)){
    			monthOilCons=Float.parseFloat(monthOilCons)+"";
    		}else{
    			monthOilCons = emptyValue;
    		}
    		monthFuelConsumptionText.setText(monthOilCons);
    		// A negative rate on either side hides the whole ranking block and shows the
    		// unsupported view instead; a rate that failed to parse above counts as 0 here.
    		if (defeatSameStyleRateF<0 || defeatSameDisplRateF<0) {  //这个只判定一个不支持的情况，则模块不支持
    			rankingLayout.setVisibility(View.GONE);
        		nonSupportView.setVisibility(View.VISIBLE);
			}else{
				rankingLayout.setVisibility(View.VISIBLE);
				nonSupportView.setVisibility(View.GONE);
			}
    		// Rates are fractions shown as truncated whole percentages, so 0.857 becomes 85%. An
    		// unparsed rate shows 0%.
    		Spanned defeatSameStyleRateText = Html.fromHtml(String.format("击败全国同车型<font color='#5c9ee4'>%s</font>的车辆:", (int)(defeatSameStyleRateF*100)+"%"));
    		defeatSameStyleRateView.setText(defeatSameStyleRateText);
    		Spanned defeatSameDisplRateText = Html.fromHtml(String.format("击败全国同排量<font color='#5c9ee4'>%s</font>的车辆:", (int)(defeatSameDisplRateF*100)+"%"));
    		defeatSameDisplRateView.setText(defeatSameDisplRateText);
    		
    		// Units are appended only to non-empty values. fuelPrice is shown exactly as received.
    		avgSpeedView.setText("".equals(monthSpeed)?emptyValue:monthSpeed +" KM/H"); //当月时速，单位km/h,无则显示“--”
     		monthMileView.setText("".equals(monthMile)?emptyValue:monthMile +" KM"); //月里程,单位km
     		monthFuelView.setText("".equals(monthFuel)?emptyValue:monthFuel +" 升"); //月燃油
     		monthFuelCostView.setText("".equals(monthFuelCost)?emptyValue:monthFuelCost +" 元"); //月耗油费用
     		fuelPriceView.setText(fuelPrice); //当前月的油价
    		
    	}else{
    		chartBean=null;
            // Holds the chart response for getChartBean. The pager is notified right after, so
            // pages can read the new bean.
            chartBean = (StatisticsChartBean) response.responsebean;
            pager.getAdapter().notifyDataSetChanged();
    	}


    }
}
