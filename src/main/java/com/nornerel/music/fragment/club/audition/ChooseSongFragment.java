/*
 * Lets the user pick songs for a club task and submit them with an optional remark. A song list
 * child fragment sits in R.id.yi_fragment, and a selected-songs child fragment can slide in over
 * it on the child back stack. Selections arrive as ClubSongSelectChangedEvent on the main thread
 * and are kept in selectSongList. setSongChangedViews reads that list to set the count, the state
 * icon, the submit button and the cancel-all menu. Submitting joins the selected ids and calls
 * Club.createClubTask. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.nornerel.music.fragment.club.audition;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Club;
import com.nornerel.music.event.ClubSongSelectChangedEvent;
import com.nornerel.music.event.CreateClubTaskSuccessEvent;
import com.nornerel.music.util.Logger;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.StateImageView;
import com.nornerel.music.widget.EditInfoDialog;
import com.nornerel.music.widget.MenuItem;
import com.nornerel.music.widget.StateLinearLayout;
import com.nornerel.music.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseSongFragment extends AbsFragment {

    @BindView(R.id.yi_club_choose_state)
    StateImageView stateView;
    @BindView(R.id.yi_club_choose_count)
    TextView countView;
    @BindView(R.id.yi_club_submit)
    StateLinearLayout submitButton;

    /**
     * Created the first time the selected list is opened, then reused for later openings.
     */
    private TaskChooseSelectedListFragment selectedListFragment;
    private ClubTaskSongListFragment songListFragment;
    private MenuItem cancelAllMenu;
    private EditInfoDialog editInfoDialog;

    /**
     * Holds at most one entry per song id, because the event handler removes any entry with the
     * same id before adding.
     */
    private List<ClubSong> selectSongList = new ArrayList<>();

    /**
     * The same key carries the club id into this fragment's arguments and into the song list
     * child's arguments.
     */
    public static final String ARGS_ID = "args.club_id";
    private int clubId;

    /**
     * Packs the club id into a bundle and opens this fragment through UIHelper with the action bar
     * shown and no preparatory loading.
     */
    public static void launch(Context c, int clubId) {
        FragmentParameter parameter = new FragmentParameter(ChooseSongFragment.class);
        Bundle params = new Bundle();
        params.putInt(ARGS_ID, clubId);
        parameter.setParams(params);
        parameter.setActionBarVisible(true);
        parameter.setPrepareLoading(false);
        UIHelper.jumpFragment(c, parameter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING keeps the window from resizing when the remark dialog's keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Built here but only attached in initWidgets, once the container view exists.
        songListFragment = new ClubTaskSongListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_ID, clubId);
        songListFragment.setArguments(args);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle("选择伴奏");
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_choose_track;
    }

    @Override
    protected void parserParams(Bundle args) {
        super.parserParams(args);
        // Falls back to 0 when the arguments carry no club id.
        clubId = args.getInt(ARGS_ID, 0);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // Selection starts empty, so this first call disables the state icon and submit button and
        // shows a count of 0.
        setSongChangedViews();
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of the transaction not being restored.
        getChildFragmentManager().beginTransaction().add(R.id.yi_fragment, songListFragment).commitAllowingStateLoss();
    }

    /**
     * add is used rather than replace, so the song list stays underneath. Its onPause is called by
     * hand, and onGoBack later calls its onResume to match.
     */
    private void showSelectListFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit,
                R.anim.fragment_slide_right_back_in, R.anim.fragment_slide_left_back_out);
        // onGoBack pops back to this entry name.
        transaction.addToBackStack("SelectListFragment");
        if (selectedListFragment == null) {
            selectedListFragment = new TaskChooseSelectedListFragment();
        }
        transaction.add(R.id.yi_fragment, selectedListFragment).commitAllowingStateLoss();
        if (songListFragment != null)
            songListFragment.onPause();
    }

    @Override
    @OnClick({R.id.yi_club_submit, R.id.yi_selected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yi_selected:
                if (!selectSongList.isEmpty()) {
                    // Opens the list only when it is not already attached, so repeated taps cannot
                    // stack copies.
                    if (selectedListFragment == null || !selectedListFragment.isAdded())
                        showSelectListFragment();
                }
                break;
            case R.id.yi_club_submit:
                showRemarkWindow();
                break;
        }
    }

    private void showRemarkWindow() {
        if (editInfoDialog == null) {
            editInfoDialog = new EditInfoDialog();
            editInfoDialog.setDialogTitle("训练任务说明");
            editInfoDialog.setDialogInfoLength(100);
            editInfoDialog.setEditHint("请输入备注信息（选填）");
        }
        // The listener is set again on every show, while the title, length and hint are set only
        // once when the dialog is created.
        editInfoDialog.setOnEditInfoActionInterface(new EditInfoDialog.OnEditInfoActionInterface() {
            @Override
            public void onSubmit(String value) {
                // Selection is checked again at submit time, because it can change while the
                // dialog is open.
                if (!selectSongList.isEmpty()) {
                    String songIds = "";
                    // Joins the ids with commas and skips the separator after the last one; for
                    // example, ids 3, 7 and 9 give "3,7,9".
                    for (int i = 0; i < selectSongList.size(); i++) {
                        songIds += (selectSongList.get(i).getId() + (i == selectSongList.size() - 1 ? "" : ","));
                    }
                    Club.createClubTask(clubId, 2, songIds, value,
                            getRequestResultRequestSubscriber());
                } else {
                    toastMessage("请选择至少一首伴奏");
                }
            }

            @Override
            public void onCancel() {
                editInfoDialog.dismissAllowingStateLoss();
            }
        });
        editInfoDialog.show(getChildFragmentManager(), "RemarkWindow");
    }

    @Override
    public void onCreateTitleBarMenu(TitleBar titleBar, ViewGroup menuParent) {
        super.onCreateTitleBarMenu(titleBar, menuParent);
        // Created once and reused whenever the title bar rebuilds its menu. The text1 id is what
        // onMenuClicked matches on.
        if (cancelAllMenu == null) {
            cancelAllMenu = new MenuItem(getContext());
        }
        cancelAllMenu.setText("取消选择");
        cancelAllMenu.setTextColor(Color.WHITE);
        cancelAllMenu.setId(android.R.id.text1);
        titleBar.add(cancelAllMenu);
    }

    @Override
    public void onMenuClicked(TitleBar titleBar, MenuItem menu) {
        super.onMenuClicked(titleBar, menu);
        if (menu.getId() == android.R.id.text1) {
            clearAllSelected();
        }
    }

    private void clearAllSelected() {
        selectSongList.clear();
        // If the selected list is not showing, only the song list needs refreshing. Otherwise the
        // selected list is refreshed and then popped, since it would now be empty.
        if (selectedListFragment == null || !selectedListFragment.isAdded() || selectedListFragment.isDetached()) {
            songListFragment.notifyDataSetChanged();
        } else {
            selectedListFragment.dataChanged();
            onGoBack();
        }
        setSongChangedViews();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClubSongSelectChangedEvent event) {
        if (event != null) {
            Logger.i("ChooseSongFragment", "收到选择伴奏变化事件通知");
            if (event.getSong() != null) {
                // Removing an existing entry first and then adding only when selected means a
                // deselect drops the song and a reselect moves it to the end of the list.
                ClubSong singleSelect = getClubSongById(event.getSong().getId());
                if (singleSelect != null) {
                    selectSongList.remove(singleSelect);
                }
                if (event.isSelect()) {
                    selectSongList.add(event.getSong());
                }
                if (selectedListFragment != null && selectedListFragment.isAdded() && !selectedListFragment.isDetached()) {
                    selectedListFragment.dataChanged();
                    // The selected list closes itself once its last song is deselected.
                    if (selectSongList.isEmpty()) {
                        onGoBack();
                    }
                }
                setSongChangedViews();
            }
        }
    }

    /**
     * Linear search by id. Returns null when the song is not selected.
     */
    private ClubSong getClubSongById(int id) {
        for (ClubSong song : selectSongList) {
            if (song.getId() == id)
                return song;
        }
        return null;
    }

    private void setSongChangedViews() {
        if (selectSongList.isEmpty()) {
            stateView.setEnabled(false);
            countView.setText("0");
            submitButton.setEnabled(false);
        } else {
            stateView.setEnabled(true);
            // With three songs selected, the count shows "3" and the controls are enabled.
            countView.setText(String.valueOf(selectSongList.size()));
            submitButton.setEnabled(true);
        }
        cancelAllMenu.setVisibility(selectSongList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the field itself, so callers see and can change the live selection.
     */
    public List<ClubSong> getSelectSongList() {
        return selectSongList;
    }

    @Override
    protected void onGoBack() {
        // When the child back stack has entries, back pops the selected list including its own
        // entry and resumes the song list. Otherwise the base class handles back.
        if (getChildFragmentManager().getFragments() != null && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack("SelectListFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (songListFragment != null) {
                songListFragment.onResume();
            }
        } else {
            super.onGoBack();
        }
    }

    private RequestSubscriber<RequestResult<Integer>> requestResultRequestSubscriber;

    private RequestSubscriber<RequestResult<Integer>> getRequestResultRequestSubscriber() {
        // Reuses one subscriber until it has been unsubscribed, then builds a fresh one.
        if (requestResultRequestSubscriber == null || requestResultRequestSubscriber.isUnsubscribed()) {
            requestResultRequestSubscriber = new RequestSubscriber<RequestResult<Integer>>() {
                @Override
                public void onBefore() {
                    showLockLoading();
                }

                @Override
                public void onComplete(RequestResult<Integer> result) {
                    // Success needs code 0 and a positive data value. On success the activity
                    // finishes and CreateClubTaskSuccessEvent is posted; any other result is
                    // routed to onError.
                    if (result != null && result.getCode() == 0 && result.getData() > 0) {
                        getActivity().finish();
                        EventBus.getDefault().post(new CreateClubTaskSuccessEvent());
                    } else {
                        onError(new ApiException(result));
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // Error code 1 shows a generic service-error toast; every other code shows the
                    // exception message.
                    if (e.getCode() == 1) {
                        toastMessage("服务异常");
                    } else {
                        toastMessage(e.getMessage());
                    }
                }

                @Override
                public void onAfter() {
                    // Hides the lock loading that onBefore showed.
                    hideLockLoading();
                }
            };
        }
        return requestResultRequestSubscriber;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public String getDescription() {
        return "group_task_accompany_create";
    }
}
