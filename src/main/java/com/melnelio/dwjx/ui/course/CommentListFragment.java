/*
 * Shows a paged list of comments, filtered by item id or by course type, with a box for posting a
 * new comment. onCreate copies the factory arguments into two request objects: one is reused for
 * every page fetch and the other for posting. The list is wired in onViewCreated through the
 * paging base class, and fetchPage supplies its pages. A post shows a progress dialog, and
 * onCommentPosted handles the outcome: it inserts the comment at the top, may show a points dialog
 * with a thank-you sound, and posts an event on the EventBus.
 */
package com.melnelio.dwjx.ui.course;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnelio.dwjx.BasePagingFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.server.bean.course.rsp.RspCourseCommentBean;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.util.DateUtil;
import com.melnelio.dwjx.event.CommentAddedEvent;
import com.melnelio.dwjx.server.CourseApi;
import com.melnelio.dwjx.server.bean.course.CourseCommentBean;
import com.melnelio.dwjx.server.bean.course.req.ReqCourseComment;
import com.melnelio.dwjx.server.bean.course.req.ReqPostCourseComment;
import com.melnelio.dwjx.ui.course.adapter.CourseViewHolder;
import com.melnelio.dwjx.ui.course.audio.AudioPlayer;
import com.melnelio.dwjx.ui.course.dialog.AnswerRspDialog;
import com.melnelio.dwjx.util.UIHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.List;

public class CommentListFragment extends BasePagingFragment<CourseCommentBean> {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    /**
     * aid and courseType come from the arguments, and 0 means that filter is not set.
     */
    long aid;
    int courseType;
    ReqCourseComment courseCommentReq;
    ReqPostCourseComment postCommentReq;
    /**
     * Built once per fragment and shown again after each post that earns points.
     */
    AnswerRspDialog answerDialog = AnswerRspDialog.newInstance("谢谢评论，你将获得积分。");

    public static CommentListFragment newInstanceByAid(long aid) {
        CommentListFragment f = new CommentListFragment();
        Bundle args = new Bundle();
        args.putLong("aid", aid);
        f.setArguments(args);
        return f;
    }

    public static CommentListFragment newInstanceByCourseType(int catId) {
        CommentListFragment f = new CommentListFragment();
        Bundle args = new Bundle();
        args.putInt("course_type", catId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both stay 0 and neither request gets a filter.
        if (getArguments() != null) {
            aid = getArguments().getLong("aid");
            courseType = getArguments().getInt("course_type");
        }
        courseCommentReq = new ReqCourseComment();
        postCommentReq = new ReqPostCourseComment();
        // Only positive values are copied, so otherwise the request fields keep their defaults.
        // Each factory sets just one of the two keys.
        if (aid > 0) {
            courseCommentReq.aid = aid;
            postCommentReq.aid = aid;
        }
        if (courseType > 0) {
            courseCommentReq.catId = courseType;
            postCommentReq.catId = courseType;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_course_comment_list, container, false);
        super.onCreateView(inflater, root, savedInstanceState);
        return root;
    }

    @Override
    public void onViewCreated(View fragmentView, @Nullable Bundle savedInstanceState) {
        addEmptyViewToGroup(mLlContent, mSwipeRefreshLayout);
        setupList(mRecyclerView, mSwipeRefreshLayout,
                new BaseQuickAdapter<CourseCommentBean, CourseViewHolder>(R.layout.item_course_comm_advise) {
                    @Override
                    protected void convert(CourseViewHolder helper, CourseCommentBean item) {
                        bindItem(helper, item);
                    }

                    // Fills one row with the avatar, name, date and message. The dateline is in
                    // seconds, and the L suffix keeps the product with 1000 in long arithmetic so
                    // it can become milliseconds for Date.
                    protected void bindItem(CourseViewHolder helper, CourseCommentBean comment) {
                        helper.loadRoundCover(mContext, R.id.iv_header, comment.getAvatar())
                                .setText(R.id.tv_name, comment.getRealName())
                                .setText(R.id.tv_time, DateUtil.formatDate(new Date(comment.getDateLine() * 1000L)))
                                .setText(R.id.tv_content, comment.getMessage());
                    }
                }, false);
    }

    @Override
    public void fetchPage(int page, int limit, ResponseCallback<List<CourseCommentBean>> callback) {
        // Every page uses the same request object, so only page and limit change between calls and
        // the filter set in onCreate stays.
        courseCommentReq.page = page;
        courseCommentReq.limit = limit;
        CourseApi.getCourseComments(courseCommentReq, callback);
    }

    /**
     * Created on the first submit and reused for later ones.
     */
    ProgressDialog progressDialog3;

    @OnClick(R.id.tv_submit)
    public void submitComment(View view) {
        String text = mEtComment.getText().toString();
        // Only a zero-length text is rejected, with a toast, and nothing is sent.
        if (text.isEmpty()) {
            showLongToast("评论内容不能为空");
            return;
        }
        postCommentReq.message = text;
        // Comments posted from this screen always carry a star count of 0.
        postCommentReq.starCount = 0.0f;
        if (progressDialog3 == null) {
            progressDialog3 = new ProgressDialog(getContext());
            progressDialog3.setCanceledOnTouchOutside(false);
            progressDialog3.setMessage("提交评论中...");
        }
        progressDialog3.show();
        CourseApi.postCourseComment(postCommentReq, CommentListResponseCallback.create(this));
    }

    void onCommentPosted(RspCourseCommentBean rsp, ApiError error) {
            // The progress dialog is hidden first, whether the post succeeded or failed.
            progressDialog3.hide();
            if (error == null) {
                // An empty list leaves its empty state and shows the content before the first row
                // is inserted.
                if (adapter.getData().isEmpty()) {
                    showContentView();
                }
                // show the new comment at the top of the list
                adapter.addData(0, rsp.getComment());
                mRecyclerView.smoothScrollToPosition(0);
                mEtComment.setText("");
                mEtComment.clearFocus();
                // The reward dialog appears only for a positive point count. After 500 ms the
                // thank-you sound plays, and two player callbacks close the dialog: one receives
                // the player, the other an error. The current time is appended to the key so each
                // playback gets its own id.
                if (rsp.getPointNum() > 0) {
                    UIHelper.showDialogAllowingStateLoss((AppCompatActivity) getActivity(), answerDialog,
                            "comment_dialog");
                    mRecyclerView.postDelayed(() -> AudioPlayer.getInstance().playAsset(getContext(),
                            "comment" + System.currentTimeMillis(), "thank_comment.mp3", null,
                            player -> answerDialog.dismiss(), null, e -> answerDialog.dismiss()), 500L);
                }
                // Subscribers learn that a comment was added; the event carries no data.
                EventBus.getDefault().post(new CommentAddedEvent());
            } else {
                // On failure the text stays in the box and the error message is shown as a toast.
                showLongToast(error.getMessage());
            }
    }

    @Override
    public void onDestroy() {
        // Releases the AudioPlayer singleton that the thank-you sound used.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }
}
