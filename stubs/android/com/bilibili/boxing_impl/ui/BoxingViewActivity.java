/*
 * Stand-in for Boxing (com.bilibili.boxing_impl, the image picker UI; not served on Maven
 * Central): the full-screen viewer;
 * pages through the medias given to Boxing.withIntent, from the start position, drawn by the
 * registered image loader. A tap closes it.
 */
package com.bilibili.boxing_impl.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

/**
 * This stub only pages through the images, while Boxing's viewer also lets the user select images
 * and confirm the choice.
 */
public class BoxingViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<BaseMedia> medias = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_MEDIAS);
        final ArrayList<BaseMedia> pages = medias != null ? medias : new ArrayList<>();
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BoxingViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (BoxingMediaLoader.getInstance().getLoader() != null) {
                    BoxingMediaLoader.getInstance().getLoader()
                            .displayRaw(imageView, pages.get(position).getPath(), 0, 0, null);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(Boxing.EXTRA_START_POS, 0));
        setContentView(pager);
    }
}
