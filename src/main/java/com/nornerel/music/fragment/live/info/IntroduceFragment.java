/*
 * Shows the live event's introduction text in one TextView. onDataChanged stores the text and
 * writes it only if the view is bound. Any exception, such as one from a null bean or detail, is
 * swallowed, and the previous text stays.
 */
package com.nornerel.music.fragment.live.info;

import android.widget.TextView;

import butterknife.BindView;

import com.nornerel.music.R;
import com.nornerel.music.beans.LiveDetailBean;

public class IntroduceFragment extends BaseInfoFragment {

    @BindView(R.id.yi_live_detail_introduce)
    TextView introduceView;

    private String liveIntroduce;

    public static IntroduceFragment getInstance() {
        return new IntroduceFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_live_detail_introduce;
    }

    private void resetUI() {
        if (introduceView != null) {
            introduceView.setText(liveIntroduce);
        }
    }

    @Override
    public void onDataChanged(LiveDetailBean data) {
        try {
            liveIntroduce = data.getDetail().getIntroduction();
            resetUI();
        } catch (Exception e) {
        }
    }
}
