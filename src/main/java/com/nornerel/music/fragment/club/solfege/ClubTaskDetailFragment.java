/*
 * Shows a club task's member scores with one tab per song, and the task remark in a dialog.
 * requestData fetches the detail. On success the tab titles are built from the songs in their list
 * order, so a tab's index maps straight to detail.getSongs(). Choosing a tab rebuilds the score
 * text for that song. detail is null until that answer arrives, and both the tab listener and the
 * info button read it.
 */
package com.nornerel.music.fragment.club.solfege;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.club.ClubMember;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.data.entity.club.ClubTaskDetail;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Club;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.FlatTabGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A club task's detail: a tab per song, each showing its members' scores; the info button shows
 * the task's remark, back closes the page.
 */
public class ClubTaskDetailFragment extends AbsFragment {
  private static final String ARGS_TASK_ID = "args.task_id";

  @BindView(R.id.yi_group_tab)
  FlatTabGroup flatTabGroup;
  @BindView(R.id.yi_info_btn)
  ImageView infoBtn;

  private int taskId;
  private ClubTaskDetail detail;
  private RequestSubscriber<RequestResult<ClubTaskDetail>> requestDetailSubscriber;

  public static void launch(Context context, int taskId) {
    FragmentParameter parameter = new FragmentParameter(ClubTaskDetailFragment.class);
    Bundle params = new Bundle();
    params.putInt(ARGS_TASK_ID, taskId);
    parameter.setParams(params);
    // Prepare-loading is set here; the detail subscriber ends the load with pageLoadingSuccess or
    // pageLoadingError.
    parameter.setPrepareLoading(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_club_task_detail;
  }

  @Override
  protected void parserParams(Bundle args) {
    super.parserParams(args);
    taskId = args.getInt(ARGS_TASK_ID);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    flatTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked tab's index picks the song, which relies on setItems having received the
        // titles in song order.
        showSong(detail.getSongs().get(flatTabGroup.getCheckedIndex()));
      }
    });
  }

  @Override
  public void requestData() {
    super.requestData();
    Club.getClubTaskDetail(taskId, getRequestDetailSubscriber());
  }

  private void showSong(ClubSong song) {
    StringBuilder text = new StringBuilder();
    // One line per member: the name, four spaces, then the score with 分, or 未评分 when the score is
    // 0 or less. Example: A scored 90 and B unscored give "A    90分" and "B    未评分".
    for (ClubMember member : song.getMembers()) {
      text.append(member.getName()).append("    ")
          .append(member.getScore() > 0 ? member.getScore() + "分" : "未评分").append('\n');
    }
    // trim drops the newline after the last member; a song with no members gives empty text.
    setText(getView(), R.id.yi_task_scores, text.toString().trim());
  }

  @Override
  @OnClick({R.id.yi_info_btn, R.id.yi_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.yi_info_btn:
        // TextUtils.isEmpty treats both a null and an empty remark as missing and shows the 暂无说明
        // placeholder.
        new AlertDialog.Builder(getContext())
            .setTitle("任务说明")
            .setMessage(TextUtils.isEmpty(detail.getRemark()) ? "暂无说明" : detail.getRemark())
            .setPositiveButton("知道了", null)
            .show();
        break;
      case R.id.yi_back:
        finish();
        break;
    }
  }

  private RequestSubscriber<RequestResult<ClubTaskDetail>> getRequestDetailSubscriber() {
    // Reuses the same subscriber unless none exists or it has been unsubscribed, in which case a
    // new one is made.
    if (requestDetailSubscriber == null || requestDetailSubscriber.isUnsubscribed()) {
      requestDetailSubscriber = new RequestSubscriber<RequestResult<ClubTaskDetail>>() {
        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<ClubTaskDetail> result) {
          // detail is set before the tabs exist, so any tab selection finds it already loaded.
          detail = result.getData();
          List<String> titles = new ArrayList<>();
          for (ClubSong song : detail.getSongs()) {
            titles.add(song.getName());
          }
          flatTabGroup.setItems(titles);
          // The info button is enabled only once the remark it shows has arrived.
          infoBtn.setEnabled(true);
          pageLoadingSuccess();
        }

        @Override
        public void onError(ApiException e) {
          // A failed load leaves detail null and switches the page to its error state.
          pageLoadingError();
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return requestDetailSubscriber;
  }

  @Override
  public void onDestroy() {
    // Cancels the pending request so its callback doesn't build tabs after destruction.
    SubscriberUtils.unSubscriber(requestDetailSubscriber);
    super.onDestroy();
  }
}
