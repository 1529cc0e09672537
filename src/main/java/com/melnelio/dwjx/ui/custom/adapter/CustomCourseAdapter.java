/*
 * Binds the TodayCourseBean list of a CustomCourseBean to course cards in a RecyclerView and
 * reports taps to one OnItemSwapListener. Card taps and action-button taps go to separate listener
 * objects. Those objects read the adapter's listener field when clicked and use tags written
 * during binding: the card's Integer position and an ItemTag on the button. The mode fixed at
 * construction decides whether the delete button is wired and can be shown, and the status passed
 * with the data can hide it. The list-editing methods change the current bean's list in place and
 * send the matching change notification.
 */
package com.melnelio.dwjx.ui.custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.dwjx.LsgApplication;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.custom.CustomCourseBean;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;
import java.util.Collection;

public class CustomCourseAdapter extends RecyclerView.Adapter<CustomCourseAdapter.CourseItemViewHolder> {
    public static final int MODE_VIEW = 1;
    public static final int MODE_EDIT = 2;
    public static final int MODE_DELETE = 2;
    /**
     * Action codes passed to onItemSwap; ItemTag.deletable chooses between the two delete codes.
     */
    public static final int ACTION_ITEM_CLICK = 1;
    public static final int ACTION_DELETE_PAID = 3;
    public static final int ACTION_DELETE_FREE = 4;

    /**
     * Package-private so the click listener classes can read it when a tap happens; while it is
     * null, taps are dropped.
     */
    OnItemSwapListener listener;
    private Context context;

    /**
     * Shared placeholder used before real data arrives and after setStatus; its list is created in
     * the constructor, so the list methods work on an empty list while it is current.
     */
    private CustomCourseBean emptyData = new CustomCourseBean();
    private CustomCourseBean data;
    private int itemWidth;
    private int itemHeight;
    private int screenWidth;
    private int mode;
    private int status;
    private int itemSpacing = 4;

    public void setListener(OnItemSwapListener listener) {
        this.listener = listener;
    }

    public void setStatus(int status) {
        // Drops the current data for the empty placeholder; items added afterwards go into the
        // placeholder's own list.
        this.data = emptyData;
        this.status = status;
        notifyDataSetChanged();
    }

