/*
 * start passes the works as a parcelable list plus a start index. onCreate reads them back,
 * falling back to an empty list, and feeds a pager whose adapter builds one ImageView per page.
 * The counter label follows the pages through showIndex, both at start and on every page change.
 */
package com.melnelio.dwjx.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.today.TodayCourseBean;

import java.util.ArrayList;

/**
 * Full-screen pager over the user's works: each page shows one work's picture (workspath),
 * starting at the tapped position. A tap on a picture closes the viewer.
 */
public class PictureViewerActivity extends BaseCompatActivity {

    private static final String EXTRA_PICTURES = "pictures";
    private static final String EXTRA_POSITION = "position";

    private ArrayList<TodayCourseBean> pictures;
    private TextView indexView;

    public static void start(Activity activity, ArrayList<TodayCourseBean> pictures, int position) {
        Intent intent = new Intent(activity, PictureViewerActivity.class);
        // TodayCourseBean is Parcelable, so the whole list travels inside the intent.
        intent.putParcelableArrayListExtra(EXTRA_PICTURES, pictures);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        pictures = getIntent().getParcelableArrayListExtra(EXTRA_PICTURES);
        // A missing extra becomes an empty list, so getCount and showIndex never see null.
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        indexView = (TextView) findViewById(R.id.tv_picture_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_picture);
        pager.setAdapter(new PicturePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position, false);
        // ViewPager reports a selection only when the page changes, so for position 0 no callback
        // fires; this call sets the label in every case.
        showIndex(position);
    }

    private void showIndex(int position) {
        // One-based for display: position 2 of 5 pictures shows 3/5; with no pictures the label is
        // empty.
        indexView.setText(pictures.isEmpty() ? "" : (position + 1) + "/" + pictures.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Any tap on a picture finishes the activity.
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            GlideImageLoader.loadImage(PictureViewerActivity.this, pictures.get(position).workspath, imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added, since the page key is the
            // view.
            container.removeView((View) object);
        }
    }
}
