/*
 * Binds each found user to a row of avatar, name with subject, and introduction, using the teacher
 * details to choose both the text and whether the row opens anything. The avatar path is turned
 * into a full address by UPanHelper.getOriginUrl.
 */
package com.nornerel.music.fragment.user.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.user.VipTeacherHomeFragment;
import com.nornerel.music.helper.upan.UPanHelper;

import java.util.List;

/**
 * Rows of found users and teachers: avatar, name, subject and introduction; a row opens the
 * teacher home when the user is a teacher.
 */
public class UserRowAdapter extends QuickAdapter<HomeRecommend.RecommendTeacher> {
  public UserRowAdapter(Context context, List<HomeRecommend.RecommendTeacher> data) {
    super(context, data, R.layout.layout_user_item);
  }

  @Override
  public void convert(IViewHolder holder, final HomeRecommend.RecommendTeacher item, int position) {
    SimpleDraweeView avatar = holder.getView(R.id.yi_user_avatar);
    avatar.setImageURI(Uri.parse(UPanHelper.getInstance().getOriginUrl(item.getBaseInfo().getAvatar())));
    HomeRecommend.TeacherInfo teacher = item.getTeacherInfo();
    // Without teacher details the row shows only the name and an empty description; with them it
    // shows "name / subject" and the teacher's introduction.
    holder.setText(R.id.yi_user_name, teacher == null ? item.getBaseInfo().getName()
        : item.getBaseInfo().getName() + " / " + teacher.getSubject())
        .setText(R.id.yi_user_desc, teacher == null ? "" : teacher.getIntroduction());
    holder.getConvertView().setOnClickListener(new SingleClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The teacher details are checked again when the row is tapped, so a plain user's row does
        // nothing, and a teacher's row opens that teacher's home by the user id.
        if (item.getTeacherInfo() != null) VipTeacherHomeFragment.launch(getContext(), item.getBaseInfo().getId());
      }
    }));
  }
}