    public CustomCourseAdapter(Context context, int screenWidth, int mode) {
        this.context = context;
        // Half the width left after three space_9_0 and two space_6_0 margins; e.g. 1080 px with
        // 27 and 18 px margins gives (1080 - 81 - 36) / 2 = 481.
        this.itemWidth = (screenWidth - (context.getResources().getDimensionPixelSize(R.dimen.space_9_0) * 3) - (context.getResources().getDimensionPixelSize(R.dimen.space_6_0) * 2)) / 2;
        // Keeps a 750:400 aspect ratio: 481 * 400 / 750 = 256 after integer division.
        this.itemHeight = this.itemWidth * 400 / 750;
        this.mode = mode;

        emptyData.list = new ArrayList<>();
        data = emptyData;
        this.screenWidth = screenWidth;
        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.space_6_0);
    }

    public void setCourseData(CustomCourseBean data, int status, int mode) {
        this.data = data;
        this.status = status;
        notifyDataSetChanged();
    }

    public void setCourseDataWithMode(CustomCourseBean data, int status, int mode) {
        this.data = data;
        this.status = status;
        notifyDataSetChanged();
    }

    public void removeItem(int pos) {
        // Positions past the end are ignored. A full refresh follows, so the cards rebind and
        // their position tags shift with the removal.
        if (data.list.size() == 0 || data.list.size() <= pos) {
            return;
        }

        data.list.remove(pos);
        notifyDataSetChanged();
    }

    public void addItem(TodayCourseBean bean) {
        data.list.add(bean);
        // The new card is the last one, at the old size.
        notifyItemInserted(data.list.size() - 1);
    }

    public void addItems(Collection<TodayCourseBean> items) {
        data.list.addAll(items);
        // The inserted range starts at the old size: a list of 3 plus 2 items reports positions 3
        // and 4.
        notifyItemRangeInserted(data.list.size() - items.size(), items.size());
    }

    /**
     * Marks the first bean whose aid matches as studied, refreshes only that card, and returns
     * whether a match was found.
     */
    public boolean markStudied(long aid) {
        int i = 0, len = data.list.size();
        // i stays in scope after the loop and equals len only when nothing matched; e.g. 4 beans
        // with no match leave i at 4 and the result false.
        for (i = 0; i < len; i++) {
            TodayCourseBean bean = data.list.get(i);
            if (bean.aid == aid) {
                bean.isstudy = 1;
                notifyItemChanged(i);
                break;
            }
        }

        /*
         * 判断是否更新了数据
         */
        return (i < data.list.size());
    }

    @Override
    public CourseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_custom_course_item2, parent, false);
        CourseItemViewHolder holder = new CourseItemViewHolder(view);

        // The delete listener is attached only in MODE_VIEW, the only mode in which
        // onBindViewHolder can show the button.
        if (mode == MODE_VIEW) {
            holder.actionButton.setOnClickListener(AdapterDeleteClickListener.create(this));
        }

        // Listeners are attached once per holder; the position they report comes from the tag set
        // at each bind.
        holder.itemView.setOnClickListener(AdapterItemClickListener.create(this));
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseItemViewHolder holder, int position) {
        TodayCourseBean bean = data.list.get(position);

        holder.categoryName.setText(bean.catname);

        holder.courseName.setText(bean.coursename);
        holder.playCount.setText(bean.playcount + "");
        holder.praiseCount.setText(bean.likecount + "");
        holder.sectionLabel.setText("第" + bean.ordernum + "课");

        // An ispay of 1 gets the VIP badge; any other value shows the free badge.
        if (bean.ispay == 1) {
            holder.payWay.setText("VIP");
            holder.payWay.setTextColor(context.getResources().getColor(R.color.bg_ff7e02));
            holder.payWay.setBackgroundResource(R.drawable.course_vip_bg_shape);
        } else {
            holder.payWay.setText("免费");
            holder.payWay.setTextColor(context.getResources().getColor(R.color.main_text_48b));
            holder.payWay.setBackgroundResource(R.drawable.course_free_bg_shape);
        }

        holder.statusIcon.setVisibility(View.GONE);

        if (mode == MODE_VIEW) {
            // The button is hidden when cattype is 1, when ispub of the data is 1, or when status
            // is 4 or more.
            if (bean.cattype == 1 || data.ispub == 1 || status >= 4) {
                holder.actionButton.setVisibility(View.GONE);
            } else {
                // The tag carries this bind's position, so a delete click reports the card
                // currently shown.
                ItemTag tag = new ItemTag(position, true);
                holder.actionButton.setTag(tag);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setImageResource(R.mipmap.icon_delete);
            }
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }

        GlideImageLoader.loadBitmap(LsgApplication.getAppContext(), bean.pic, holder.coverImage);
        // AdapterItemClickListener reads this back as the card position.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Null-safe, so a null bean or list passed to setCourseData shows no cards instead of
        // failing.
        return (data != null && data.list != null) ? data.list.size() : 0;
    }

    /**
     * Holds the card's child views, looked up once when the holder is created so binding does not
     * search the view tree.
     */
    public class CourseItemViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        ImageView statusIcon;
        ImageView actionButton;
        TextView courseName;
        TextView categoryName;
        TextView playCount;
        ImageView playIcon;
        TextView praiseCount;
        TextView sectionLabel;
        TextView payWay;

        public CourseItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_course_status);
            actionButton = (ImageView) itemView.findViewById(R.id.iv_course_action);
            praiseCount = (TextView) itemView.findViewById(R.id.tv_praise_count);
            courseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            categoryName = (TextView) itemView.findViewById(R.id.tv_catname);
            playCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            playIcon = (ImageView) itemView.findViewById(R.id.iv_icon_play);
            payWay = (TextView) itemView.findViewById(R.id.tv_pay_way);
            sectionLabel = (TextView) itemView.findViewById(R.id.tv_section);
        }
    }

    /**
     * Tag on the action button: position is the card to act on, and deletable picks
     * ACTION_DELETE_PAID when true and ACTION_DELETE_FREE when false.
     */
    public class ItemTag {
        public int position;
        public boolean deletable;

        public ItemTag(int position, boolean deletable) {
            this.position = position;
            this.deletable = deletable;
        }
    }
}
