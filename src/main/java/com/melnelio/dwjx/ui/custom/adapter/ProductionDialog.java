package com.melnelio.dwjx.ui.custom.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.server.bean.custom.ProductionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Shows production images in a ViewPager, one page per ProductionBean, with a back button and a
 * "(n/total)" counter. setData and setCurrentIndex must run before onCreateDialog, because
 * setupPager reads productions and currentIndex once and does nothing when the list is null or
 * empty. Page views are shared through recycledViews: setData pre-inflates three, instantiateItem
 * takes one or inflates a new one when the pool is empty, and destroyItem returns detached views.
 */
public class ProductionDialog extends DialogFragment {
    ViewPager pager;
    int screenWidth;
    int imageHeight;
    int position;
    ArrayList<ProductionBean> productions;

    private ImageAdapter adapter;
    int currentIndex = 0;
    TextView numberText;

    public static ProductionDialog newInstance(int screenWidth, int position) {
        ProductionDialog dialog = new ProductionDialog();
        dialog.screenWidth = screenWidth;
        // Keeps a 750:400 width-to-height ratio using integer division; for example a width of
        // 1080 gives 1080*400/750 = 576.
        dialog.imageHeight = screenWidth * 400 / 750;
        dialog.position = position;
        return dialog;
    }

    /**
     * Clears the pool and refills it with three fresh image_view views from the given inflater, so
     * the first pages need no inflation.
     */
    public void setData(ArrayList<ProductionBean> productions,LayoutInflater inflater) {
        this.productions = productions;
        recycledViews.clear();
        recycledViews.add(inflater.inflate(R.layout.image_view, null));
        recycledViews.add(inflater.inflate(R.layout.image_view, null));
        recycledViews.add(inflater.inflate(R.layout.image_view, null));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_splash);
        // Key events go to onDialogKey.
        dialog.setOnKeyListener(ProductionDialogKeyListener.create(this));
        pager = (ViewPager) dialog.findViewById(R.id.pager);
        dialog.findViewById(R.id.dots).setVisibility(View.GONE);
        dialog.findViewById(R.id.layout_back).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.iv_back).setOnClickListener(ProductionDialogClickListener.create(this));
        numberText = (TextView) dialog.findViewById(R.id.tv_num);
        adapter = new ImageAdapter();
        setupPager();
        return dialog;
    }

    boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the first back event closes the dialog. Repeats from a held key and all other keys
        // return false and go on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
            return true;
        }
        return false;
    }

    void onBackClick(View view) {
        dismiss();
    }

    private void setupPager() {
        // With no data the pager gets no adapter and the counter text is not set.
        if (productions == null || productions.size() == 0) return;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so the first page shows (1/N).
                numberText.setText(String.format("(%d/%d)", position + 1, productions.size()));
            }
        });
        pager.setAdapter(adapter);
        // The counter is set directly here, so the starting page is labelled without relying on a
        // page-change event.
        pager.setCurrentItem(currentIndex);
        numberText.setText(String.format("(%d/%d)", currentIndex + 1, productions.size()));
    }

    public void setCurrentIndex(int i) {
        this.currentIndex = i;
    }

    LinkedList<View> recycledViews = new LinkedList<>();

    /**
     * Reuses a pooled view when one exists, otherwise inflates a new image_view with the
     * fragment's own inflater.
     */
    private View obtainView() {
        if (recycledViews.size() == 0) {
            return getLayoutInflater().inflate(R.layout.image_view, null);
        } else {
            return recycledViews.pop();
        }
    }

    public class ImageAdapter extends PagerAdapter {
        /**
         * Maps each page position to the view currently attached for it. destroyItem sets the
         * entry to null instead of removing it.
         */
        HashMap<Integer, View> views = new HashMap<>();

        @Override
        public int getCount() {
            return productions.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = views.get(position);
            // Returns early when no view is recorded or the view is no longer a child of the
            // container, so a view is never pooled twice.
            if (view == null) return;
            int index = container.indexOfChild(view);
            if (index == -1) return;

            container.removeView(view);
            // The detached view returns to the pool for the next instantiateItem call.
            recycledViews.add(view);
            views.put(position, null);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = obtainView();
            ProductionBean bean = productions.get(position);
            ImageView imageView = ((ImageView) view.findViewById(R.id.imageView));
            // Loads the bean's workspath image resized to screenWidth by imageHeight through Glide
            // bound to the application context.
            GlideImageLoader.loadImageResized(Glide.with(XltApplication.getContext()), bean.workspath, imageView, screenWidth, imageHeight);
            views.put(position, view);
            // The view itself is returned as the page key, which is what isViewFromObject compares
            // by identity.
            container.addView(view, 0);
            return view;
        }
    }
}
