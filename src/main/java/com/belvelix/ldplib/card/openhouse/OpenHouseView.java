/*
 * Renders one open house as a schedule line and a date line, with times formatted in the open
 * house's time zone and in the device's 12- or 24-hour style. setOpenHouse fills both text views
 * and stores a longer summary, which OpenHouseCard reads through getSubtitleText when it builds
 * its subtitle; until setOpenHouse runs, that getter returns null.
 */
package com.belvelix.ldplib.card.openhouse;

import android.content.Context;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvelix.androidlib.mock.MockData;
import com.belvelix.ldplib.R;
import com.belvelix.realtor_core.javalib.model.domain.property.OpenHouse;
import com.belvelix.realtor_core.utils.DateUtils;

import java.util.Date;
import java.util.TimeZone;

public class OpenHouseView extends FrameLayout {
	private String subtitleText;

	public OpenHouseView(@NonNull Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.open_house_view, this);
		scheduleText = (TextView) findViewById(R.id.open_house_schedule);
		dateText = (TextView) findViewById(R.id.open_house_date);
		// In the layout editor preview, mock data fills the view so it does not render empty.
		if (isInEditMode()) {
			setOpenHouse(MockData.createOpenHouse());
		}
	}

	public String getSubtitleText() {
		return subtitleText;
	}

	public void setOpenHouse(OpenHouse openHouse) {
		// A missing setting defaults to 12, giving 12-hour times; a stored 24 gives 24-hour times.
		int rawFormat = Settings.System
				.getInt(getContext().getContentResolver(), Settings.System.TIME_12_24, 12);
		boolean is12HourOrLess = rawFormat == 12;
		// Every string is formatted in this zone, so the times match the open house's location
		// rather than the device's zone.
		TimeZone zone = openHouse.getTimeZone();

		Date startDate = openHouse.getStartDate();
		Date endDate = openHouse.getEndDate();

		String startDay = DateUtils.DateToString.getCustomTimeZoneDaynameStr(startDate, zone);
		String startHour = DateUtils.DateToString.getCustomTimeZoneTimeStr(startDate, zone, is12HourOrLess);
		String endHour = DateUtils.DateToString.getCustomTimeZoneTimeStr(endDate, zone, is12HourOrLess);

		String schedule = getContext().getString(R.string.open_house_schedule_format, startDay, startHour, endHour);
		scheduleText.setText(schedule);

		String startMonth = DateUtils.DateToString.getMonthWithDaySuffix(openHouse.getStartDate(), zone);

		// The summary adds the month with its day suffix to the day and hours shown in the
		// schedule line.
		subtitleText = getContext().getString(R.string.open_house_schedule_with_month_format, startDay, startMonth, startHour, endHour);
		dateText.setText(startMonth);
	}

	private TextView scheduleText;
	private TextView dateText;
}
