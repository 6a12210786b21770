/*
 * Shows one teacher's home page for the id given at launch: requestData loads it through
 * Home.getTeacherHome, and the subscriber stores it in teacherHome, fills the header view and
 * hands the video list to the adapter. Share and follow read teacherHome, so both do nothing until
 * that load has succeeded; follow also needs a signed-in user and stores the server's answered
 * state back into teacherHome. Both subscribers are kept in fields, reused while still subscribed
 * and released on destroy.
 */
package com.nornerel.music.fragment.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.data.entity.common.TeacherHome;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Home;
import com.nornerel.music.fragment.live.LiveNewDetailFragment;
import com.nornerel.music.fragment.video.VideoDetailFragment;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.util.UIHelper;

/**
 * A teacher's home: name, subject and introduction over the teacher's lives and videos; follow
 * toggles on the server, share goes through the platform's share sheet.
 */
public class VipTeacherHomeFragment extends AbsFragment {

  /**
   * Bundle key that carries the teacher id from launch to parserParams.
   */
  private static final String ARGS_TEACHER_ID = "args.teacher_id";

  @BindView(R.id.yi_status_view)
  View statusView;
  @BindView(R.id.yi_back)
  ImageView backBtn;
  @BindView(R.id.yi_share)
  ImageView shareBtn;
  @BindView(R.id.yi_list_view)
  RecyclerView listView;
  @BindView(R.id.yi_follow_btn)
  FrameLayout followBtn;
  @BindView(R.id.yi_vip_btn)
  FrameLayout vipBtn;
  @BindView(R.id.yi_teacher_follow_state)
  CheckedTextView followState;
  @BindView(R.id.yi_title)
  TextView titleView;
  @BindView(R.id.yi_header)
  View headerBar;
  @BindView(R.id.yi_float_btn)
  ImageView floatBtn;

  private int teacherId;
  private TeacherHome teacherHome;
  private View infoView;
  private final VideoAdapter adapter = new VideoAdapter();
  private RequestSubscriber<RequestResult<TeacherHome>> teacherSubscriber;
  private RequestSubscriber<RequestResult<Boolean>> followSubscriber;

  public static void launch(Context context, int teacherId) {
    FragmentParameter parameter = new FragmentParameter(VipTeacherHomeFragment.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGS_TEACHER_ID, teacherId);
    parameter.setParams(bundle);
    // Prepare loading is paired with the pageLoadingSuccess and pageLoadingError calls in the
    // teacher subscriber.
    parameter.setPrepareLoading(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void parserParams(Bundle args) {
    super.parserParams(args);
    // getInt falls back to 0 when the key is absent, so a page opened without launch asks for
    // teacher 0.
    teacherId = args.getInt(ARGS_TEACHER_ID);
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_vip_teacher_home;
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    listView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Inflated against listView without attaching so it gets list layout params; the adapter then
    // shows it above every video row.
    infoView = LayoutInflater.from(getContext()).inflate(R.layout.layout_teacher_home_header, listView, false);
    adapter.addHeaderView(infoView);
    listView.setAdapter(adapter);
  }

  @Override
  public void requestData() {
    super.requestData();
    Home.getTeacherHome(teacherId, getTeacherSubscriber());
  }

  private void showTeacher() {
    // Needs teacherHome set; it is called only from the teacher subscriber after a checked,
    // non-null answer.
    HomeRecommend.BaseInfo base = teacherHome.getBaseInfo();
    HomeRecommend.TeacherInfo info = teacherHome.getTeacherInfo();
    titleView.setText(base.getName());
    ((SimpleDraweeView) infoView.findViewById(R.id.yi_teacher_image)).setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(base.getBackground())));
    setText(infoView, R.id.yi_teacher_name, base.getName());
    setText(infoView, R.id.yi_teacher_subject, info.getSubject());
    setText(infoView, R.id.yi_teacher_desc, info.getIntroduction());
    showFollow(teacherHome.isFollow());
    // setNewData replaces earlier rows, so a repeated load shows only the latest list.
    adapter.setNewData(teacherHome.getVideoList());
  }

  private void showFollow(boolean follow) {
    followState.setChecked(follow);
    followState.setText(follow ? "已关注" : "关注");
  }

