/*
 * Binds CourseInfo items to a two-column grid cell: a thumbnail sized to the column, the teacher,
 * title and participant count, and a click that opens the course home page for that course id. The
 * column width is computed once in the constructor and reused for every row that is bound.
 */
package com.nornerel.music.fragment.live.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.AppStructure;
import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.data.entity.live.CourseInfo;
import com.nornerel.music.fragment.live.CourseHomeFragment;
import com.nornerel.music.helper.upan.UPanHelper;

import java.util.List;

public class HotCourseAdapter extends QuickAdapter<CourseInfo> {

    private int itemWidth;

    public HotCourseAdapter(Context context, List<CourseInfo> list, int layoutId) {
        super(context, list, layoutId);

        // Half of the screen width after 41dp of margins and gaps. With a 1080px screen at density
        // 3 this is (1080 − 123) / 2 = 478.5, truncated to 478px.
        itemWidth = (int) ((AppStructure.getInstance().getScreenWidth()
                - 41 * AppStructure.getInstance().getScreenDensity()) / 2);
    }

    @Override
    public void convert(IViewHolder helper, final CourseInfo item, int position) {

        SimpleDraweeView draweeView = helper.getView(R.id.yi_course_image);
        // Requests an image sized exactly to the cell. The configured prefix is joined to the
        // thumbnail path, and the height follows the view's aspect ratio; for example, 478 × 0.75
        // gives 358px.
        draweeView.setImageURI(UPanHelper.getInstance()
                .getExactSizeUrl(
                        ConfigCache.getInstance().getConfig().getPrefix() + item.getThumbnail(),
                        itemWidth,
                        (int) (itemWidth * draweeView.getAspectRatio())));

        helper.setText(R.id.yi_course_teacher, item.getTeacher())
                .setText(R.id.yi_course_title, item.getTitle())
                .setText(R.id.yi_course_view, String.format("%d人参与", item.getStudyCount()));

        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseHomeFragment.launch(getContext(), item.getId());
            }
        });
    }
}
