/*
 * Shows a task-complete screen and, two seconds after it starts, asks the host's CoursePageView to
 * move to the next page. The timer starts in onCreateView, unless lazy loading is enabled by the
 * argument, in which case it starts in onLazyLoad. onDestroy cancels any pending message. The host
 * must implement CoursePageView.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnelio.dwjx.BaseCompatFragment;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.ui.course.callback.CoursePageView;

public class CourseTaskCompleteFragment extends BaseCompatFragment {

    /**
     * handleMessage acts on this what-code and ignores any other message.
     */
    public static final int MSG_COMPLETE = 1000;

    /**
     * The no-argument Handler uses the looper of the thread that creates the fragment, so nextPage
     * runs on that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_COMPLETE){
                listener.nextPage();
            }
        }
    };

    public static CourseTaskCompleteFragment newInstance(boolean isLast) {
        CourseTaskCompleteFragment fragment = new CourseTaskCompleteFragment();
        Bundle args = new Bundle();
        // The isLast value is stored under the lazy_load key, and onCreate reads it back into
        // lazyLoadEnabled.
        args.putBoolean("lazy_load", isLast);
        fragment.setArguments(args);
        return fragment;
    }

    CoursePageView listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onCreateView and the handler both call the host, so attaching to a host without
        // CoursePageView throws here.
        if (context instanceof CoursePageView) {
            listener = (CoursePageView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnCourseFragmentListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments count as false, which starts the timer in onCreateView.
        lazyLoadEnabled = getArguments() != null && getArguments().getBoolean("lazy_load", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view;
        // The layout is chosen by the host's isPortrait, not by the argument passed in.
        if(listener.isPortrait()){
            view = (ViewGroup) inflater.inflate(R.layout.fragment_portrait_course_task_complete, container, false);
        }else{
            view = (ViewGroup) inflater.inflate(R.layout.fragment_course_task_complete, container, false);
        }
        super.onCreateView(inflater, view, savedInstanceState);

        if(!lazyLoadEnabled){
            scheduleComplete();
        }

        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        scheduleComplete();
    }

    private void scheduleComplete() {
        // nextPage is called on the host 2000 ms later.
        handler.sendEmptyMessageDelayed(MSG_COMPLETE, 2000);
    }

    @Override
    public void onDestroy() {
        // Dropping the pending message keeps nextPage from firing after the fragment is
        // destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }
}
