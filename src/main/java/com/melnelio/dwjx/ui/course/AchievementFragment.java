/*
 * Shows the result screen after a course: how many courses the user has studied, and the credits
 * and energy points gained per action, each with a plus sign and followed by a summed total.
 * newInstance packs the response object and the study flag into the arguments. onCreate reads them
 * back along with the saved counted flag, and onViewCreated fills the text views. When the flag is
 * false, the shared user info's study count is raised and that value is shown; when it is true,
 * the count comes from the response.
 */
package com.melnelio.dwjx.ui.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.LoginManager;
import com.melnelio.dwjx.server.bean.course.rsp.RspAchievement;

import java.util.Locale;

public class AchievementFragment extends BaseCompatFragment {
    public static final String KEY_IS_STUDY = "is_study";
    /**
     * Bundle key under which the counted flag survives recreation, so a restored fragment does not
     * add a second study to the shared count.
     */
    private static final String KEY_COUNTED = "counted";
    RspAchievement achievement;
    boolean isStudy;
    /**
     * Becomes true once the shared study count has been raised; it is restored in onCreate and
     * written back in onSaveInstanceState.
     */
    boolean counted;

    @BindView(R.id.tv_studied)
    TextView mTvStudied;
    @BindView(R.id.tv_total_studied)
    TextView mTvTotalStudied;
    /**
     * Bound to R.id.tv_total_power but receives the summed credits, not the energy total.
     */
    @BindView(R.id.tv_total_power)
    TextView mTvIntegral;
    @BindView(R.id.tv_praise_integral)
    TextView mTvPraiseIntegral;
    @BindView(R.id.tv_comment_integral)
    TextView mTvCommentIntegral;
    @BindView(R.id.tv_course_integral)
    TextView mTvCourseIntegral;
    @BindView(R.id.tv_suggest_integral)
    TextView mTvSuggestIntegral;

    @BindView(R.id.tv_energy)
    TextView mTvEnergy;
    @BindView(R.id.tv_praise_energy)
    TextView mTvPraiseEnergy;
    @BindView(R.id.tv_comment_energy)
    TextView mTvCommentEnergy;
    @BindView(R.id.tv_course_energy)
    TextView mTvCourseEnergy;
    @BindView(R.id.tv_suggest_energy)
    TextView mTvSuggestEnergy;

    public static AchievementFragment newInstance(RspAchievement achievement, boolean isStudy) {
        AchievementFragment fragment = new AchievementFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_STUDY, isStudy);
        // The response travels as a Parcelable under the key "param", which onCreate reads back
        // with the same key.
        args.putParcelable("param", achievement);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments an empty response object is used, so showAchievements formats its
        // default values.
        achievement = getArguments() == null ? new RspAchievement() : (RspAchievement) getArguments().getParcelable("param");
        isStudy = getArguments() != null && getArguments().getBoolean(KEY_IS_STUDY);
        // False on first creation; after recreation it takes the value saved in
        // onSaveInstanceState.
        counted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_COUNTED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_COUNTED, counted);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_achievement, container, false);

        // The base class is handed the inflated root in place of the container.
        super.onCreateView(inflater, rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        showAchievements();
    }

    /**
     * Each per-action value is formatted as "+%d" with Locale.CHINA, and each total is the sum of
     * its four parts; for example, credits of 2, 1, 3 and 0 give "+6".
     */
    private void showAchievements() {
        //已学课程
        if(!isStudy) {
            // This changes the shared user info in place, once per fragment even when the view
            // is created again.
            mTvStudied.setText("+1");
            // Example: with a shared count of 5, the first display raises it to 6 and shows 6;
            // after recreation counted is true, so the text shows the already raised 6.
            if (!counted) {
                LoginManager.getUserInfo2().studycount += 1;
                counted = true;
            }
            mTvTotalStudied.setText(String.valueOf(LoginManager.getUserInfo2().studycount));
        } else {
            // With the study flag set nothing is added, so the gain reads "+0" and the total comes
            // from the response rather than from the shared user info.
            mTvStudied.setText("+0");
            mTvTotalStudied.setText(String.valueOf(achievement.getStudycount()));
        }

        //点赞学分
        mTvPraiseIntegral.setText(String.format(Locale.CHINA, "+%d", achievement.getDzjf()));
        //评论学分
        mTvCommentIntegral.setText(String.format(Locale.CHINA, "+%d", achievement.getPljf()));
        //保存课程学分
        mTvCourseIntegral.setText(String.format(Locale.CHINA, "+%d", achievement.getKcjf()));
        //提交建议学分
        mTvSuggestIntegral.setText(String.format(Locale.CHINA, "+%d", achievement.getJyjf()));
        //总学分
        mTvIntegral.setText(String.format(Locale.CHINA, "+%d", achievement.getDzjf() + achievement.getPljf()
                + achievement.getKcjf() + achievement.getJyjf()));

        //点赞正能量
        mTvPraiseEnergy.setText(String.format(Locale.CHINA, "+%d", achievement.getDzpower()));
        //评论正能量
        mTvCommentEnergy.setText(String.format(Locale.CHINA, "+%d", achievement.getPlpower()));
        //保存课程正能量
        mTvCourseEnergy.setText(String.format(Locale.CHINA, "+%d", achievement.getKcpower()));
        //提交建议正能量
        mTvSuggestEnergy.setText(String.format(Locale.CHINA, "+%d", achievement.getJypower()));
        //总正能量
        mTvEnergy.setText(String.format(Locale.CHINA, "+%d", achievement.getDzpower() + achievement.getPlpower()
                + achievement.getKcpower() + achievement.getJypower()));
    }
}
