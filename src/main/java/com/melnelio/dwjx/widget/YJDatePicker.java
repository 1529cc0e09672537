/*
 * Builds its children in code: a bar with two buttons, a fixed 320 dp YJMonthView and a course
 * count line. year and month track the shown page, and every month change goes through showMonth,
 * which passes them to the month view. The description map is handed to the month view once, by
 * reference, so later putDescText calls only add to it and re-show the month. Selection is decided
 * here: a tapped cell replaces the selection unless past dates are barred, and the outside
 * listener hears every tap.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.FormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar ({@link YJMonthView}) with previous / next month buttons, single-date selection,
 * day descriptions and the number of courses to plan.
 */
public class YJDatePicker extends LinearLayout {

    private final YJMonthView monthView;
    private final TextView courseCountView;
    /**
     * Keys are dates as "yyyy-MM-dd", and the same map instance is shared with the month view; a
     * second text for the same date replaces the first.
     */
    private final Map<String, String> descTextMap = new HashMap<>();
    /**
     * True by default, so past days stay selectable until this is set to false.
     */
    private boolean canSelectedPastDate = true;
    private OnSingleSelectedListener onSingleSelectedListener;
    /**
     * Holds 1 to 12, not Calendar's 0-based month.
     */
    private int year;
    private int month;

    public YJDatePicker(Context context) {
        this(context, null);
    }

    public YJDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView prev = barButton(context, "<  上个月", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView next = barButton(context, "下个月  >", Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(prev, new LayoutParams(0, dp(40), 1));
        bar.addView(next, new LayoutParams(0, dp(40), 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        monthView = new YJMonthView(context, null, 0);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(320)));

        courseCountView = new TextView(context);
        courseCountView.setGravity(Gravity.CENTER);
        courseCountView.setTextColor(getResources().getColor(R.color.main_text_999));
        addView(courseCountView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(32)));

        Calendar today = Calendar.getInstance();
        // Calendar months are 0-based, hence the +1 in both calls; the current date is set only
        // once, here at construction.
        monthView.setCurrentDate(FormatUtil.getYYMMDD(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        monthView.setDescTextMap(descTextMap);
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);

        // Month 1 goes back to month 12 of the previous year, and month 12 goes forward to month 1
        // of the next year; every other month only moves by one.
        prev.setOnClickListener(v -> showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1));
        next.setOnClickListener(v -> showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1));
        monthView.setOnSelectedListener((view, cell) -> {
            // When past dates are barred, a past cell leaves the selection unchanged, yet the
            // listener below is still called, so it must check cell.isPastDate itself if that
            // matters.
            if (canSelectedPastDate || !cell.isPastDate()) {
                // A new one-element list each time keeps at most one date selected.
                List<YJMonthView.DayCell> selected = new ArrayList<>();
                selected.add(cell);
                view.setSelectedList(selected);
                view.invalidate();
            }
            if (onSingleSelectedListener != null) {
                onSingleSelectedListener.onSingleSelected(view, cell);
            }
        });
    }

    private TextView barButton(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(gravity);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setTextColor(getResources().getColor(R.color.main_text_39bbfb));
        return view;
    }

    /**
     * Converts dp to pixels with the current display metrics, truncating: 40 dp at density 2.75 is
     * 110 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void showMonth(int year, int month) {
        this.year = year;
        this.month = month;
        monthView.setYearAndMonth(year, month);
    }

    /** Number of courses the plan will hold. */
    public void setCourseCount(int count) {
        courseCountView.setText("共" + count + "节课");
    }

    public void setCanSelectedPastDate(boolean canSelectedPastDate) {
        this.canSelectedPastDate = canSelectedPastDate;
    }

    public void setOnSingleSelectedListener(OnSingleSelectedListener listener) {
        onSingleSelectedListener = listener;
    }

    /** Text shown under the day "yyyy-MM-dd". */
    public void putDescText(String date, String text) {
        descTextMap.put(date, text);
        // Re-shows the current month after the map changes, so the view goes through
        // setYearAndMonth again with the updated map.
        showMonth(year, month);
    }

    public interface OnSingleSelectedListener {
        void onSingleSelected(YJMonthView monthView, YJMonthView.DayCell cell);
    }
}
