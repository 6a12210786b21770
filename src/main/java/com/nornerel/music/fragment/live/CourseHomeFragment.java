/*
 * Shows one course's detail page. launch packs the course id into a Bundle and opens this fragment
 * through UIHelper with the action bar and prepare-loading enabled, and parserParams reads the id
 * back. requestData asks Live.getCourseDetail for that id through a reused subscriber. On
 * completion it fills the cover, title, teacher and participant count and marks the page loaded;
 * on error it marks the page failed.
 */
package com.nornerel.music.fragment.live;

import android.content.Context;
import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.live.CourseInfo;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Live;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.UIHelper;

/**
 * 课程主页: the course's thumbnail, title, teacher and participant count.
 */
public class CourseHomeFragment extends AbsFragment {
    private static final String ARGS_COURSE_ID = "args.courseId";

    private int courseId;
    private RequestSubscriber<RequestResult<CourseInfo>> courseSubscriber;

    /**
     * courseId reaches the fragment only through the argument Bundle, under ARGS_COURSE_ID.
     */
    public static void launch(Context context, int courseId) {
        FragmentParameter parameter = new FragmentParameter(CourseHomeFragment.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_COURSE_ID, courseId);
        parameter.setParams(bundle);
        parameter.setActionBarVisible(true);
        parameter.setPrepareLoading(true);
        UIHelper.jumpFragment(context, parameter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_course_home;
    }

    @Override
    protected void parserParams(Bundle args) {
        // getInt gives 0 when the key is absent, so a fragment opened without launch requests
        // course 0.
        courseId = args.getInt(ARGS_COURSE_ID);
    }

    @Override
    protected void initWidgets() {
        setTitle("课程主页");
    }

    @Override
    public void requestData() {
        Live.getCourseDetail(courseId, getCourseSubscriber());
    }

    private RequestSubscriber<RequestResult<CourseInfo>> getCourseSubscriber() {
        // A new subscriber is built only when none exists or the old one was unsubscribed.
        if (courseSubscriber == null || courseSubscriber.isUnsubscribed()) {
            courseSubscriber = new RequestSubscriber<RequestResult<CourseInfo>>() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onComplete(RequestResult<CourseInfo> result) {
                    CourseInfo course = result.getData();
                    int width = AppStructure.getInstance().getScreenWidth();
                    SimpleDraweeView image = findViewById(R.id.yi_course_image);
                    // The thumbnail path is appended to the configured prefix and sized to the
                    // screen width at a 1.78 ratio. For example, a 1080 px wide screen asks for
                    // 1080 x 606.
                    image.setImageURI(UPanHelper.getInstance().getExactSizeUrl(
                            ConfigCache.getInstance().getConfig().getPrefix() + course.getThumbnail(),
                            width, (int) (width / 1.78)));
                    setText(getView(), R.id.yi_course_title, course.getTitle());
                    setText(getView(), R.id.yi_course_teacher, course.getTeacher());
                    // The count is formatted into the label, for example 25 gives "25人参与".
                    setText(getView(), R.id.yi_course_view, String.format("%d人参与", course.getStudyCount()));
                    // The page leaves its loading state only after all views are filled.
                    pageLoadingSuccess();
                }

                @Override
                public void onError(ApiException e) {
                    pageLoadingError();
                }

                @Override
                public void onAfter() {
                }
            };
        }
        return courseSubscriber;
    }

    @Override
    public void onDestroy() {
        // The request is cancelled in onDestroy so a late answer does not reach views of a
        // destroyed page.
        SubscriberUtils.unSubscriber(courseSubscriber);
        super.onDestroy();
    }
}