  @OnClick({R.id.yi_back, R.id.yi_share, R.id.yi_follow_btn, R.id.yi_vip_btn, R.id.yi_float_btn, R.id.yi_ask_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.yi_back:
        finish();
        break;
      case R.id.yi_share:
        // Sharing waits for the loaded data; the text joins name and subject, so a teacher named A
        // with subject piano shares "A / piano".
        if (teacherHome != null) {
          Intent send = new Intent(Intent.ACTION_SEND);
          send.setType("text/plain");
          send.putExtra(Intent.EXTRA_TEXT, teacherHome.getBaseInfo().getName() + " / " + teacherHome.getTeacherInfo().getSubject());
          startActivity(Intent.createChooser(send, "分享"));
        }
        break;
      case R.id.yi_follow_btn:
        // Signed-out users are sent to login instead; the follow request needs the loaded page
        // because its answer is written into teacherHome.
        if (!LoginCache.getInstance().isLogin()) {
          LoginFragment.launch(getContext());
        } else if (teacherHome != null) {
          Home.follow(teacherId, getFollowSubscriber());
        }
        break;
      case R.id.yi_float_btn:
        // Position 0 is the header, so this returns to the top of the page.
        listView.scrollToPosition(0);
        break;
    }
  }

  private RequestSubscriber<RequestResult<TeacherHome>> getTeacherSubscriber() {
    if (teacherSubscriber == null || teacherSubscriber.isUnsubscribed()) {
      teacherSubscriber = new RequestSubscriber<RequestResult<TeacherHome>>() {
        @Override
        public void onError(ApiException throwable) {
          pageLoadingError();
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<TeacherHome> result) {
          // A reply counts only with code 0 and non-null data; anything else is wrapped in an
          // ApiException and goes to onError, which fails the page load.
          if (result != null && result.getCode() == 0 && result.getData() != null) {
            teacherHome = result.getData();
            showTeacher();
            pageLoadingSuccess();
          } else {
            onError(new ApiException(result));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return teacherSubscriber;
  }

  private RequestSubscriber<RequestResult<Boolean>> getFollowSubscriber() {
    if (followSubscriber == null || followSubscriber.isUnsubscribed()) {
      followSubscriber = new RequestSubscriber<RequestResult<Boolean>>() {
        @Override
        public void onError(ApiException throwable) {
          toastMessage(throwable.getMessage());
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<Boolean> result) {
          if (result != null && result.getCode() == 0 && result.getData() != null) {
            // The server's boolean is taken as the new state, so the label follows the answer
            // rather than the tap: a followed teacher whose reply comes back false shows the plain
            // follow label.
            teacherHome.setFollow(result.getData());
            showFollow(result.getData());
          } else {
            onError(new ApiException(result));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return followSubscriber;
  }

  @Override
  public void onDestroy() {
    // Both request subscribers are handed to SubscriberUtils.unSubscriber before the fragment's
    // own teardown.
    SubscriberUtils.unSubscriber(teacherSubscriber);
    SubscriberUtils.unSubscriber(followSubscriber);
    super.onDestroy();
  }

  /** The teacher's lives (type 1) and videos (type 2); a row opens its page. */
  static class VideoAdapter extends BaseQuickAdapter<HomeRecommend.Video, BaseViewHolder> {
    VideoAdapter() {
      // Starts with no data; rows arrive through setNewData in showTeacher.
      super(R.layout.layout_teacher_video_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeRecommend.Video item) {
      // Any type other than 1 is read as a video, so such a row uses getVideoInfo and opens
      // VideoDetailFragment.
      final boolean live = item.getType() == 1;
      // A live with 120 viewers shows "直播 · 120 人参与", and a video played 45 times shows "视频 · 45
      // 次播放".
      helper.setText(R.id.yi_video_title, live ? item.getLiveInfo().getTitle() : item.getVideoInfo().getTitle())
          .setText(R.id.yi_video_info, live ? String.format("直播 · %d 人参与", item.getLiveInfo().getViewCount())
              : String.format("视频 · %d 次播放", item.getVideoInfo().getCount()));
      // The listener is set on every bind, so a recycled row opens the item it currently shows.
      helper.getConvertView().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (live) {
            LiveNewDetailFragment.launch(v.getContext(), item.getLiveInfo().getId());
          } else {
            VideoDetailFragment.launch(v.getContext(), item.getVideoInfo().getId());
          }
        }
      });
    }
  }
}
