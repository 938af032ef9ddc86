/*
 * Binds booking-history rows, filling booking type, name and brand logo and drawing a timeline
 * beside each row. For each position, updateCalendars loads the dates of the previous, current and
 * next items from the adapter into three shared Calendar fields. updateTimeline then shows the day
 * mark when the day differs from the previous item, and picks one of three line states. Because
 * the calendars are shared fields, updateCalendars must run immediately before updateTimeline for
 * the same position, as bindItem does. Format patterns are read from string resources once, in the
 * constructor.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.bean.OnlineBookingHisBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 预约历史列表的时间线绑定器
 * 
 */
public class BookingHisBinder extends BaseViewHolder {
	/**
	 * 前一条记录日历
	 */
	protected Calendar prevCal = Calendar.getInstance();
	/**
	 * 当前记录日历
	 */
	protected Calendar currCal = Calendar.getInstance();
	/**
	 * 后一条记录日历
	 */
	protected Calendar nextCal = Calendar.getInstance();
	/**
	 * 月日格式化
	 */
	private SimpleDateFormat dateFormat;
	/**
	 * 年份模板
	 */
	private String yearPattern;
	/**
	 * 标题模板
	 */
	private String captionPattern;
	/**
	 * 备注模板
	 */
	private String remarkPattern;
	/**
	 * 花费模板
	 */
	private String costPattern;

	/**
	 * Declared as the raw base type, but updateCalendars casts it to OnlineBookingAdapter, so this
	 * binder works only with that adapter.
	 */
	protected BaseMarkAdapter adapter;

	public BookingHisBinder(Context context, BaseMarkAdapter adapter) {
		Resources res = context.getResources();
		this.dateFormat = new SimpleDateFormat(res.getText(R.string.path_like_date_format).toString());
		this.yearPattern = res.getText(R.string.path_like_date_year_pattern).toString();
		this.captionPattern = res.getText(R.string.business_his_caption_pattern).toString();
		this.remarkPattern = res.getText(R.string.business_his_remark_pattern).toString();
		this.costPattern = res.getText(R.string.business_his_cost_pattern).toString();
		this.adapter = adapter;
	}

