/*
 * Plays one video and shows its details, fetched by id. launch puts the id in a Bundle and opens
 * this page in a host activity, and parserParams reads the id back. initWidgets creates the player
 * and its listeners, then requestData fetches the details. On success the subscriber fills the
 * views and starts playback. The prepared listener updates the button, and the first frame hides
 * the thumbnail. The player must exist before onClick, onPause or onDestroy run; onPause pauses
 * it, and onDestroy ends the request and then destroys the player.
 */
package com.nornerel.music.fragment.video;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.live.VideoInfo;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Home;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.helper.upan.UPanHelper;
import com.nornerel.music.helper.video.AliPlayerUtils;
import com.nornerel.music.util.UIHelper;

/**
 * A video's page: the player on top (a tap on the button pauses and plays), then the title, play
 * count and description.
 */
public class VideoDetailFragment extends AbsFragment {

  /**
   * The same key is written by launch and read by parserParams, so both must use this constant.
   */
  private static final String ARGS_VIDEO_ID = "args.video_id";

  private int videoId;
  /**
   * Created in initWidgets and destroyed in onDestroy; the click, pause and icon code all use it
   * without a null check.
   */
  private AliVcMediaPlayer player;
  private ImageView playBtn;
  /**
   * Kept so a repeated requestData reuses the same subscriber while it is still subscribed.
   */
  private RequestSubscriber<RequestResult<VideoInfo>> videoSubscriber;

  public static void launch(Context context, int videoId) {
    FragmentParameter parameter = new FragmentParameter(VideoDetailFragment.class);
    Bundle bundle = new Bundle();
    bundle.putInt(ARGS_VIDEO_ID, videoId);
    parameter.setParams(bundle);
    parameter.setActionBarVisible(true);
    parameter.setPrepareLoading(true);
    UIHelper.jumpFragment(context, parameter);
  }

  @Override
  protected void parserParams(Bundle args) {
    super.parserParams(args);
    // Bundle.getInt gives 0 when the key is missing, so a page opened without launch asks for
    // video 0.
    videoId = args.getInt(ARGS_VIDEO_ID);
  }

  @Override
  protected int getContentView() {
    return R.layout.fragment_video_detail;
  }

  @Override
  protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
    super.layoutInit(inflater, savedInstanceState);
    setTitle("视频");
    setHomeAsUpEnabled(true);
  }

  @Override
  protected void initWidgets() {
    super.initWidgets();
    playBtn = findViewById(R.id.yi_video_play);
    playBtn.setOnClickListener(this);
    // createVodPlayer sets the video-on-demand media type and draws on the layout's surface view.
    player = AliPlayerUtils.createVodPlayer((SurfaceView) findViewById(R.id.yi_video_surface));
    player.setPreparedListener(new MediaPlayer.MediaPlayerPreparedListener() {
      @Override
      public void onPrepared() {
        showPlaying();
      }
    });
    player.setFrameInfoListener(new MediaPlayer.MediaPlayerFrameInfoListener() {
      @Override
      public void onFrameInfoListener() {
        // The thumbnail covers the surface until the first frame arrives; hiding it here avoids a
        // blank surface showing before playback.
        findViewById(R.id.yi_video_thumbnail).setVisibility(View.GONE);
      }
    });
    player.setErrorListener(new MediaPlayer.MediaPlayerErrorListener() {
      @Override
      public void onError(int code, String msg) {
        // A playback error only shows a toast; the button icon is left as it was.
        toastMessage("播放失败");
      }
    });
  }

  @Override
  public void requestData() {
    super.requestData();
    Home.getVideoDetail(videoId, getVideoSubscriber());
  }

  private void showPlaying() {
    // The icon follows the player's real state: the pause icon while playing, the start icon
    // otherwise.
    playBtn.setImageResource(player.isPlaying() ? R.mipmap.icon_large_player_pause : R.mipmap.icon_large_player_start);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.yi_video_play) {
      if (player.isPlaying()) {
        player.pause();
      } else {
        player.play();
      }
      // Re-read after the toggle, so the icon shows the state the player reports, not the one that
      // was asked for.
      showPlaying();
    }
  }

  private RequestSubscriber<RequestResult<VideoInfo>> getVideoSubscriber() {
    // A subscriber that has finished or been unsubscribed cannot take a new request, so a fresh
    // one is built only then.
    if (videoSubscriber == null || videoSubscriber.isUnsubscribed()) {
      videoSubscriber = new RequestSubscriber<RequestResult<VideoInfo>>() {
        @Override
        public void onError(ApiException throwable) {
          pageLoadingError();
        }

        @Override
        public void onBefore() {
        }

        @Override
        public void onComplete(RequestResult<VideoInfo> result) {
          // Success needs a non-null result, code 0 and data; anything else goes to onError as an
          // ApiException built from the result, even a null one.
          if (result != null && result.getCode() == 0 && result.getData() != null) {
            VideoInfo video = result.getData();
            setTitle(video.getTitle());
            ((SimpleDraweeView) findViewById(R.id.yi_video_thumbnail)).setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(video.getThumbnail())));
            setText(getView(), R.id.yi_video_title, video.getTitle());
            // A count of 1200 is shown as "1200 次播放".
            setText(getView(), R.id.yi_video_count, String.format("%d 次播放", video.getCount()));
            setText(getView(), R.id.yi_video_desc, video.getDescription());
            pageLoadingSuccess();
            // Playback starts only after the views are filled and loading is marked done; the
            // prepared listener then sets the button icon.
            player.prepareAndPlay(video.getUrl());
          } else {
            onError(new ApiException(result));
          }
        }

        @Override
        public void onAfter() {
        }
      };
    }
    return videoSubscriber;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pausing when the page leaves the screen keeps the sound from going on in the background, and
    // the icon is reset to match.
    player.pause();
    showPlaying();
  }

  @Override
  public void onDestroy() {
    // The request is cancelled first so a late answer cannot touch the views or the destroyed
    // player; super runs last.
    SubscriberUtils.unSubscriber(videoSubscriber);
    player.destroy();
    super.onDestroy();
  }
}
