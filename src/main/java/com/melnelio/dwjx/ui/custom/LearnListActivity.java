/*
 * Hosts one content fragment in fl_container, chosen by the "type" extra: 1 gives a category
 * course list, 2 or 4 give a tool and game page, and 1001 gives a production page. Any other type
 * leaves the container empty. The title comes from the "title" extra, and the shared tab bar is
 * hidden.
 */
package com.melnelio.dwjx.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.server.bean.custom.CourseCategory;

import java.util.ArrayList;

public class LearnListActivity extends BaseCompatActivity implements View.OnClickListener {

    CommonTabLayout tabLayout;

    ArrayList<CourseCategory> courseCategories;
    int type;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The category list is attached only when type is 1 and the list is not null.
     */
    public static void startWithCategories(Context context, String title, int type, ArrayList<CourseCategory> categories) {
        Intent intent = new Intent(context, LearnListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        if (type == 1 && categories != null) {
            intent.putParcelableArrayListExtra("courseCategory", categories);
        }
        context.startActivity(intent);
    }

    /**
     * Supplies the "catid" that addLearnListFragment needs for type 1.
     */
    public static void startWithCatId(Context context, String title, int type, long catId) {
        Intent intent = new Intent(context, LearnListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("catid", catId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_custom_learn_list);
        tabLayout = (CommonTabLayout) findViewById(R.id.common_tab_layout);
        // A missing type is treated as 1.
        type = getIntent().getIntExtra("type", 1);
        titleTextView.setText(getIntent().getStringExtra("title"));
        View layoutCommonTab = findViewById(R.id.layout_common_tab);
        // The tab bar is hidden; only the single fragment fills the screen.
        layoutCommonTab.setVisibility(View.GONE);

        if (savedInstanceState != null) {
            // The fragment manager restores the fragment added before.
            return;
        }
        if (type == 1) {
            addLearnListFragment();
        } else if (type == 4 || type == 2) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(R.id.fl_container, LearnToolAndGameFragment.newInstance(type));
            ft.commit();
        } else if (type == 1001) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(R.id.fl_container, LearnProductionFragment.newInstance(type));
            ft.commit();
        }
    }



    @Override
    public void onClick(View v) {

    }


    private void addLearnListFragment() {
        // A launch without a catid extra, such as one from startWithCategories, reads 0 here, so
        // no fragment is added. The list is created with type 0.
        long catId = getIntent().getLongExtra("catid", 0);
        if(catId != 0){
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = supportFragmentManager.beginTransaction();
            ft.add(R.id.fl_container, LearnListFragment.newInstance(catId,0));
            ft.commit();
        }
    }
}
