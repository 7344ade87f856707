/*
 * Calendar picker for a check-in/check-out range. onCreate seeds selectDateEntity from the
 * intent's BUNDLE_SELECT_DATE extra, or else from DefaultSelectedDateUtil's default. Taps in the
 * month grid alternate between picking a start, which sets a provisional end one day later, and
 * picking an end. showDates refreshes the labels and the grid after every change. Submit posts the
 * entity under "date_choice_result" and closes, but is refused while an end is still pending.
 */
package com.solrofen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.dialog.ToastView;
import com.solrofen.contants.DefaultConstant;
import com.solrofen.entity.SelectDateEntity;
import com.solrofen.utils.DefaultSelectedDateUtil;

import org.simple.eventbus.EventBus;

import java.util.Calendar;

/**
 * 选择入住和离店日期: 先点入住日, 再点离店日, 确定后发出 date_choice_result
 */
public class DateSelectActiviy extends AppBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * One day in milliseconds, used to place the provisional end one day after a newly picked
	 * start.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	private SelectDateEntity selectDateEntity;
	/**
	 * Start of the default selection, used as the first selectable day; grid days before it are
	 * greyed out and ignore taps.
	 */
	private long today;
	/** first day of the shown month */
	private Calendar month = Calendar.getInstance();
	/**
	 * True between picking a start and picking an end. While true, the end label prompts for a
	 * date, the range highlight is hidden and submit is refused.
	 */
	private boolean choosingEnd;
	private TextView textStart, textEnd, tvYear, tvMonth;
	private DayAdapter dayAdapter = new DayAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_date_select);
		super.initTitle("选择日期");
		SelectDateEntity given = (SelectDateEntity) getIntent().getSerializableExtra(DefaultConstant.BUNDLE_SELECT_DATE);
		SelectDateEntity defaultDate = DefaultSelectedDateUtil.getDefaultDate();
		today = defaultDate.getStart();
		selectDateEntity = new SelectDateEntity();
		selectDateEntity.setStart(given != null ? given.getStart() : defaultDate.getStart());
		selectDateEntity.setEnd(given != null ? given.getEnd() : defaultDate.getEnd());
		// Shows the month that contains the start, moved to its 1st because DayAdapter counts
		// cells from there. Every cell inherits start's time of day, which the equality checks in
		// getView rely on.
		month.setTimeInMillis(selectDateEntity.getStart());
		month.set(Calendar.DAY_OF_MONTH, 1);
		textStart = (TextView) findViewById(R.id.textStart);
		textEnd = (TextView) findViewById(R.id.textEnd);
		tvYear = (TextView) findViewById(R.id.tv_cal_year);
		tvMonth = (TextView) findViewById(R.id.tv_cal_month);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(dayAdapter);
		gridView.setOnItemClickListener(this);
		findViewById(R.id.liftButton).setOnClickListener(this);
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
		showDates();
	}

	private void showDates() {
		selectDateEntity.GenerateStr();
		textStart.setText(selectDateEntity.getSearchStartStr());
		textEnd.setText(choosingEnd ? "请选择离店日期" : selectDateEntity.getSearchendStr());
		tvYear.setText(String.valueOf(month.get(Calendar.YEAR)));
		tvMonth.setText(String.valueOf(month.get(Calendar.MONTH) + 1));
		dayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.liftButton:
			month.add(Calendar.MONTH, -1);
			showDates();
			break;
		case R.id.rightButton:
			month.add(Calendar.MONTH, 1);
			showDates();
			break;
		case R.id.btnSubmit:
			if (choosingEnd) {
				ToastView.showToast("请选择离店日期", this);
			} else {
				EventBus.getDefault().post(selectDateEntity, "date_choice_result");
				finishActivity();
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Long day = dayAdapter.getItem(position);
		if (day == null || day < today) {
			return;
		}
		// An end is accepted only after the current start; any other tap starts over. Example:
		// with start on the 10th, tapping the 8th while choosing an end makes the 8th the start
		// and the 9th the provisional end.
		if (choosingEnd && day > selectDateEntity.getStart()) {
			selectDateEntity.setEnd(day);
			choosingEnd = false;
		} else {
			selectDateEntity.setStart(day);
			selectDateEntity.setEnd(day + DAY);
			choosingEnd = true;
		}
		showDates();
	}

	/**
	 * 当月的日期格子, 前面按星期空出
	 */
	private class DayAdapter extends BaseAdapter {

		/**
		 * Blank cells before the 1st, counted from Sunday: 0 when the month starts on a Sunday, 6
		 * when it starts on a Saturday.
		 */
		private int offset() {
			return month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		}

		@Override
		public int getCount() {
			// Example: a 30-day month starting on a Wednesday gives offset 3 and 33 cells.
			return offset() + month.getActualMaximum(Calendar.DAY_OF_MONTH);
		}

		/**
		 * midnight of the day in the cell, or null for a blank cell
		 */
		@Override
		public Long getItem(int position) {
			if (position < offset()) {
				return null;
			}
			Calendar day = (Calendar) month.clone();
			day.add(Calendar.DAY_OF_MONTH, position - offset());
			return day.getTimeInMillis();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.layout_date_picker, parent, false);
			}
			TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			Long day = getItem(position);
			tvDate.setText(day == null ? "" : String.valueOf(position - offset() + 1));
			tvDate.setTextColor(day != null && day < today ? Color.LTGRAY : Color.BLACK);
			boolean start = day != null && day == selectDateEntity.getStart();
			boolean end = day != null && !choosingEnd && day == selectDateEntity.getEnd();
			tvTitle.setText(start ? "入住" : end ? "离店" : "");
			// Start and end cells get the title color and days strictly between them light blue,
			// but only once an end has been chosen.
			convertView.setBackgroundColor(start || end ? getResources().getColor(R.color.title_main_bg)
					: day != null && day > selectDateEntity.getStart() && day < selectDateEntity.getEnd()
							&& !choosingEnd ? Color.rgb(200, 228, 240) : Color.WHITE);
			return convertView;
		}
	}
}
