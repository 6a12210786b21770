/*
 * Opened by launch with a live id for a result. A send tap trims the input, refuses empty text
 * with a toast, disables send and posts the comment through Request_ykb.addLiveComment. On success
 * the handler parses the response data as the new comment's id and returns it with the sent text;
 * on failure it re-enables send and shows the message. Cancel just finishes, leaving the default
 * result.
 */
package com.nornerel.music.widget.cmt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.nornerel.music.R;
import com.nornerel.music.activities.common.BaseActivity;
import com.nornerel.music.base.BaseResponse;
import com.nornerel.music.base.RequestHandler;
import com.nornerel.music.network.Request_ykb;

/**
 * Writes a text comment on a live event and sends it. On success it finishes with RESULT_OK and
 * the comment's id and text (extras cmt.id and cmt.text).
 */
public class LiveTextCommentActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 1011;
    static final String EXTRA_LIVE_ID = "cmt.live_id";

    private EditText input;
    private View sendBtn;
    private int liveId;
    /**
     * The text last sent, kept so the success handler returns what was posted even if the field
     * changed meanwhile.
     */
    private String text;

    public static void launch(Fragment fragment, int liveId) {
        Intent intent = new Intent(fragment.getContext(), LiveTextCommentActivity.class);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    private RequestHandler addCommentHandler = new RequestHandler() {
        @Override
        public void onSuccess(BaseResponse response) {
            Intent data = new Intent();
            // The data is parsed as a decimal number, e.g. "42" becomes the id 42.
            data.putExtra("cmt.id", Integer.parseInt(response.getData()));
            data.putExtra("cmt.text", text);
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onFailure(int statusCode, int errorCode, String msg) {
            sendBtn.setEnabled(true);
            toastShort(msg);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_text_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // 0 when the intent carries no id.
        liveId = getIntent().getIntExtra(EXTRA_LIVE_ID, 0);
        input = findViewById(R.id.yi_cmt_input);
        sendBtn = findViewById(R.id.yi_cmt_send);
        sendBtn.setOnClickListener(this);
        findViewById(R.id.yi_cmt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other click is the send button, the only other view given this listener.
        if (v.getId() == R.id.yi_cmt_cancel) {
            finish();
            return;
        }
        text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toastShort("请输入评论内容");
            return;
        }
        // Stays disabled until the request ends, so repeated taps don't post the same comment
        // twice.
        sendBtn.setEnabled(false);
        Request_ykb.addLiveComment(liveId, text, addCommentHandler);
    }
}
