/*
 * Robolectric tests for four screens that answer their opener through activity results: the examer
 * form, the shared choose-list page, and the phone and self-introduction editors. Each test builds
 * the opener or page, acts through Screens.click (a click followed by running the main looper),
 * then checks the result code, the result extras or the latest toast. Only the examer test starts
 * a stub server, because it also checks the user record stored there and the cached role.
 */
package com.nornerel.music.user;

import static com.nornerel.music.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.activities.student.ModifyPhoneNumActivity;
import com.nornerel.music.activities.student.ModifySelfIntroduceActivity;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.fragment.CommonChooseListFragment;
import com.nornerel.music.fragment.user.UpdateExamerFragment;
import com.nornerel.music.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The examer page, the common chooser and the two editors. */
@RunWith(RobolectricTestRunner.class)
public class ChooserEditorTest {

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The year is required; the saved examer finishes with RESULT_OK. */
    @Test
    public void examerNeedsYearAndSaves() throws Exception {
        // Stopped in finally, so the server goes down even when an assert fails.
        StubServer server = TestServer.start();
        try {
            Screens.signIn(server, "13800000002");
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            UpdateExamerFragment.launch(from);
            // launch starts the page for a result; the shadow hands back both the intent and the
            // request code used.
            ShadowActivity.IntentForResult launched = shadowOf(from).getNextStartedActivityForResult();
            assertEquals(UpdateExamerFragment.REQUEST_CODE, launched.requestCode);
            ReuseActivity page = Screens.open(launched.intent);

            // Saving with no year chosen stops at a toast.
            click(page.findViewById(R.id.yi_apply_btn));
            assertEquals("请选择高考年份", ShadowToast.getTextOfLatestToast());

            // One chooser request is answered twice. Each answer names its target row through
            // args.viewId, so the page fills the province first and then the year.
            click(page.findViewById(R.id.yi_exam_province_container));
            ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
            shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("args.viewId", R.id.yi_exam_province).putExtra("args.result", "天津市"));
            shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("args.viewId", R.id.yi_exam_year).putExtra("args.result", "2028"));
            assertEquals("2028", text(page, R.id.yi_exam_year));

            click(page.findViewById(R.id.yi_apply_btn));
            // Saving goes through the server, so the test waits for the page to finish.
            TestServer.await(page::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            // User 2 is the account signed in as 13800000002.
            JSONObject user = server.find("users", 2);
            assertEquals(3, user.getIntValue("roleId"));
            // extInfo is stored as a JSON string and is parsed again here; the province answered
            // as 天津市 is stored as 12.
            assertEquals(12, JSONObject.parseObject(user.getString("extInfo")).getIntValue("examProvince"));
            // Besides the server record, the local cache must carry the new role.
            assertEquals(3L, (long) UserInfoCache.getInstance().getUserBase().getRoleId());
        } finally {
            server.stop();
        }
    }

    @Test
    public void chooserAnswersViewIdAndItem() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the title, the view id to echo back, the items and the preselected
        // item. "女" is index 1, which is why position 1 is checked.
        CommonChooseListFragment.launch(from, "选择性别", R.id.tv_my_sex_hint, new ArrayList<>(Arrays.asList("男", "女")), "女");
        ShadowActivity.IntentForResult launched = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(1421, launched.requestCode);
        ReuseActivity page = Screens.open(launched.intent);
        ListView list = page.findViewById(R.id.yi_choose_list);
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals("选择性别", text(page, R.id.frame_title_text));

        // Clicking item 0 finishes the page with that item's text "男" and the view id it was
        // given.
        shadowOf(list).performItemClick(0);
        assertTrue(page.isFinishing());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals(R.id.tv_my_sex_hint, result.getIntExtra("args.viewId", 0));
        assertEquals("男", result.getStringExtra("args.result"));
    }

    @Test
    public void phoneEditorAnswers101() {
        ModifyPhoneNumActivity page = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_input);
        input.setText("13911112222");
        // Enter only hides the keyboard
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        click(page.findViewById(R.id.tv_settings));
        // The phone editor answers with result code 101 and the number in the extra "phone".
        assertEquals(101, shadowOf(page).getResultCode());
        assertEquals("13911112222", shadowOf(page).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void introduceEditorCountsAndChecks() {
        Intent intent = new Intent().putExtra("default", "喜欢唱歌");
        ModifySelfIntroduceActivity page = Robolectric.buildActivity(ModifySelfIntroduceActivity.class, intent).setup().get();
        // The default "喜欢唱歌" is 4 characters, so 200 - 4 = 196 remain.
        assertEquals("剩余196个字", text(page, R.id.yi_text_count_tips));
        EditText input = page.findViewById(R.id.et_input);
        // Blank text counts as empty and is refused with a toast.
        input.setText("  ");
        click(page.findViewById(R.id.tv_settings));
        assertEquals("请输入自我介绍", ShadowToast.getTextOfLatestToast());
        // Builds 201 copies of one character, so the counter reads 200 - 201 = -1 and saving is
        // refused.
        input.setText(new String(new char[201]).replace('\0', '音'));
        assertEquals("剩余-1个字", text(page, R.id.yi_text_count_tips));
        click(page.findViewById(R.id.tv_settings));
        assertEquals("自我介绍不能超过200个字", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are trimmed from the answer, which comes back with result code
        // 401.
        input.setText(" 喜欢唱歌和钢琴 ");
        click(page.findViewById(R.id.tv_settings));
        assertEquals(401, shadowOf(page).getResultCode());
        assertEquals("喜欢唱歌和钢琴", shadowOf(page).getResultIntent().getStringExtra("self"));
    }
}