	/**
	 * 是否与上一条记录日期不同
	 * 
	 * @return 不同或没有上一条记录时为true
	 */
	private boolean isDifferentDay() {
		// A null prevCal stands for "no previous item" (position 0). Year, month and day are each
		// compared, so the same day number in different months counts as a different day.
		return prevCal == null || prevCal.get(Calendar.YEAR) != currCal.get(Calendar.YEAR)
		        || prevCal.get(Calendar.MONTH) != currCal.get(Calendar.MONTH) || prevCal.get(Calendar.DAY_OF_MONTH) != currCal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取时间线状态
	 * 
	 * @return
	 * 
	 *         <pre>
	 * 0: 不显示
	 * 1: 只显示日期线
	 * 2: 只显示年份线
	 *         </pre>
	 */
	private int getTimelineState() {
		int state = 0;
		// The first item always gets the year line. prevCal is recreated here because
		// updateCalendars later calls prevCal.setTime for positions above 0 and needs a non-null
		// calendar.
		if (prevCal == null) {
			prevCal = Calendar.getInstance();
			state = 2;
		} else {
			// A year change from the previous item shows the year line whatever the day.
			if (currCal.get(Calendar.YEAR) != prevCal.get(Calendar.YEAR)) {
				state = 2;
			} else {
				// The last item in the same year as its predecessor gets no line; nextCal is
				// recreated, though updateCalendars replaces it on each call anyway.
				if (nextCal == null) {
					nextCal = Calendar.getInstance();
					state = 0;
				} else {
					// Only DAY_OF_MONTH is compared: a current item on the 5th next to an item on
					// the 6th gives 1, while two items both on the 5th give 0.
					state = nextCal.get(Calendar.DAY_OF_MONTH) != currCal.get(Calendar.DAY_OF_MONTH) ? 1 : 0;
				}
			}
		}
		return state;
	}

	@Override
	BaseViewHolder2 createHolder(View itemView) {
		// findView comes from BaseViewHolder, and the row layout must contain all seven ids.
		BookingHisHolder h = new BookingHisHolder();
		h.bookTypeText = (TextView) findView(itemView, R.id.booktype);
		h.authNameText = (TextView) findView(itemView, R.id.tv_authname);
		h.brandImage = (ImageView) findView(itemView, R.id.img_brand);
		h.dateLine = (ImageView) findView(itemView, R.id.date_line);
		h.yearLine = (ImageView) findView(itemView, R.id.year_line);
		h.yearIcon = (ImageView) findView(itemView, R.id.year_icon);
		h.yearText = (TextView) findView(itemView, R.id.year);
		return h;
	}

	/**
	 * 更新前后记录日历
	 */
	protected void updateCalendars(int position) {
		OnlineBookingAdapter adapter = (OnlineBookingAdapter) this.adapter;
		// The null tells isDifferentDay and getTimelineState that there is no previous item.
		if (position == 0) {
			prevCal = null;
		} else {
			// The existing calendar is overwritten, not replaced; this depends on getTimelineState
			// having recreated prevCal after a position-0 bind.
			prevCal.setTime(adapter.getItem(position - 1).getDate());
		}

		// The last position leaves nextCal null; otherwise a new calendar is created on every
		// call.
		if (position + 1 == adapter.getCount()) {
			nextCal = null;
		} else {
			nextCal = Calendar.getInstance();
			nextCal.setTime(adapter.getItem(position + 1).getDate());
		}

		currCal.setTime(adapter.getItem(position).getDate());

	}

	/**
	 * The texts and logo are set first; the calendars must be updated before updateTimeline
	 * because it reads all three.
	 */
	protected void bindItem(int position, Object item, BookingHisHolder h) {
		OnlineBookingHisBean.Item v = (OnlineBookingHisBean.Item) item;
		h.bookTypeText.setText(OnlineBookingAdapter.getBookingTypeName(v.bookType));
		h.authNameText.setText(v.authName);
		OnlineBookingAdapter.loadImage(v.logoPath, h.brandImage);
		// 根据position更新前后记录日历，并设置对应的时间线
		updateCalendars(position);
		updateTimeline(h, v.getDate());

	}

	@Override
	void bindHolder(int position, Object item, BaseViewHolder2 viewHolder) {
		BookingHisHolder h = (BookingHisHolder) viewHolder;
		// The year icon and text are aligned to the same anchor column on every bind, matching
		// what BaseMarkAdapter does for the mark views.
		OnlineBookingAdapter.setViewLeftMargin(h.yearIcon, adapter.markLeftMargin);
		OnlineBookingAdapter.setViewWidth(h.yearText, adapter.anchorX);

		bindItem(position, item, h);

	}

	protected void updateTimeline(final BookingHisHolder h, final Date itemDate) {
		if (isDifferentDay()) { // 与上一条记录不在同一天
			h.markText.setText(dateFormat.format(itemDate));
			h.markIcon.setVisibility(View.VISIBLE);
			h.markIcon.setImageResource(R.drawable.cxz_condition_index_history_timeline_icon);
		} else {
			// Clearing the text matters for reused rows, which would otherwise keep the date from
			// an earlier binding.
			h.markText.setText("");
			h.markIcon.setVisibility(View.GONE);
		}

		// Each case sets all four views, so a reused row never keeps the visibility from its
		// previous binding.
		switch (getTimelineState()) {
		case 0:
			h.dateLine.setVisibility(View.GONE);
			h.yearLine.setVisibility(View.GONE);
			h.yearText.setVisibility(View.GONE);
			h.yearIcon.setVisibility(View.GONE);
			break;

		case 1:
			h.dateLine.setVisibility(View.VISIBLE);
			h.yearLine.setVisibility(View.GONE);
			h.yearText.setVisibility(View.GONE);
			h.yearIcon.setVisibility(View.GONE);
			break;
		case 2:
			// yearPattern is a format string that receives currCal's year as its single integer
			// argument.
			h.yearText.setText(String.format(yearPattern, currCal.get(Calendar.YEAR)));
			h.dateLine.setVisibility(View.GONE);
			h.yearLine.setVisibility(View.VISIBLE);
			h.yearText.setVisibility(View.VISIBLE);
			h.yearIcon.setVisibility(View.VISIBLE);
			break;
		}

	}

}
