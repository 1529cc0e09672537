/*
 * Connects every view field of the main screen's header holder to its view in the inflated header
 * layout, and detaches them all again in unbind. The constructor looks up each field's id in the
 * source view and casts it to the field's type. MainActivity.ViewHeadHolder's constructor triggers
 * this through ButterKnife.bind. Its later bind, click and guide code reads these fields and
 * expects all of them to be set. After unbind, every field is null, so nothing may touch the
 * holder's views again.
 */
package com.melnelio.dwjx.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.widget.CircleImageView;

/**
 * Holds the header holder until unbind; a null target means the bindings were already cleared.
 */
public class MainActivity$ViewHeadHolder_ViewBinding implements Unbinder {
  private MainActivity.ViewHeadHolder target;

  /**
   * Must run on the main thread. A missing id or a view of another type makes the lookup throw,
   * with the quoted field description in the message, so the header layout must contain every id
   * listed below.
   */
  @UiThread
  public MainActivity$ViewHeadHolder_ViewBinding(MainActivity.ViewHeadHolder target, View source) {
    // The target is stored first so that unbind can later find the same holder and clear its
    // fields.
    this.target = target;

    target.headBg = Utils.findRequiredViewAsType(source, R.id.main_head_bg, "field 'headBg'", ImageView.class);
    // The photo is bound as the project's CircleImageView, so the layout must declare that widget
    // type under image_user_photo.
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.image_user_photo, "field 'userPhoto'", CircleImageView.class);
    target.userVIP = Utils.findRequiredViewAsType(source, R.id.main_head_user_vip, "field 'userVIP'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.userPayFees = Utils.findRequiredViewAsType(source, R.id.tv_user_pay_fees, "field 'userPayFees'", TextView.class);
    // The four layout_user_* rows are bound apart from the TextViews inside them, because
    // MainActivity sets click listeners on the rows and writes text into the inner views.
    target.layoutStudyCount = Utils.findRequiredViewAsType(source, R.id.layout_user_studycount, "field 'layoutStudyCount'", LinearLayout.class);
    target.layoutJFCount = Utils.findRequiredViewAsType(source, R.id.layout_user_jfcount, "field 'layoutJFCount'", LinearLayout.class);
    target.layoutJFRank = Utils.findRequiredViewAsType(source, R.id.layout_user_jfrank, "field 'layoutJFRank'", LinearLayout.class);
    target.layoutEnergy = Utils.findRequiredViewAsType(source, R.id.layout_user_energy, "field 'layoutEnergy'", LinearLayout.class);
    target.studyCount = Utils.findRequiredViewAsType(source, R.id.tv_user_studycount, "field 'studyCount'", TextView.class);
    target.jfCount = Utils.findRequiredViewAsType(source, R.id.tv_user_jfcount, "field 'jfCount'", TextView.class);
    target.jfRank = Utils.findRequiredViewAsType(source, R.id.tv_user_jfrank, "field 'jfRank'", TextView.class);
    target.userEnergy = Utils.findRequiredViewAsType(source, R.id.tv_user_energy, "field 'userEnergy'", TextView.class);
    target.userRenew = Utils.findRequiredViewAsType(source, R.id.iv_main_user_renew, "field 'userRenew'", ImageView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.userInfoView = Utils.findRequiredViewAsType(source, R.id.fl_user_info, "field 'userInfoView'", FrameLayout.class);
    // This is the only field bound without a type cast, since todayView is declared as a plain
    // View. Note that todayView maps to main_head_card_view, while cardView below maps to
    // main_head_today_frame.
    target.todayView = Utils.findRequiredView(source, R.id.main_head_card_view, "field 'todayView'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.main_head_today_frame, "field 'cardView'", FrameLayout.class);
    target.coursePic = Utils.findRequiredViewAsType(source, R.id.main_today_course_photo, "field 'coursePic'", ImageView.class);
    target.courseNotLearn = Utils.findRequiredViewAsType(source, R.id.main_today_course_not_learn, "field 'courseNotLearn'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.main_today_course_name, "field 'courseName'", TextView.class);
    target.courseComplete = Utils.findRequiredViewAsType(source, R.id.main_today_course_complete, "field 'courseComplete'", ImageView.class);
    target.coursePraise = Utils.findRequiredViewAsType(source, R.id.main_today_course_praise, "field 'coursePraise'", TextView.class);
    target.courseComment = Utils.findRequiredViewAsType(source, R.id.main_today_course_comment, "field 'courseComment'", TextView.class);
    // The game card is bound as a CardView. The holder hides or shows it as a whole, depending on
    // whether any game courses arrived.
    target.gameCardView = Utils.findRequiredViewAsType(source, R.id.card_view_main_game_course, "field 'gameCardView'", CardView.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, R.id.layout_main_game_course_type, "field 'layoutGame'", LinearLayout.class);
    target.gameTypeName = Utils.findRequiredViewAsType(source, R.id.tv_main_game_course_type_name, "field 'gameTypeName'", TextView.class);
    // Each of the three game slots binds a frame, a picture and a name. The frames receive clicks
    // and get their visibility switched per slot.
    target.gameCourse1 = Utils.findRequiredViewAsType(source, R.id.frame_main_game_course_1, "field 'gameCourse1'", FrameLayout.class);
    target.gameCoursePic1 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_pic_1, "field 'gameCoursePic1'", ImageView.class);
    target.gameCourseName1 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_name_1, "field 'gameCourseName1'", TextView.class);
    target.gameCourse2 = Utils.findRequiredViewAsType(source, R.id.frame_main_game_course_2, "field 'gameCourse2'", FrameLayout.class);
    target.gameCoursePic2 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_pic_2, "field 'gameCoursePic2'", ImageView.class);
    target.gameCourseName2 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_name_2, "field 'gameCourseName2'", TextView.class);
    target.gameCourse3 = Utils.findRequiredViewAsType(source, R.id.frame_main_game_course_3, "field 'gameCourse3'", FrameLayout.class);
    target.gameCoursePic3 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_pic_3, "field 'gameCoursePic3'", ImageView.class);
    target.gameCourseName3 = Utils.findRequiredViewAsType(source, R.id.item_main_game_course_name_3, "field 'gameCourseName3'", TextView.class);
    // cardViewParent's height feeds into the guide's scroll distance in MainActivity, so this view
    // must be measured by the time the guide runs.
    target.cardViewParent = Utils.findRequiredViewAsType(source, R.id.card_view_parent, "field 'cardViewParent'", CardView.class);
    target.mainParentChannel = Utils.findRequiredViewAsType(source, R.id.layout_main_parent_channel, "field 'mainParentChannel'", LinearLayout.class);
    target.mainCourseSystem = Utils.findRequiredViewAsType(source, R.id.layout_main_course_system, "field 'mainCourseSystem'", LinearLayout.class);
    target.mainTryCourse = Utils.findRequiredViewAsType(source, R.id.layout_main_try_course, "field 'mainTryCourse'", LinearLayout.class);
  }

  /**
   * Detaches all views that the constructor bound. It may be called only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local first so that its fields can still be cleared after the
    // shared reference is dropped.
    MainActivity.ViewHeadHolder target = this.target;
    // This guard makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even if a later line fails, this
    // binding never counts as active again.
    this.target = null;

    // Each bound field is set back to null so that the holder no longer keeps the header views
    // alive. Any field added to the constructor needs a matching line here.
    target.headBg = null;
    target.userPhoto = null;
    target.userVIP = null;
    target.userName = null;
    target.userPayFees = null;
    target.layoutStudyCount = null;
    target.layoutJFCount = null;
    target.layoutJFRank = null;
    target.layoutEnergy = null;
    target.studyCount = null;
    target.jfCount = null;
    target.jfRank = null;
    target.userEnergy = null;
    target.userRenew = null;
    target.layoutShare = null;
    target.userInfoView = null;
    target.todayView = null;
    target.cardView = null;
    target.coursePic = null;
    target.courseNotLearn = null;
    target.courseName = null;
    target.courseComplete = null;
    target.coursePraise = null;
    target.courseComment = null;
    target.gameCardView = null;
    target.layoutGame = null;
    target.gameTypeName = null;
    target.gameCourse1 = null;
    target.gameCoursePic1 = null;
    target.gameCourseName1 = null;
    target.gameCourse2 = null;
    target.gameCoursePic2 = null;
    target.gameCourseName2 = null;
    target.gameCourse3 = null;
    target.gameCoursePic3 = null;
    target.gameCourseName3 = null;
    target.cardViewParent = null;
    target.mainParentChannel = null;
    target.mainCourseSystem = null;
    target.mainTryCourse = null;
  }
}
