/*
 * Lets the user pick a date plus a start and an end time of day, shows them as text and converts
 * them to timestamps. Each value is held in an int field where -1 means unset, and its getter
 * fills it from the current clock on first read, so the constructor's initial refresh fixes the
 * values at creation time. Taps on the three rows open a shared time dialog or a date dialog,
 * whose callbacks write the fields and refresh the text. Start and end share one date, so
 * getStartTime and getEndTime differ only in hour and minute.
 */
package com.priletor.imgroupchat.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priletor.imgroupchat.R;
import com.priletor.imgroupchat.utils.DateUtils;
import com.calravo.core.fonts.CustomTextView;

import java.util.Calendar;

/**
 * 时间选择控件
 */

public class TimeSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private so the generated TimeSelectView_ViewBinding can assign it directly; the same
     * holds for every bound field below.
     */
    @BindView(R.id.tv_start_hour)
    CustomTextView mTvStartHour;
    @BindView(R.id.tv_start_minute)
    CustomTextView mTvStartMinute;
    @BindView(R.id.ll_start_time)
    LinearLayout mLlTrainTime;
    @BindView(R.id.tv_end_hour)
    CustomTextView mTvEndHour;
    @BindView(R.id.tv_end_minite)
    CustomTextView mTvEndMinite;
    @BindView(R.id.ll_end_time)
    LinearLayout mLlEndTime;
    @BindView(R.id.tv_year)
    CustomTextView mTvYear;
    @BindView(R.id.tv_month)
    CustomTextView mTvMonth;
    @BindView(R.id.tv_day)
    CustomTextView mTvDay;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;

    Context context;
    View contentView;

    /**
     * Both dialogs are built on first use and then reused; the single time dialog serves both
     * start and end, switched by startSelected.
     */
    TimePickerDialog timePickerDialog;
    DatePickerDialog datePickerDialog;

    // true while the start time is being picked, false for the end time
    boolean startSelected = true;

    /**
     * -1 marks a value not yet set; a setter given -1 makes the next getter read the clock again.
     */
    int startHour = -1;
    int startMinute = -1;
    int endHour = -1;
    int endMinute = -1;

    int year = -1;
    /**
     * Zero-based like Calendar.MONTH and the DatePickerDialog callback, so January is 0.
     */
    int month = -1;
    int day = -1;

    public TimeSelectView(Context context) {
        super(context);
        initView(context);
    }

    public TimeSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Lazily fills startHour from the current hour of day (0 to 23); the other getters follow the
     * same pattern with their own Calendar field.
     */
    public int getStartHour() {
        if (startHour == -1) {
            startHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinite() {
        if (startMinute == -1) {
            startMinute = Calendar.getInstance().get(Calendar.MINUTE);
        }
        return startMinute;
    }

    public void setStartMinite(int startMinite) {
        this.startMinute = startMinite;
    }

    public int getEndHour() {
        if (endHour == -1) {
            endHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        }
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinite() {
        if (endMinute == -1) {
            endMinute = Calendar.getInstance().get(Calendar.MINUTE);
        }
        return endMinute;
    }

    public void setEndMinite(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getYear() {
        if (year == -1) {
            year = Calendar.getInstance().get(Calendar.YEAR);
        }
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        if (month == -1) {
            month = Calendar.getInstance().get(Calendar.MONTH);
        }
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        if (day == -1) {
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    void initView(Context context) {
        this.context = context;
        // Inflated without a parent and bound before it is added, so ButterKnife looks the views
        // up inside contentView.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_view_select_time, null);
        ButterKnife.bind(this, contentView);
        mLlTrainTime.setOnClickListener(this);
        mLlEndTime.setOnClickListener(this);
        mLlDate.setOnClickListener(this);

        // Runs the lazy getters, so every unset value takes the current date and time here.
        refreshTimeViews();

        // The inflated root becomes the child that fills this layout.
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Call after any setter, since the setters change only fields and leave the text stale. Month
     * gets +1 for display, so a stored 0 shows as "01"; the year is not padded.
     */
    public void refreshTimeViews() {
        mTvStartHour.setText(formatTwoDigits(getStartHour()));
        mTvStartMinute.setText(formatTwoDigits(getStartMinite()));
        mTvEndHour.setText(formatTwoDigits(getEndHour()));
        mTvEndMinite.setText(formatTwoDigits(getEndMinite()));
        mTvYear.setText("" + getYear());
        mTvMonth.setText(formatTwoDigits(getMonth() + 1));
        mTvDay.setText(formatTwoDigits(getDay()));
    }

    TimePickerDialog getTimePickerDialog() {
        if (timePickerDialog == null) {
            timePickerDialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            if (startSelected) {
                                setStartHour(hourOfDay);
                                setStartMinite(minute);
                            } else {
                                setEndHour(hourOfDay);
                                setEndMinite(minute);
                            }
                            refreshTimeViews();
                        }
                    }, getStartHour(), getStartMinite(), true);
        }
        // Syncs the reused dialog with the pair now being edited, so it opens on that pair's last
        // value rather than on whatever was picked for the other one.
        if (startSelected) {
            timePickerDialog.updateTime(getStartHour(), getStartMinite());
        } else {
            timePickerDialog.updateTime(getEndHour(), getEndMinite());
        }
        return timePickerDialog;
    }

    DatePickerDialog getDatePickerDialog() {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                            setYear(year);
                            setMonth(month);
                            setDay(dayOfMonth);
                            refreshTimeViews();
                        }
                    }, getYear(), getMonth(), getDay());
        }

        // Re-syncs the reused dialog with the fields, which setStartTime or the setters may have
        // changed since it was built.
        datePickerDialog.updateDate(getYear(), getMonth(), getDay());
        return datePickerDialog;
    }

    public long getStartTime() {
        // The same year, month and day feed both start and end; the DateUtils.toMillis result is
        // divided by 1000 and the fraction is dropped.
        return DateUtils.toMillis(getYear(), getMonth(), getDay(), getStartHour(), getStartMinite()) / 1000L;
    }

    public long getEndTime() {
        return DateUtils.toMillis(getYear(), getMonth(), getDay(), getEndHour(), getEndMinite()) / 1000L;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // startSelected must be set before getTimePickerDialog, which reads it to choose the time
        // the dialog opens on.
        if (viewId == R.id.ll_start_time) {
            startSelected = true;
            getTimePickerDialog().show();
        } else if (viewId == R.id.ll_end_time) {
            startSelected = false;
            getTimePickerDialog().show();
        } else if (viewId == R.id.ll_date) {
            getDatePickerDialog().show();
        }
    }

    /**
     * Also sets the shared date, so the end time moves to that same day; none of these setters
     * refresh the text.
     */
    public void setStartTime(long startTime) {
        setStartHour(DateUtils.getHour(startTime));
        setStartMinite(DateUtils.getMinute(startTime));
        setYear(DateUtils.getYear(startTime));
        setMonth(DateUtils.getMonth(startTime));
        setDay(DateUtils.getDay(startTime));
    }

    /**
     * Only hour and minute are taken; the date part of the argument is not used, so the date set
     * through setStartTime or the date dialog still applies.
     */
    public void setEndTime(long milliSeconds) {
        setEndHour(DateUtils.getHour(milliSeconds));
        setEndMinite(DateUtils.getMinute(milliSeconds));
    }

    /**
     * Pads single digits with a leading zero: 7 gives "07", 12 gives "12".
     */
    String formatTwoDigits(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return "" + time;
        }
    }
}
