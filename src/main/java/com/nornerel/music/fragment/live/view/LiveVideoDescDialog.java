/*
 * A non-cancelable info window that shows a single text in its description view and closes only
 * through its close button.
 */
package com.nornerel.music.fragment.live.view;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornerel.music.R;

public class LiveVideoDescDialog extends BaseInfoWindow<String> {

    @BindView(R.id.yi_desc)
    TextView desc;

    @Override
    public int getContentView() {
        return R.layout.dialog_live_video_desc;
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void bindData(String text) {
        // Sets the text only when the desc view is bound; otherwise only the parent's handling
        // runs.
        super.bindData(text);
        if (desc != null) {
            desc.setText(text);
        }
    }

    @OnClick(R.id.yi_close)
    public void onViewClicked() {
        // Dismissing while allowing state loss avoids the exception a normal dismiss throws after
        // the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
