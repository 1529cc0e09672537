/*
 * Draws one month as a custom Android view: an optional weekday header, a spacer band, a
 * year-month title and a grid of day cells, and it reports taps on those cells. Styling comes from
 * XML attributes in setViewAttributes or from resource defaults in setAttrDefaultValue, and then
 * init picks a starting year and month. generateData turns the displayed month, the view size and
 * the header heights into the DayCell list that both onDraw and onTouchEvent use. Any change to
 * size, month or header visibility must run generateData before the next draw, or the cells keep
 * their old geometry.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.util.FormatUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class YJMonthView extends View {
    /**
     * Seven columns, one per weekday with Sunday first, matching HEADER_WEEK_TEXT and the
     * Sunday-based firstWeek in generateData; column index is i % 7 and row index is i / 7.
     */
    private final int ROW_CELL_COUNT = 7;


    //头部星期高度
    private int mHeaderWeekHeight;
    //头部星期字体大小
    private int mHeaderWeekFontSize;
    //头部星期字体颜色
    private int mHeaderWeekFontColor;
    //头部星期背景颜色
    private int mHeaderWeekBgColor;
    //是否显示头部星期
    private boolean showHeaderWeek;
    //头部年月背景高度
    private int mHeaderYMHeight;
    //头部年月字体大小
    private int mHeaderYMFontSize;
    //头部年月字体颜色
    private int mHeaderYMFontColor;
    //头部间隔背景颜色
    private int mHeaderSpaceBgColor;
    //头部间隔高度
    private int mHeaderSpaceHeight;
    //网格线宽度
    private int mGridLineWidth;
    //网格线颜色
    private int mGridLineColor;
    //日期字体大小
    private int mDayFontSize;
    //日期字体颜色
    private int mDayFontColor;
    //选中日期字体颜色
    private int mSelectedDayFontColor;
    //假期字体颜色
    private int mHolidayFontColor;
    //天数描述字体大小
    private int mDescFontSize;
    //天数描述字体颜色
    private int mDescFontColor;
    //选中天数描述字体颜色
    private int mSelectedDescFontColor;
    //选中单元格背景颜色
    private int mSelectedCellBgColor;
    //当前天数背景颜色
    private int mCurrentDayBgColor = Color.parseColor("#f1883c");

    //单元格之间的水平间隔
    private int mCellHorizontalSpace;
    //单元格之间的垂直间隔
    private int mCellVerticalSpace;

    /**
     * Month is 1-based here (1 to 12); it is converted to the 0-based Calendar.MONTH only when
     * written into mCalendar.
     */
    private int mYear;
    private int mMonth;
    /**
     * Holds the number of days in the displayed month (from getActualMaximum), not a chosen day;
     * generateData creates exactly this many cells.
     */
    private int mDay;
    /**
     * Compared as a string with FormatUtil.getYYMMDD output in drawCell, and parsed with the
     * "yyyy-MM-dd" pattern in isPastDate.
     */
    private String mCurrentDate;
    /**
     * Shared and mutated: setYearAndMonth moves it to the target month, and generateData resets
     * its day to 1 before reading the weekday.
     */
    private Calendar mCalendar;

    private int mWidth;
    private int mHeight;
    //单元格宽
    private int mCellWidth;
    //单元格高
    private int mCellHeight;
    //单元格行数
    private int mCellColumn;
    /**
     * Weekday header columns split the full width with no spacing, so they are wider than day
     * cells and do not line up exactly with them.
     */
    private int mHeaderWeekCellWidth;


    /**
     * Keyed by getYMDKey(day); read only while generateData builds cells, so a map set later shows
     * only after the next regeneration.
     */
    private Map<String, String> mDescTextMap;
    /**
     * Keyed like mDescTextMap but read on every draw; each value is passed to Color.parseColor, so
     * it must be a color string that method accepts.
     */
    private Map<String, String> mDrawBgMap;
    /**
     * Membership is tested with DayCell.equals, which compares pixel bounds and descText as well
     * as the date.
     */
    private List<DayCell> mSelectedList = new ArrayList<>();
    private List<DayCell> mDayCells = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.LINEAR_TEXT_FLAG);
    /**
     * The header height as configured, captured by init; generateData restores mHeaderWeekHeight
     * from it when the header is shown and sets it to 0 when hidden.
     */
    private int mInputHeaderWeekHeight;
    private OnSelectedListener mOnSelectedListener;

    /**
     * Changes the displayed month, recomputes the day count, rebuilds the cells and schedules a
     * redraw; month is 1-based.
     */
    public void setYearAndMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        //先定位到1号，避免当前日期大于目标月份天数时月份溢出
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.MONTH, mMonth - 1);
        // Read after the calendar is moved, so the count belongs to the new month (for example 29
        // or 28 for February, depending on the year).
        mDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        generateData();
        postInvalidate();
    }

    public void setCurrentDate(String currentDate) {
        mCurrentDate = currentDate;
    }

    /**
     * Returns a new list, so callers can modify it without touching the view's own selection.
     */
    public List<DayCell> getSelectedList() {
        return new ArrayList<>(mSelectedList);
    }

    /**
     * A null argument is ignored and the previous selection kept; the given list is stored as is
     * and no redraw is requested, so the caller must invalidate.
     */
    public void setSelectedList(List<DayCell> selectedList) {
        if (selectedList != null) {
            mSelectedList = selectedList;
        }

    }

    /**
     * Takes effect only at the next generateData, because description text is copied into each
     * DayCell there.
     */
    public void setDescTextMap(Map<String, String> descTextMap) {
        mDescTextMap = descTextMap;
    }

    /**
     * Read at draw time, so the new colors appear on the next invalidate.
     */
    public void setDrawBgMap(Map<String, String> drawBgMap) {
        mDrawBgMap = drawBgMap;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * Code-only construction: takes resource defaults instead of XML attributes, then init sets
     * the starting month.
     */
    public YJMonthView(Context context) {
        super(context);
        setAttrDefaultValue(context);
        init();
    }

    /**
     * XML construction: attributes are read with R.style.Widget_MonthView as the fallback style
     * before init runs.
     */
    public YJMonthView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setViewAttributes(context, attrs, defStyleAttr);
        init();
    }

    public YJMonthView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }


    /**
     * Paint order matters: header backgrounds come first and the day cells last, so cell
     * backgrounds and text are drawn over the grid area.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawHeaderWeek(canvas);
        drawHeaderSpace(canvas);
        drawHeaderYM(canvas);
        drawCell(canvas);
    }

    /**
     * The band sits directly below the weekday header; when the header is hidden,
     * mHeaderWeekHeight is 0 and the band starts at the top edge.
     */
    private void drawHeaderSpace(Canvas canvas) {
        mPaint.setColor(mHeaderSpaceBgColor);
        canvas.drawRect(0, mHeaderWeekHeight, mWidth, mHeaderWeekHeight + mHeaderSpaceHeight, mPaint);
    }

    /**
     * Skipped entirely when mHeaderWeekHeight is 0, which generateData sets whenever
     * showHeaderWeek is false.
     */
    private void drawHeaderWeek(Canvas canvas) {
        if (mHeaderWeekHeight > 0) {
            mPaint.setColor(mGridLineColor);
            canvas.drawLine(0, 0, mWidth, 0, mPaint);
            canvas.drawLine(0, mHeaderWeekHeight, mWidth, mHeaderWeekHeight, mPaint);
            mPaint.setColor(mHeaderWeekBgColor);
            // The background is inset by the line width at top and bottom, so the two grid lines
            // drawn just before it stay visible.
            canvas.drawRect(0, mGridLineWidth, mWidth, mHeaderWeekHeight - mGridLineWidth, mPaint);
            mPaint.setColor(mHeaderWeekFontColor);
            mPaint.setTextSize(mHeaderWeekFontSize);
            Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
            // Centers the text vertically from font metrics: half of the header height minus the
            // gap between the absolute bottom and top metrics.
            float baselineY = (mHeaderWeekHeight - (Math.abs(fontMetrics.bottom) - Math.abs(fontMetrics.top))) / 2;
            for (int i = 0; i < HEADER_WEEK_TEXT.length; i++) {
                String weekText = HEADER_WEEK_TEXT[i];
                // Centers each label in its column; with a 720 px width each column is 102 px, so
                // a 30 px wide label in column 2 starts at 204 + 36 = 240.
                float x = mHeaderWeekCellWidth * i + (mHeaderWeekCellWidth - mPaint.measureText(weekText)) / 2f;
                canvas.drawText(weekText, x, baselineY, mPaint);
            }
        }
    }

    private void drawHeaderYM(Canvas canvas) {
        mPaint.setColor(mHeaderYMFontColor);
        mPaint.setTextSize(mHeaderYMFontSize);
        String headerYMText = mYear + "年" + mMonth + "月";
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The title band starts below the weekday header and the spacer band, and its text
        // baseline is centered with the same font-metrics formula as the weekday header.
        float baselineY = mHeaderWeekHeight + mHeaderSpaceHeight + (mHeaderYMHeight - (Math.abs(fontMetrics.bottom) - Math.abs(fontMetrics.top))) / 2;
        float x = (mWidth - mPaint.measureText(headerYMText)) / 2f;
        canvas.drawText(headerYMText, x, baselineY, mPaint);
        mPaint.setColor(mGridLineColor);
        // The stroke width set here stays on the shared Paint for later line drawing.
        mPaint.setStrokeWidth(mGridLineWidth);
        int y = mHeaderWeekHeight + mHeaderSpaceHeight + mHeaderYMHeight;
        canvas.drawLine(0, y, mWidth, y, mPaint);
    }

    //计算出用于绘制格子的宽和高，单位是px
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        // Day cells share the width with eight gaps, one before each column and one after the
        // last: width 720 and spacing 6 give (720 - 48) / 7 = 96 px.
        mCellWidth = (mWidth - mCellHorizontalSpace * (ROW_CELL_COUNT + 1)) / ROW_CELL_COUNT;
        mHeaderWeekCellWidth = mWidth / ROW_CELL_COUNT;
        // The cell rectangles depend on mWidth and mHeight, so they are rebuilt at every size
        // change.
        generateData();

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Always returns true so the view keeps receiving the UP that follows a DOWN; a tap counts
     * only if the finger moved at most 15 px.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                // Straight-line distance truncated to int: DOWN at (100,100) and UP at (110,108)
                // give sqrt(164) = 12.8, which becomes 12 and counts as a tap.
                int dx = (int) Math.sqrt(Math.pow(mDownX - upX, 2) + Math.pow(mDownY - upY, 2));
                if (dx <= 15) {
                    DayCell dayCell = collisionDayCell(upX, upY);
                    // Taps that land in spacing gaps or headers find no cell and are ignored; the
                    // listener runs before performClick.
                    if (dayCell != null && dayCell.day > 0) {
                        if (mOnSelectedListener != null) {
                            mOnSelectedListener.onSelected(this, dayCell);
                        }
                        performClick();
                    }
                }
                break;
        }
        return true;
    }

    public int getHeaderWeekHeight() {
        return mHeaderWeekHeight;
    }

    /**
     * Stores the value for drawing only; generateData later overwrites mHeaderWeekHeight from
     * mInputHeaderWeekHeight, so this value lasts only until the next regeneration.
     */
    public void setHeaderWeekHeight(@Px int headerWeekHeight) {
        mHeaderWeekHeight = headerWeekHeight;
    }

    public int getHeaderWeekFontSize() {
        return mHeaderWeekFontSize;
    }

    public void setHeaderWeekFontSize(@Px int headerWeekFontSize) {
        mHeaderWeekFontSize = headerWeekFontSize;
    }

    public int getHeaderWeekFontColor() {
        return mHeaderWeekFontColor;
    }

    public boolean isShowHeaderWeek() {
        return showHeaderWeek;
    }

    /**
     * Unlike the plain setters, this one rebuilds the cells, because the header height changes the
     * top of every row.
     */
    public void setShowHeaderWeek(boolean showHeaderWeek) {
        this.showHeaderWeek = showHeaderWeek;
        generateData();
        postInvalidate();
    }

    public void setHeaderWeekFontColor(@ColorInt int headerWeekFontColor) {
        mHeaderWeekFontColor = headerWeekFontColor;
    }

    public int getHeaderWeekBgColor() {
        return mHeaderWeekBgColor;
    }

    public void setHeaderWeekBgColor(@ColorInt int headerWeekBgColor) {
        mHeaderWeekBgColor = headerWeekBgColor;
    }

    public int getHeaderYMHeight() {
        return mHeaderYMHeight;
    }

    public void setHeaderYMHeight(@Px int headerYMHeight) {
        mHeaderYMHeight = headerYMHeight;
    }

    public int getHeaderYMFontSize() {
        return mHeaderYMFontSize;
    }

    public void setHeaderYMFontSize(@Px int headerYMFontSize) {
        mHeaderYMFontSize = headerYMFontSize;
    }

    public int getHeaderYMFontColor() {
        return mHeaderYMFontColor;
    }

    public void setHeaderYMFontColor(@Px int headerYMFontColor) {
        mHeaderYMFontColor = headerYMFontColor;
    }

    public int getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(@Px int gridLineWidth) {
        mGridLineWidth = gridLineWidth;
    }

    public int getGridLineColor() {
        return mGridLineColor;
    }

    public void setGridLineColor(@ColorInt int gridLineColor) {
        mGridLineColor = gridLineColor;
    }

    public int getDayFontSize() {
        return mDayFontSize;
    }

    public void setDayFontSize(int dayFontSize) {
        mDayFontSize = dayFontSize;
    }

    public int getDayFontColor() {
        return mDayFontColor;
    }

    public void setDayFontColor(@ColorInt int dayFontColor) {
        mDayFontColor = dayFontColor;
    }

    public int getHolidayFontColor() {
        return mHolidayFontColor;
    }

    public void setHolidayFontColor(@ColorInt int holidayFontColor) {
        mHolidayFontColor = holidayFontColor;
    }

    public int getDescFontSize() {
        return mDescFontSize;
    }

    public void setDescFontSize(int descFontSize) {
        mDescFontSize = descFontSize;
    }

    public int getDescFontColor() {
        return mDescFontColor;
    }

    public void setDescFontColor(@ColorInt int descFontColor) {
        mDescFontColor = descFontColor;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    /**
     * Must run after the attributes are loaded, because it records the header height that
     * generateData restores later.
     */
    private void init() {
        mInputHeaderWeekHeight = mHeaderWeekHeight;
        mCalendar = Calendar.getInstance();
        // Only fills the year and month when they are unset (0), and then uses the device's
        // current month.
        if (mYear == 0 || mMonth == 0) {
            mYear = mCalendar.get(Calendar.YEAR);
            mMonth = mCalendar.get(Calendar.MONTH) + 1;
        }
        mDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }


    private void setViewAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Values come from XML first, then from the defStyleAttr theme attribute, then from
        // R.style.Widget_MonthView; the second argument of each getter is used only when all of
        // these lack the attribute.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YJMonthView, defStyleAttr, R.style.Widget_MonthView);
        mHeaderWeekHeight = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_headerWeekHeight, context.getResources().getDimensionPixelSize(R.dimen.height_25));
        mHeaderWeekBgColor = ta.getColor(R.styleable.YJMonthView_yjmv_headerWeekBgColor, context.getResources().getColor(R.color.bg_ccc));
        showHeaderWeek = ta.getBoolean(R.styleable.YJMonthView_yjmv_showHeaderWeek, false);
        mHeaderWeekFontSize = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_headerWeekFontSize, context.getResources().getDimensionPixelSize(R.dimen.text_30));
        mHeaderWeekFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_headerWeekFontColor, context.getResources().getColor(R.color.main_text_999));
        mHeaderYMHeight = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_headerYMHeight, context.getResources().getDimensionPixelSize(R.dimen.height_45));
        mHeaderYMFontSize = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_headerYMFontSize, context.getResources().getDimensionPixelSize(R.dimen.text_36));
        mHeaderYMFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_headerYMFontColor, context.getResources().getColor(R.color.main_text_999));
        mHeaderSpaceHeight = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_headerSpaceHeight, context.getResources().getDimensionPixelSize(R.dimen.height_13));
        mHeaderSpaceBgColor = ta.getColor(R.styleable.YJMonthView_yjmv_headerSpaceBgColor, context.getResources().getColor(R.color.bg_ebebeb));
        mGridLineWidth = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_gridLineWidth, 1);
        mGridLineColor = ta.getColor(R.styleable.YJMonthView_yjmv_gridLineColor, context.getResources().getColor(R.color.text_light));
        mDayFontSize = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_dayFontSize, context.getResources().getDimensionPixelSize(R.dimen.text_48));
        mDayFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_dayFontColor, context.getResources().getColor(R.color.text_main));
        mSelectedDayFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_selectedDayFontColor, Color.WHITE);
        mHolidayFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_holidayFontColor, context.getResources().getColor(R.color.main_text_999));
        mDescFontSize = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_descFontSize, context.getResources().getDimensionPixelSize(R.dimen.text_30));
        mDescFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_descFontColor, context.getResources().getColor(R.color.main_text_39bbfb));
        mSelectedDescFontColor = ta.getColor(R.styleable.YJMonthView_yjmv_selectedDescFontColor, Color.WHITE);
        mSelectedCellBgColor = ta.getColor(R.styleable.YJMonthView_yjmv_selectedCellBgColor, context.getResources().getColor(R.color.main_text_39bbfb));

        // Both horizontal and vertical spacing read the single yjmv_cellSpace attribute, so they
        // are always equal when set from XML.
        mCellHorizontalSpace = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_cellSpace, context.getResources().getDimensionPixelSize(R.dimen.space_3_0));
        mCellVerticalSpace = ta.getDimensionPixelSize(R.styleable.YJMonthView_yjmv_cellSpace, context.getResources().getDimensionPixelSize(R.dimen.space_3_0));

        // The TypedArray is returned to the system pool here and must not be read after this call.
        ta.recycle();
    }

    /**
     * Assigns the same values that setViewAttributes falls back to, so views built in code and
     * from XML look the same.
     */
    private void setAttrDefaultValue(Context context) {
        mHeaderWeekHeight = context.getResources().getDimensionPixelSize(R.dimen.height_25);
        mHeaderWeekBgColor = context.getResources().getColor(R.color.bg_ccc);
        showHeaderWeek = false;
        mHeaderWeekFontSize = context.getResources().getDimensionPixelSize(R.dimen.text_30);
        mHeaderWeekFontColor = context.getResources().getColor(R.color.main_text_999);
        mHeaderSpaceHeight = context.getResources().getDimensionPixelSize(R.dimen.height_13);
        mHeaderSpaceBgColor = context.getResources().getColor(R.color.bg_ebebeb);
        mHeaderYMHeight = context.getResources().getDimensionPixelSize(R.dimen.height_45);
        mHeaderYMFontSize = context.getResources().getDimensionPixelSize(R.dimen.text_36);
        mHeaderYMFontColor = context.getResources().getColor(R.color.main_text_999);
        mGridLineWidth = 1;
        mGridLineColor = context.getResources().getColor(R.color.text_light);
        mDayFontSize = context.getResources().getDimensionPixelSize(R.dimen.text_48);
        mDayFontColor = context.getResources().getColor(R.color.text_main);
        mHolidayFontColor = context.getResources().getColor(R.color.main_text_999);
        mDescFontSize = context.getResources().getDimensionPixelSize(R.dimen.text_30);
        mDescFontColor = context.getResources().getColor(R.color.main_text_39bbfb);
        mSelectedDayFontColor = Color.WHITE;
        mSelectedDescFontColor = Color.WHITE;
        mSelectedCellBgColor = context.getResources().getColor(R.color.main_text_39bbfb);

        mCellHorizontalSpace = context.getResources().getDimensionPixelSize(R.dimen.space_3_0);
        mCellVerticalSpace = context.getResources().getDimensionPixelSize(R.dimen.space_3_0);
    }

    private void drawGrid(Canvas canvas) {
        mPaint.setColor(mGridLineColor);
        mPaint.setStrokeWidth(mGridLineWidth);
        for (int i = 0; i <= mCellColumn; i++) {
            canvas.drawLine(0, i * mCellHeight + mHeaderWeekHeight + mHeaderYMHeight, mWidth, i * mCellHeight + mHeaderWeekHeight + mHeaderYMHeight, mPaint);
            canvas.drawLine((i + 1) * mCellWidth, mHeaderWeekHeight + mHeaderYMHeight, (i + 1) * mCellWidth, mHeight - mGridLineWidth + mHeaderWeekHeight + mHeaderYMHeight, mPaint);
        }
    }

    /**
     * Draws each cell in three layers (background, day number, description); selected, today and
     * map-colored cells all switch to the highlight text colors.
     */
    private void drawCell(Canvas canvas) {
        for (DayCell dayCell : mDayCells) {
            if (dayCell.day > 0) {
                // Because equals compares pixel bounds, a selection stored before a size change
                // does not match the rebuilt cells.
                boolean isSelected = mSelectedList.contains(dayCell);
                String bgColor = null;
                if (mDrawBgMap != null) {
                    bgColor = mDrawBgMap.get(getYMDKey(dayCell.day));
                }

                // Today is recognized by exact string equality with mCurrentDate, so both must use
                // the format that FormatUtil.getYYMMDD produces.
                String currentTime = FormatUtil.getYYMMDD(dayCell.year, dayCell.month, dayCell.day);
                boolean isCurrentDay = currentTime.equals(mCurrentDate);
                drawCellBg(dayCell, canvas, isSelected, isCurrentDay, bgColor);
                drawDayFont(dayCell, canvas, isSelected, isCurrentDay, bgColor);
                drawDescFont(dayCell, canvas, isSelected, isCurrentDay, bgColor);
            }
        }
    }

    /**
     * Background color precedence: the default current-day color, replaced by the selected color,
     * replaced by a map color; for example a selected day with a map entry gets the map color.
     */
    private void drawCellBg(DayCell dayCell, Canvas canvas, boolean isSelected, boolean isCurrentDay, String bgColor) {
        if (isSelected || isCurrentDay || bgColor != null) {
            mPaint.setColor(mCurrentDayBgColor);
            if (isSelected) {
                mPaint.setColor(mSelectedCellBgColor);
            }

            if (bgColor != null) {
                mPaint.setColor(Color.parseColor(bgColor));
            }

            // Read from resources on every cell draw and used as both corner radii of the rounded
            // rectangle.
            int radiusSize = getContext().getResources().getDimensionPixelSize(R.dimen.radius_size_5);
            RectF rect = new RectF(dayCell.left, dayCell.top, dayCell.right, dayCell.bottom);
            canvas.drawRoundRect(rect, radiusSize, radiusSize, mPaint);

        }


    }


    /**
     * Holiday color applies only to unhighlighted cells; any highlight uses mSelectedDayFontColor
     * so the text stays readable on a colored background.
     */
    private void drawDayFont(DayCell dayCell, Canvas canvas, boolean isSelected, boolean isCurrentDay, String bgColor) {
        if (dayCell.day > 0) {
            String dayStr = String.valueOf(dayCell.day);
            mPaint.setColor(dayCell.isHoliday ? mHolidayFontColor : mDayFontColor);
            if (isSelected || isCurrentDay || bgColor != null) {
                mPaint.setColor(mSelectedDayFontColor);
            }

            mPaint.setTextSize(mDayFontSize);
            // Centers the number horizontally within the cell's width, measured with the day text
            // size that was just set.
            float x = dayCell.left + (mCellWidth - mPaint.measureText(dayStr)) / 2;
            // Baseline at 40% of the cell height; with a 100 px cell it sits 40 px below the top,
            // above the description at 80 px.
            float y = dayCell.top + mCellHeight * 0.4f;
            canvas.drawText(String.valueOf(dayCell.day), x, y, mPaint);
        }
    }

    /**
     * Draws nothing for null or empty text; its baseline is at 80% of the cell height, below the
     * day number.
     */
    private void drawDescFont(DayCell dayCell, Canvas canvas, boolean isSelected, boolean isCurrentDay, String bgColor) {
        String descText = dayCell.descText;
        if (!TextUtils.isEmpty(descText)) {
            if (isSelected || isCurrentDay || bgColor != null) {
                mPaint.setColor(mSelectedDescFontColor);
            } else {
                mPaint.setColor(mDescFontColor);
            }
            mPaint.setTextSize(mDescFontSize);
            float x = dayCell.left + (mCellWidth - mPaint.measureText(descText)) / 2;
            float y = dayCell.top + mCellHeight * 0.8f;
            canvas.drawText(dayCell.descText, x, y, mPaint);
        }
    }

    /**
     * 查找点击位置所在的单元格
     *
     * @param x 点击位置x坐标
     * @param y 点击位置y坐标
     * @return 对应的单元格，没有则返回null
     */
    private DayCell collisionDayCell(float x, float y) {
        // Bounds are inclusive and the first match wins; each cell in the list is a real day, so
        // null means the point lies in a gap or a header.
        for (DayCell dayCell : mDayCells) {
            if (x >= dayCell.left && x <= dayCell.right && y >= dayCell.top && y <= dayCell.bottom) {
                return dayCell;
            }
        }
        return null;
    }

    /**
     * 初始化数据 ,计算每天的位置
     */
    private void generateData() {
        // Clears and rebuilds every cell, so any DayCell held from before no longer matches the
        // new geometry in equals.
        mDayCells.clear();
        // Moving to day 1 gives the weekday of the first day, which fixes the grid slot where
        // numbering starts.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstWeek = mCalendar.get(Calendar.DAY_OF_WEEK);//得到那一天是周几
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives the
        // Sunday-first column 0 to 6.
        firstWeek = firstWeek - 1; //周日为0，周六为6
        if (firstWeek == 7) {
            firstWeek = 0;
        }

        // The header height is decided here, before the row heights below are computed from it.
        if (showHeaderWeek) {
            mHeaderWeekHeight = mInputHeaderWeekHeight;
        } else {
            mHeaderWeekHeight = 0;
        }

        //计算出每个格子的位置
        mCellColumn = (mDay + firstWeek) / ROW_CELL_COUNT + ((mDay + firstWeek) % ROW_CELL_COUNT != 0 ? 1 : 0);
        // Remaining height after headers and row gaps is split evenly: for 31 days starting on a
        // Wednesday (firstWeek 3), 34 slots need 5 rows, so a 700 px view with headers of 0+45+13
        // and spacing 6 gives (700 - 58 - 36) / 5 = 121.
        mCellHeight = (mHeight - mHeaderWeekHeight - mHeaderYMHeight - mHeaderSpaceHeight - mCellVerticalSpace * (mCellColumn + 1)) / mCellColumn;

        // i is the grid slot: slots before firstWeek are left empty, and slot firstWeek holds day
        // 1.
        for (int i = firstWeek; i < mDay + firstWeek; i++) {
            // The top skips the header bands and adds one vertical gap per row up to and including
            // this one, matching the gaps counted in mCellHeight.
            int top = mHeaderWeekHeight + mHeaderYMHeight + mHeaderSpaceHeight + (i / ROW_CELL_COUNT) * mCellHeight + mCellVerticalSpace * (i / ROW_CELL_COUNT + 1);
            int left = (i % ROW_CELL_COUNT) * mCellWidth + mCellHorizontalSpace * (i % ROW_CELL_COUNT + 1);
            int right = left + mCellWidth;
            int bottom = top + mCellHeight;
            // Turns the slot back into a day number: with firstWeek 3, slot 3 is day 1 and slot 9
            // is day 7.
            int day = i - (firstWeek) + 1;
            DayCell dayCell = new DayCell();
            dayCell.left = left;
            dayCell.top = top;
            dayCell.right = right;
            dayCell.bottom = bottom;
            dayCell.day = day;
            dayCell.descText = getDescText(day);
            // Marks the first and last columns, Sunday and Saturday, based on the slot and not on
            // the date.
            dayCell.isHoliday = isHoliday(i);//周六或者周日
            dayCell.year = mYear;
            dayCell.month = mMonth;
            dayCell.position = i;
            // Uses mCurrentDate as it is now, so setCurrentDate must be called before the cells
            // are built for this flag to reflect it.
            dayCell.isPastDate = isPastDate(day);
            mDayCells.add(dayCell);
        }
    }

    /**
     * True only when the cell's date is strictly before mCurrentDate; it returns false when the
     * current date is empty or either string fails to parse with the yyyy-MM-dd pattern.
     */
    private boolean isPastDate(int day) {
        if (!TextUtils.isEmpty(mCurrentDate)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date dateOne = sdf.parse(FormatUtil.getYYMMDD(mYear, mMonth, day));
                Date dateCurrent = sdf.parse(mCurrentDate);
                if (dateOne.getTime() < dateCurrent.getTime()) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private boolean isHoliday(int i) {
        // (i + 1) % 7 == 1 means i % 7 == 0, the Sunday column, and == 0 means i % 7 == 6, the
        // Saturday column.
        return (i + 1) % ROW_CELL_COUNT == 1 || (i + 1) % ROW_CELL_COUNT == 0;
    }

    /**
     * Returns null when no map is set or the date has no entry, and drawDescFont then draws
     * nothing.
     */
    private String getDescText(int day) {
        String key = getYMDKey(day);
        return mDescTextMap != null ? mDescTextMap.get(key) : null;
    }

    /**
     * The same key format serves the description map, the background map and today matching, so
     * map keys must match FormatUtil.getYYMMDD output.
     */
    private String getYMDKey(int day) {
        return FormatUtil.getYYMMDD(mYear, mMonth, day);
    }

    /**
     * Called on the UI thread from onTouchEvent with the tapped real-day cell; the view does not
     * change its own selection, which is left to the listener.
     */
    public interface OnSelectedListener {
        void onSelected(YJMonthView yjMonthView, DayCell dayCell);
    }

    /**
     * Sunday-first labels; their order must match the firstWeek numbering in generateData.
     */
    public final static String[] HEADER_WEEK_TEXT = new String[]{"日", "一", "二", "三", "四", "五", "六"};


    /**
     * A laid-out day in view pixels plus its date data; positions are fixed when it is created and
     * are only meaningful for the geometry it was built with.
     */
    public static final class DayCell {
        private int left;
        private int top;
        private int right;
        private int bottom;
        private int day;
        private boolean isHoliday;
        private boolean isPastDate;
        private String descText;
        private int year;
        private int month;
        private int position;

        /**
         * Equality covers bounds, date, slot, holiday flag and descText but not isPastDate, so two
         * cells for the same date drawn at different sizes are not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DayCell dayCell = (DayCell) o;

            if (left != dayCell.left) return false;
            if (right != dayCell.right) return false;
            if (top != dayCell.top) return false;
            if (bottom != dayCell.bottom) return false;
            if (isHoliday != dayCell.isHoliday) return false;
            if (day != dayCell.day) return false;
            if (year != dayCell.year) return false;
            if (month != dayCell.month) return false;
            if (position != dayCell.position) return false;
            return descText != null ? descText.equals(dayCell.descText) : dayCell.descText == null;

        }

        @Override
        public int hashCode() {
            // Combines the same fields that equals compares, so equal cells always produce equal
            // hashes.
            int result = left;
            result = 31 * result + right;
            result = 31 * result + top;
            result = 31 * result + bottom;
            result = 31 * result + (descText != null ? descText.hashCode() : 0);
            result = 31 * result + (isHoliday ? 1 : 0);
            result = 31 * result + day;
            result = 31 * result + year;
            result = 31 * result + month;
            result = 31 * result + position;
            return result;
        }

        @Override
        public String toString() {
            return "year=" + year + "month=" + month + "day=" + day;
        }

        public int getDay() {
            return day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public boolean isHoliday() {
            return isHoliday;
        }

        public boolean isPastDate() {
            return isPastDate;
        }
    }
}
