/*
 * Shows the detail page of one live event: it requests the event's detail, inflates a player and a
 * content area from view stubs on the first successful answer, and passes the detail to both. The
 * fragment handles both views' callbacks by issuing further requests for stream addresses, live
 * status, reminders and comments, or by changing the screen orientation. For an unpaid event with
 * a preview time, a Handler counts the preview seconds down from the first video frame, freezes
 * the count while buffering, paused or stopped, and reports the remaining seconds to the server
 * every ten seconds. The same Handler repeats live status checks every ten seconds while the event
 * has not started or its stream is down.
 */
package com.nornerel.music.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.beans.LivePullInfo;
import com.nornerel.music.beans.LiveStatus;
import com.nornerel.music.cache.LoginCache;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.live.LiveComment;
import com.nornerel.music.data.entity.live.LiveDetailInfo;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Live;
import com.nornerel.music.event.VideoTimePreviewUpdateEvent;
import com.nornerel.music.fragment.live.adapter.LiveCommentAdapter;
import com.nornerel.music.fragment.live.internal.LiveState;
import com.nornerel.music.fragment.live.view.LiveContentView;
import com.nornerel.music.fragment.live.view.LiveVideoDescDialog;
import com.nornerel.music.fragment.live.view.PlayerView;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.DateUtils;
import com.nornerel.music.util.Logger;
import com.nornerel.music.util.StatusBarUtils;
import com.nornerel.music.util.UIHelper;
import com.nornerel.music.view.BarLoadingView;
import com.nornerel.music.widget.cmt.LiveTextCommentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveNewDetailFragment extends AbsFragment implements PlayerView.PlayerEventListener, LiveContentView.ContentActionListener {
	/**
	 * Bundle key under which launch and getLaunchIntent store the event id; parserParams reads it
	 * back.
	 */
	static final String ARGS_LIVE_EVENT_ID = "args.event_id";
	/**
	 * Handler message that sends the remaining preview seconds to the server; ticker queues it,
	 * either at once or 10 s later.
	 */
	public static final int CHECK_PLAY_TIME = 10;
	/**
	 * Handler message for one second of the preview countdown; each handling queues the next one a
	 * second later until leftTime reaches 0.
	 */
	public static final int TIMER_TICKER = 2;
	/**
	 * Handler message that asks the server for the live status; only requestLiveStatusDelay queues
	 * it.
	 */
	private static final int THREAD_CHECK_WHAT = 1;
	/**
	 * Delay in milliseconds (10 s), used both for status polls and for delayed remaining-time
	 * reports.
	 */
	private static final int THREAD_CHECK_INTERVAL = 10000;

	@BindView(R.id.yi_status_view)
	View statusView;
	@BindView(R.id.yi_player_stub)
	ViewStub playerStub;
	@BindView(R.id.yi_loading_tips)
	TextView playerLoadingTips;
	@BindView(R.id.yi_loading_player)
	BarLoadingView playerLoading;
	@BindView(R.id.yi_loading_player_container)
	LinearLayout loadingPlayerContainer;
	/**
	 * Resized to a 16:9 player area in initWidgets and again on every configuration change.
	 */
	@BindView(R.id.yi_player_container)
	FrameLayout playerContainer;
	@BindView(R.id.yi_loading_content)
	BarLoadingView contentLoading;
	@BindView(R.id.yi_content_stub)
	ViewStub contentStub;
	@BindView(R.id.yi_content_container)
	View contentContainer;
	@BindView(R.id.yi_share)
	ImageView shareBtn;

	/**
	 * Stays null until the first detail answer inflates the player stub, so callers check for null
	 * first.
	 */
	private PlayerView playerView;
	private LiveContentView contentView;
	/**
	 * Last detail received; null until the first successful answer, and the Handler messages take
	 * their event id from it.
	 */
	private LiveDetailInfo detail;
	/**
	 * 是否需要记时
	 */
	private boolean needTicker = false;
	/**
	 * 是否允许记时
	 */
	private boolean timeCounterEnabled;
	/**
	 * Remaining preview seconds: reset to the full preview time in onVideoFrame and lowered by one
	 * per TIMER_TICKER only while timeCounterEnabled is true.
	 */
	private int leftTime;
	private List<LiveComment> commentList = new ArrayList<>();
	private LiveCommentAdapter commentAdapter;
	/**
	 * Set from the arguments and replaced by onChangeVideo; every request in this fragment uses
	 * it.
	 */
	private int eventId;
	private LiveVideoDescDialog videoDescDialog;


	/**
	 * Opens the page full-bleed, without status-bar fitting, a loading placeholder or an action
	 * bar, with the event id in the bundle.
	 */
	public static void launch(Context context, int eventId) {
		FragmentParameter parameter = new FragmentParameter(LiveNewDetailFragment.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ARGS_LIVE_EVENT_ID, eventId);
		parameter.setParams(bundle);
		parameter.setFitStatusBar(false);
		parameter.setPrepareLoading(false);
		parameter.setActionBarVisible(false);
		UIHelper.jumpFragment(context, parameter);
	}

	/**
	 * Builds the same parameters as launch but returns an Intent for the caller to start.
	 */
	public static Intent getLaunchIntent(Context context, int eventId) {
		FragmentParameter parameter = new FragmentParameter(LiveNewDetailFragment.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ARGS_LIVE_EVENT_ID, eventId);
		parameter.setParams(bundle);
		parameter.setFitStatusBar(false);
		parameter.setPrepareLoading(false);
		parameter.setActionBarVisible(false);
		return ReuseActivityHelper.builder(context).setFragmentParameter(parameter).build();
	}

	@Override
	protected void parserParams(Bundle bundle) {
		super.parserParams(bundle);
		// A bundle without the key gives 0, as Bundle.getInt does for missing keys.
		eventId = bundle.getInt(ARGS_LIVE_EVENT_ID);
	}

	@Override
	protected void initWidgets() {
		super.initWidgets();

		// With fitStatusBar off, this view takes the status bar's height so the content below
		// starts under the bar.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
		params.height = StatusBarUtils.getStatusBarHeight(getActivity());
		params.width = AppStructure.getInstance().getScreenWidth();
		statusView.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
		params.width = AppStructure.getInstance().getScreenWidth();
		// 1.7778 gives a 16:9 box; for example a width of 1080 pixels yields (int)(1080 / 1.7778)
		// = 607.
		params.height = (int) (params.width / 1.7778d);
		playerContainer.setLayoutParams(params);

		playerLoading.startLoading();
		playerLoadingTips.setText("即将播放");
		contentLoading.startLoading();

		// Retrying restores the player's loading tip and requests the detail again through the
		// shared subscriber.
		contentLoading.setLoadingErrorCallback(new BarLoadingView.OnLoadingErrorCallback() {
			@Override
			public void onReload() {
				loadingPlayerContainer.setVisibility(View.VISIBLE);
				playerLoading.startLoading();
				playerLoadingTips.setText("即将播放");
				Live.getLiveEventDetail(eventId, getRequestDetailInfoSubscriber());
			}
		});
	}

	@Override
	public void requestData() {
		super.requestData();
		Live.getLiveEventDetail(eventId, getRequestDetailInfoSubscriber());
	}

	@OnClick({R.id.yi_back, R.id.yi_share})
	public void onViewClicked(View view) {
		if (view.getId() == R.id.yi_back) {
			onGoBack();
		}
	}

	private RequestSubscriber<RequestResult<LiveDetailInfo>> requestDetailInfoSubscriber;

	/**
	 * Each subscriber getter reuses its instance until it has been unsubscribed and only then
	 * builds a new one, so the five fields always hold the instances onDestroy unsubscribes.
	 */
	private RequestSubscriber<RequestResult<LiveDetailInfo>> getRequestDetailInfoSubscriber() {
		if (requestDetailInfoSubscriber == null || requestDetailInfoSubscriber.isUnsubscribed()) {
			requestDetailInfoSubscriber = new RequestSubscriber<RequestResult<LiveDetailInfo>>() {
				@Override
				public void onComplete(RequestResult<LiveDetailInfo> requestResult) {
					// A null result, a non-zero code or missing data are all handed to onError as
					// an ApiException.
					if (requestResult == null || requestResult.getCode() != 0 || requestResult.getData() == null) {
						onError(new ApiException(requestResult));
						return;
					}
					detail = requestResult.getData();
					shareBtn.setVisibility(View.VISIBLE);

					try {
						// The countdown is needed only for an unpaid event with a preview time
						// above 0; when pay info is missing, the NullPointerException makes it
						// false.
						needTicker = !detail.getPayInfo().isPaid() && detail.getPayInfo().getPreviewTime() > 0;
					} catch (NullPointerException e) {
						needTicker = false;
					}

					// The stub is inflated only once; later reloads from retry, status change or
					// reminder reuse this PlayerView.
					if (playerView == null) {
						try {
							View view = playerStub.inflate();
							playerView = new PlayerView(view);
							playerView.setPlayerEventListener(LiveNewDetailFragment.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Taken together the terms select an unpaid event with no preview time: the
					// spinner is hidden and the pay placeholder shown; for example unpaid with
					// preview 0 shows the placeholder, while unpaid with preview 30 goes to
					// update.
					if (detail.getPayInfo() != null && (detail.getPayInfo() != null && !detail.getPayInfo().isPaid()) && (detail.getPayInfo().isPaid() || detail.getPayInfo().getPreviewTime() <= 0)) {
						playerLoading.stopLoading();
						loadingPlayerContainer.setVisibility(View.GONE);
						playerView.showPayHolder(detail.getPayInfo());
					} else {
						playerView.update(requestResult.getData());
					}

					if (contentView == null) {
						try {
							View view = contentStub.inflate();
							contentView = new LiveContentView(view);
							contentView.setContentActionListener(LiveNewDetailFragment.this);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					contentView.update(requestResult.getData());
					contentLoading.stopLoading();
					contentLoading.setVisibility(View.GONE);
				}

				@Override
				public void onAfter() {
				}

				@Override
				public void onError(ApiException e) {
					if (e == null) {
						return;
					}
					// Code 5 is passed to the page-level pageLoadingError; any other code keeps
					// the page and shows a retry prompt whose callback requests the detail again.
					if (e.getCode() != 5) {
						playerLoading.stopLoading();
						loadingPlayerContainer.setVisibility(View.GONE);
						contentLoading.showError("加载失败，请点击重试");
					} else {
						pageLoadingError();
					}
				}

				@Override
				public void onBefore() {
				}
			};
		}
		return requestDetailInfoSubscriber;
	}

	private RequestSubscriber<RequestResult<LivePullInfo>> requestLivePullInfoSubscriber;

	private RequestSubscriber<RequestResult<LivePullInfo>> getRequestLivePullInfoSubscriber() {
		if (requestLivePullInfoSubscriber == null || requestLivePullInfoSubscriber.isUnsubscribed()) {
			requestLivePullInfoSubscriber = new RequestSubscriber<RequestResult<LivePullInfo>>() {
				@Override
				public void onComplete(RequestResult<LivePullInfo> requestResult) {
					// Any non-zero code is turned into an error, which onError shows as a toast.
					if (requestResult == null || requestResult.getCode() != 0) {
						onError(new ApiException(requestResult));
						return;
					}
					// Stream addresses that arrive before a player exists are dropped.
					if (playerView != null) {
						playerView.updatePullInfo(requestResult.getData());
					}
				}

				@Override
				public void onAfter() {
				}

				@Override
				public void onError(ApiException e) {
					toastMessage(e.getMessage());
				}

				@Override
				public void onBefore() {
				}
			};
		}
		return requestLivePullInfoSubscriber;
	}

	private RequestSubscriber<RequestResult<Boolean>> requestTickSubscriber;

	private RequestSubscriber<RequestResult<Boolean>> getRequestTickSubscriber() {
		if (requestTickSubscriber == null || requestTickSubscriber.isUnsubscribed()) {
			requestTickSubscriber = new RequestSubscriber<RequestResult<Boolean>>() {

				@Override
				public void onComplete(RequestResult<Boolean> requestResult) {

				}

				@Override
				public void onAfter() {
					// The report's result is ignored; onAfter queues the next report 10 s later
					// through ticker(true), so reports chain every 10 s while ticker's conditions
					// hold.
					ticker(true);
				}

				@Override
				public void onError(ApiException e) {
				}

				@Override
				public void onBefore() {
				}

			};
		}
		return requestTickSubscriber;
	}

	private RequestSubscriber<RequestResult<Boolean>> requestRemindSubscriber;

	private RequestSubscriber<RequestResult<Boolean>> getRequestRemindSubscriber() {
		if (requestRemindSubscriber == null || requestRemindSubscriber.isUnsubscribed()) {
			requestRemindSubscriber = new RequestSubscriber<RequestResult<Boolean>>() {
				@Override
				public void onComplete(RequestResult<Boolean> requestResult) {
					if (requestResult == null || requestResult.getCode() != 0) {
						onError(new ApiException(requestResult));
						return;
					}
					// The reloaded detail carries the stored reminder, and the header shows it.
					Live.getLiveEventDetail(eventId, getRequestDetailInfoSubscriber());
				}

				@Override
				public void onAfter() {
				}

				@Override
				public void onError(ApiException e) {
					toastMessage(e.getMessage());
				}

				@Override
				public void onBefore() {
				}
			};
		}
		return requestRemindSubscriber;
	}

	private RequestSubscriber<RequestResult<LiveStatus>> requestLiveStateSubscriber;

	private RequestSubscriber<RequestResult<LiveStatus>> getRequestLiveStateSubscriber() {
		if (requestLiveStateSubscriber == null || requestLiveStateSubscriber.isUnsubscribed()) {
			requestLiveStateSubscriber = new RequestSubscriber<RequestResult<LiveStatus>>() {
				@Override
				public void onComplete(RequestResult<LiveStatus> requestResult) {
					// A failed status answer ends the polling chain here, because no next poll is
					// queued.
					if (requestResult == null || requestResult.getCode() != 0) {
						return;
					}
					// The stored status is compared with the server's; on a change, counting stops
					// and the detail is reloaded, for example FUTURE to LIVING sends the player
					// the new state.
					LiveState oldState = LiveState.valueOf(detail.getStatus());
					LiveState newState = LiveState.valueOf(requestResult.getData().getStatus());
					if (oldState != newState) {
						timeCounterEnabled = false;
						Live.getLiveEventDetail(eventId, getRequestDetailInfoSubscriber());
					} else {
						Logger.d("RequestSubscriber", "直播状态未改变:%s", getFragment().getResources().getString(newState.getInfo()));
						// Unchanged status: FUTURE polls again in 10 s, LIVING attaches the player
						// if the push stream is up or shows a reconnect tip and polls, and STOPPED
						// only stops counting, ending the polls.
						switch (newState) {
							case FUTURE:
								timeCounterEnabled = false;
								requestLiveStatusDelay();
								break;
							case LIVING:
								if (requestResult.getData().isPushStreamEnable()) {
									Logger.d("RequestSubscriber", "播流正常");
									if (playerView != null) {
										playerView.attachPlayerLive();
									}
								} else {
									timeCounterEnabled = false;
									Logger.d("RequestSubscriber", "播流中断");
									playerLoadingTips.setText("直播信号中断，正在重连");
									requestLiveStatusDelay();
								}
								break;
							case STOPPED:
								timeCounterEnabled = false;
								break;
						}
					}
				}

				@Override
				public void onAfter() {
				}

				@Override
				public void onError(ApiException e) {
					// Any status error stops counting and retries after 10 s.
					timeCounterEnabled = false;
					requestLiveStatusDelay();
				}

				@Override
				public void onBefore() {
				}
			};
		}
		return requestLiveStateSubscriber;
	}

	/**
	 * Created without a Looper, so it runs on the Looper of the thread that constructs the
	 * fragment; one Handler carries status polls, countdown steps and reports.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				Logger.d("mHandler is null");
				return;
			}
			Logger.d(String.format("handler message what = %d", msg.what));

			switch (msg.what) {
				case THREAD_CHECK_WHAT:
					// detail is set here, because requestLiveStatusDelay queues this message only
					// after a detail exists.
					Live.getLivePullState(detail.getEventId(), getRequestLiveStateSubscriber());
					break;
				case TIMER_TICKER:
					// Once needTicker is false, no further countdown step is queued.
					if (!needTicker) {
						break;
					}
					// While counting is disabled the loop keeps running each second, but leftTime
					// stays put; when enabled, 30 becomes 29 and the player shows 29.
					if (timeCounterEnabled) {
						leftTime--;
						if (playerView != null) {
							playerView.updateLeftTime(leftTime);
						}
					}
					// At 0 the last step shows 0, reports 0 to the server and clears needTicker,
					// which also stops the 10 s reports.
					if (leftTime > 0) {
						sendMessageDelayed(obtainMessage(TIMER_TICKER, leftTime), 1000);
					} else {
						if (playerView != null) {
							playerView.updateLeftTime(leftTime);
						}
						Live.liveTick(detail.getEventId(), 0, getRequestTickSubscriber());
						needTicker = false;
					}
					break;
				case CHECK_PLAY_TIME:
					// Reports go out only while a countdown is active and seconds remain.
					if (!needTicker || leftTime <= 0) {
						break;
					}
					Live.liveTick(detail.getEventId(), leftTime, getRequestTickSubscriber());
					break;
			}
		}
	};

	/**
	 * Status polls wait for a loaded detail and run 10 s after being queued.
	 */
	private void requestLiveStatusDelay() {
		if (detail == null) return;
		if (mHandler == null) {
			return;
		}
		mHandler.sendMessageDelayed(mHandler.obtainMessage(THREAD_CHECK_WHAT), THREAD_CHECK_INTERVAL);
	}

	/**
	 * delayed queues the next server report after THREAD_CHECK_INTERVAL (10 s); otherwise it is
	 * sent at once. Nothing is queued for paid events or once leftTime reaches 0.
	 */
	private void ticker(boolean delayed) {
		if (!needTicker) {
			return;
		}
		if (detail == null) {
			return;
		}
		if (detail.getPayInfo() == null) {
			return;
		}
		if (detail.getPayInfo().isPaid()) {
			return;
		}
		if (!detail.getPayInfo().isPaid() && this.leftTime > 0) {
			Message msg = mHandler.obtainMessage(CHECK_PLAY_TIME);
			if (delayed) {
				mHandler.sendMessageDelayed(msg, THREAD_CHECK_INTERVAL);
			} else {
				msg.sendToTarget();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing freezes the countdown, and the removal below drops every queued message:
		// countdown steps, reports and status polls.
		if (needTicker) timeCounterEnabled = false;
		if (playerView != null) {
			playerView.onPause();
		}
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables counting, queues again the one-second count that onPause dropped and sends an
		// immediate report of the remaining time.
		if (needTicker) {
			timeCounterEnabled = true;
			if (leftTime > 0) mHandler.sendMessageDelayed(mHandler.obtainMessage(TIMER_TICKER, leftTime), 1000);
			ticker(false);
		}
		if (playerView != null) {
			playerView.onResume();
		}
	}

	@Override
	public void onDestroy() {
		if (playerView != null) {
			playerView.onDestroyView();
		}
		// The remaining preview seconds are posted while a countdown is still due; onPause has
		// already frozen it.
		if (needTicker) {
			timeCounterEnabled = false;
			EventBus.getDefault().post(new VideoTimePreviewUpdateEvent(1, detail.getEventId(), leftTime));
		}
		SubscriberUtils.unSubscriber(
				requestDetailInfoSubscriber,
				requestLivePullInfoSubscriber,
				requestLiveStateSubscriber,
				requestTickSubscriber,
				requestRemindSubscriber
		);
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onGoBack() {
		// In landscape, back first leaves the player's full screen instead of leaving the page.
		if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			playerView.exitFullScreen();
		} else {
			super.onGoBack();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logger.e("LiveDetailFragment", event.toString()); // for debug
		// Ignore continuous press
		if (event.getRepeatCount() > 0)
			return true;

		// The back key follows the same rule as onGoBack: in landscape it only leaves full screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			playerView.exitFullScreen();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (playerView != null) {
			playerView.onDestroyView();
		}
		if (contentView != null) {
			contentView.onDestroyView();
		}
	}

	@Override
	public void onVideoFrame() {
		// The first decoded frame ends the player's loading spinner.
		if (playerLoading != null && playerLoading.isLoading()) {
			playerLoading.stopLoading();
			loadingPlayerContainer.setVisibility(View.GONE);
		}
		// Each call starts the countdown from the full preview time and sends an immediate report;
		// with a preview of 60, leftTime becomes 60 and the first step, if counting is enabled,
		// lowers it to 59.
		if (detail != null && detail.getPayInfo() != null && !detail.getPayInfo().isPaid() && detail.getPayInfo().getPreviewTime() > 0) {
			this.leftTime = detail.getPayInfo().getPreviewTime();
			mHandler.sendMessage(mHandler.obtainMessage(TIMER_TICKER, this.leftTime));
			ticker(false);
		}
	}

	@Override
	public void onStartPlay() {
	}

	@Override
	public void onError(String msg) {
		toastMessage(msg);
	}

	@Override
	public void onChangeVideo(int video) {
		// The tapped live replaces this one: the old live's polls and player stop, a fresh player
		// takes the same views, and the page loads the new live.
		eventId = video;
		mHandler.removeCallbacksAndMessages(null);
		playerView.onDestroyView();
		// The stub has already been inflated once, so the new PlayerView is built directly on
		// playerContainer.
		playerView = new PlayerView(playerContainer);
		playerView.setPlayerEventListener(this);
		Live.getLiveEventDetail(eventId, getRequestDetailInfoSubscriber());
	}

	@Override
	public void onShowCommentWindow() {
		// Started for a result with this fragment, so the posted comment comes back in
		// onActivityResult.
		LiveTextCommentActivity.launch(this, eventId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data adds a comment, built locally from the returned id and text,
		// the user's name or "游客" when not logged in, and the current time in friendly form.
		if (requestCode == LiveTextCommentActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && contentView != null) {
			LiveComment comment = new LiveComment();
			// A result without an id gives 0.
			comment.setId(data.getIntExtra("cmt.id", 0));
			comment.setName(LoginCache.getInstance().isLogin() ? UserInfoCache.getInstance().getUserBase().getName() : "游客");
			comment.setTime(DateUtils.friendlyTime(new Date()));
			comment.setText(data.getStringExtra("cmt.text"));
			contentView.newComment(comment);
		}
	}

	@Override
	public void onRefreshComment() {
	}

	@Override
	public void onRequestMoreComment() {
	}

	@Override
	public void onLandScreen() {
		// The orientation change reaches onConfigurationChanged, which resizes the player
		// container.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Override
	public void onPortraitScreen() {
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape fills the whole display; portrait returns to 16:9 from the current width, so
		// 720 pixels gives (int)(720 / 1.7778) = 404; any other requested orientation keeps the
		// old size.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(metrics);
		if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			params.height = metrics.heightPixels;
			params.width = metrics.widthPixels;
		} else if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			params.height = (int) (metrics.widthPixels / 1.7778d);
			params.width = metrics.widthPixels;
		}
		playerContainer.setLayoutParams(params);
		if (playerView != null) {
			playerView.onScreenSizeChanged();
		}
	}

	@Override
	public void onRequestPullState() {
		// The answer goes to the shared status subscriber, which may start the 10 s polling.
		Live.getLivePullState(eventId, getRequestLiveStateSubscriber());
	}

	@Override
	public void onRequestPullInfo(String qualify) {
		// Live addresses are always asked in flv format with the chosen quality; replay addresses
		// use another request but the same subscriber, so both end in updatePullInfo.
		Live.getLivePullInfo(eventId, "flv", qualify, getRequestLivePullInfoSubscriber());
	}

	@Override
	public void onRequestReplayPullInfo(String qualify) {
		Live.getReplayPullInfo(eventId, qualify, getRequestLivePullInfoSubscriber());
	}

	/**
	 * Buffering suspends the countdown: onStartBuffer stops it and this resumes it, so seconds
	 * spent waiting are not taken from leftTime.
	 */
	@Override
	public void onEndBuffer() {
		timeCounterEnabled = true;
	}

	@Override
	public void onStartBuffer() {
		timeCounterEnabled = false;
	}

	@Override
	public void onPlayerError() {
		// A player error or completion also stops counting; only onEndBuffer or onResume turn it
		// back on.
		if (needTicker) timeCounterEnabled = false;
	}

	@Override
	public void onPlayComplete() {
		timeCounterEnabled = false;
	}

	@Override
	public void onShowDesc() {
		// One dialog is created and reused, and it is bound to the current detail's introduction
		// each time it is shown.
		if (videoDescDialog == null) {
			videoDescDialog = new LiveVideoDescDialog();
		}
		videoDescDialog.bindData(detail.getIntroduction());
		videoDescDialog.show(getFragmentManager(), "desc");
	}

	@Override
	public void onSubscriberNotify(boolean subscribed) {
		// The reminder switch state goes to the server; errors are shown as a toast by the remind
		// subscriber.
		Live.remindLive(eventId, subscribed, getRequestRemindSubscriber());
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_live_detail_new;
	}
}
