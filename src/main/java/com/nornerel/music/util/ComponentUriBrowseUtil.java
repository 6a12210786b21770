/*
 * Routes a link text to a page: http and https links open a web page, and the other schemes need a
 * numeric host, which becomes the id of a live, video or teacher page. Null, unparsable or unknown
 * links do nothing.
 */
package com.nornerel.music.util;

import android.content.Context;
import android.net.Uri;

import com.nornerel.music.fragment.BridgetWebFragment;
import com.nornerel.music.fragment.live.LiveNewDetailFragment;
import com.nornerel.music.fragment.user.VipTeacherHomeFragment;
import com.nornerel.music.fragment.video.VideoDetailFragment;

/**
 * Opens the app's links: live://id, video://id and teacher://id open those pages, http(s) a web
 * page; anything else is ignored.
 */
public class ComponentUriBrowseUtil {

  public static void openUrl(Context context, String url) {
    if (url == null) {
      return;
    }
    Uri uri = Uri.parse(url);
    // A missing scheme becomes "", so equals and switch never see null; the comparison is
    // case-sensitive.
    String scheme = uri.getScheme() == null ? "" : uri.getScheme();
    if (scheme.equals("http") || scheme.equals("https")) {
      BridgetWebFragment.launch(context, "", url);
      return;
    }
    int id;
    try {
      id = Integer.parseInt(uri.getHost());
    } catch (NumberFormatException e) {
      return;
    }
    // A valid id with any other scheme matches no case and is ignored.
    switch (scheme) {
      case "live":
        LiveNewDetailFragment.launch(context, id);
        break;
      case "video":
        VideoDetailFragment.launch(context, id);
        break;
      case "teacher":
        VipTeacherHomeFragment.launch(context, id);
        break;
    }
  }
}
