/*
 * Fills a cell from a HomeRecommend.RecommendTeacher: a sized, rounded background image, a styled
 * name-and-subject line, the introduction, and a tap target that opens VipTeacherHomeFragment.
 * convert reads getBaseInfo() for the image, name and id, and getTeacherInfo() for the level,
 * subject and introduction. Both are dereferenced without checks, so they must be non-null for
 * every item.
 */
package com.nornerel.music.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.SingleClickListener;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.entity.common.HomeRecommend;
import com.nornerel.music.fragment.user.VipTeacherHomeFragment;
import com.nornerel.music.helper.upan.UPanHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecommendTeacherAdapter extends QuickAdapter<HomeRecommend.RecommendTeacher> {
    public RecommendTeacherAdapter(Context context, List<HomeRecommend.RecommendTeacher> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(IViewHolder holder, final HomeRecommend.RecommendTeacher item, int position) {

        SimpleDraweeView imageView = holder.getView(R.id.yi_teacher_image);
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Uses the same width rule as HomeVideoAdapter, but height follows a 1.876 ratio. At 1080
        // px and density 3 the width is 478 px and the height is 478 / 1.876 = 254 px after
        // truncation.
        imgParams.width = (int) ((AppStructure.getInstance().getScreenWidth() - AppStructure.getInstance().getScreenDensity() * 41) / 2);
        imgParams.height = (int) (imgParams.width / 1.876);
        imageView.setLayoutParams(imgParams);
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(AppStructure.getInstance().getScreenDensity() * 6);
        roundingParams.setOverlayColor(Color.WHITE);
        imageView.getHierarchy().setRoundingParams(roundingParams);
        // The image URL is requested at the exact computed pixel size of the view.
        String imageUrl = UPanHelper.getInstance().getExactSizeUrl(item.getBaseInfo().getBackground(), imgParams.width, imgParams.height);
        imageView.setImageURI(Uri.parse(imageUrl));
        TextView infoView = holder.getView(R.id.yi_teacher_info);
        // Level 2 or higher shows the VIP icon at the left of the text. Otherwise all compound
        // drawables are cleared, so an icon set on an earlier bind of the same view does not
        // remain.
        if (item.getTeacherInfo().getLevel() >= 2) {
            infoView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_vip_2), null, null, null);
        } else {
            infoView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The text is built as name, slash, subject. The color span covers index 0 up to the name
        // length, and the size span covers the rest. For name "Ann" and subject "Piano", "Ann /
        // Piano" is colored on 0–3 and shrunk on 3–11.
        Spannable info = new SpannableString(String.format("%s / %s", item.getBaseInfo().getName(), item.getTeacherInfo().getSubject()));
        info.setSpan(new ForegroundColorSpan(Color.rgb(69, 152, 255)), 0, item.getBaseInfo().getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan is given a pixel value here, so 12 sp is converted with the current
        // display metrics.
        info.setSpan(new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())), item.getBaseInfo().getName().length(), info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        infoView.setText(info);
        holder.setText(R.id.yi_teacher_desc, item.getTeacherInfo().getIntroduction());
        // Logs an analytics event, then opens the teacher home using the base info id captured
        // from item.
        holder.getConvertView().setOnClickListener(new SingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(RecommendTeacherAdapter.this.getContext(), "home_recommend_teacher");
                VipTeacherHomeFragment.launch(RecommendTeacherAdapter.this.getContext(), item.getBaseInfo().getId());
            }
        }));
    }
}
