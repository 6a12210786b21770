/*
 * Robolectric tests for the profile forms: completing a new profile, updating one, the user-info
 * fragment's role switch, and registering. A stub server is restarted for each test. A typical
 * test signs in through Screens.signIn, opens the page, and fills rows by answering the chooser
 * the page launched (choose) or typing into an edit dialog (Screens.editDialog). It then presses
 * save, waits for the page to finish, and checks the user record on the server and in
 * UserInfoCache. roleRows checks UserRole's field table directly, with no screen.
 */
package com.nornerel.music.user;

import static com.nornerel.music.user.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nornerel.music.R;
import com.nornerel.music.TestServer;
import com.nornerel.music.activities.common.ReuseActivity;
import com.nornerel.music.activities.student.ModifySelfIntroduceActivity;
import com.nornerel.music.activities.student.PersonalInfoCompleteActivity;
import com.nornerel.music.activities.student.PersonalInfoUpdateActivity;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.ReuseActivityHelper;
import com.nornerel.music.beans.UserRole;
import com.nornerel.music.cache.UserInfoCache;
import com.nornerel.music.fragment.CommonChooseListFragment;
import com.nornerel.music.fragment.user.RegisterFragment;
import com.nornerel.music.fragment.user.UpdateExamerFragment;
import com.nornerel.music.fragment.user.UpdateUserInfoFragment;
import com.nornerel.music.stub.server.StubServer;
import com.nornerel.music.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The profile forms, their rows, and saving through User.update. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Started before and stopped after every test, so records written by one test never reach
     * another.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both give false.
     */
    private static boolean shown(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What a chooser opened by the page answers with. */
    private static void choose(Activity page, String answer) {
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        // Started from a support fragment, the request code carries the fragment's index above the
        // low 16 bits, so only the low 16 bits are compared. From the activity itself the mask
        // changes nothing.
        assertEquals(CommonChooseListFragment.REQUEST_CODE, request.requestCode & 0xffff);
        // Echoes the args.viewId the page packed into its EXTRA_ARGS bundle, as the real chooser
        // does, so the page routes the answer to the row that asked.
        Intent data = new Intent().putExtra("args.viewId", request.intent.getBundleExtra(ReuseActivityHelper.EXTRA_ARGS).getInt("args.viewId"))
                .putExtra("args.result", answer);
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, data);
        // The result is handled through the main looper, so it is run before the test reads the
        // rows.
        Screens.idle();
    }

    /**
     * jumpFragment starts a ReuseActivity hosting the given fragment with the action bar shown;
     * the test takes that intent and opens it.
     */
    private ReuseActivity openFragment(Class<? extends android.support.v4.app.Fragment> type) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentParameter parameter = new FragmentParameter(type);
        parameter.setActionBarVisible(true);
        UIHelper.jumpFragment(from, parameter);
        return Screens.open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void completeProfileAsExamer() throws Exception {
        Screens.signIn(server, "13712345678");
        PersonalInfoCompleteActivity page = Robolectric.buildActivity(PersonalInfoCompleteActivity.class).setup().get();
        assertEquals("13712345678", text(page, R.id.tv_phone_hint));
        // A new user starts as 学生, so the exam rows stay hidden.
        assertEquals("学生", text(page, R.id.tv_my_role_hint));
        assertFalse(shown(page, R.id.rl_exam_year) || shown(page, R.id.v_exam_year_line));

        click(page.findViewById(R.id.rl_my_role));
        // Choosing 考生 shows the exam year and area rows and hides the major row.
        choose(page, "考生");
        assertTrue(shown(page, R.id.rl_exam_year) && shown(page, R.id.v_exam_area_line));
        assertFalse(shown(page, R.id.rl_major) || shown(page, R.id.v_major_line));
        click(page.findViewById(R.id.rl_exam_year));
        choose(page, "2027");
        click(page.findViewById(R.id.rl_exam_area));
        choose(page, "河北省");
        click(page.findViewById(R.id.rl_my_name));
        // On this page the name dialog lives in the activity's own fragment manager, under the tag
        // "name".
        Screens.editDialog(page.getSupportFragmentManager(), "name", "赵一鸣");
        assertEquals("赵一鸣", text(page, R.id.tv_my_name_hint));

        click(page.findViewById(R.id.btn_start));
        TestServer.await(page::isFinishing);
        // getId is boxed, so it is unboxed to long and then narrowed to the int that find takes.
        JSONObject user = server.find("users", (int) (long) UserInfoCache.getInstance().getUserBase().getId());
        assertEquals("赵一鸣", user.getString("name"));
        assertEquals(3, user.getIntValue("roleId"));
        JSONObject exam = JSONObject.parseObject(user.getString("extInfo"));
        assertEquals(2027, exam.getIntValue("examYear"));
        // The province answered as 河北省 is stored as 13.
        assertEquals(13, exam.getIntValue("examProvince"));
        assertEquals(3L, (long) UserInfoCache.getInstance().getUserBase().getRoleId());
    }

    @Test
    public void updateProfileStartsFromCache() throws Exception {
        Screens.signIn(server, "13800000002");
        PersonalInfoUpdateActivity page = Robolectric.buildActivity(PersonalInfoUpdateActivity.class).setup().get();
        // The update page fills its rows from the cached user 2 without asking the server.
        assertEquals("李雨桐", text(page, R.id.tv_my_name_hint));
        assertEquals("女", text(page, R.id.tv_my_sex_hint));
        assertEquals("上海市", text(page, R.id.tv_area_hint));
        assertEquals("钢琴", text(page, R.id.tv_major_hint));
        assertFalse(shown(page, R.id.rl_exam_year) || shown(page, R.id.rl_company));

        click(page.findViewById(R.id.rl_self_introduce));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ModifySelfIntroduceActivity.class.getName(), request.intent.getComponent().getClassName());
        // 401 and the extra "self" are what ModifySelfIntroduceActivity answers with.
        shadowOf(page).receiveResult(request.intent, 401, new Intent().putExtra("self", "学钢琴十年"));
        assertEquals("学钢琴十年", text(page, R.id.tv_self_introduce_hint));

        click(page.findViewById(R.id.btn_start));
        TestServer.await(page::isFinishing);
        assertEquals("学钢琴十年", server.find("users", 2).getString("introduce"));
        assertEquals("学钢琴十年", UserInfoCache.getInstance().getUserBase().getIntroduce());
    }

    @Test
    public void updateUserInfoSwitchesRole() throws Exception {
        Screens.signIn(server, "13800000002");
        ReuseActivity page = openFragment(UpdateUserInfoFragment.class);
        assertEquals("切换为考生", text(page, R.id.yi_role_switch_text));
        click(page.findViewById(R.id.yi_role_switch_btn));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UpdateExamerFragment.REQUEST_CODE, request.requestCode);
        // The fragment to host travels by class name in EXTRA_FRAGMENT, so ReuseActivity opens
        // UpdateExamerFragment.
        assertEquals(UpdateExamerFragment.class.getName(), request.intent.getStringExtra(ReuseActivityHelper.EXTRA_FRAGMENT));

        // what UpdateExamerFragment saves before it answers RESULT_OK
        com.nornerel.music.helper.dao.UserBase user = UserInfoCache.getInstance().getUserBase();
        // The test writes the examer data into the cache itself and answers RESULT_OK with no
        // data, so the page must read the new role and province back from the cache. Province 11
        // then shows as 北京市.
        user.setRoleId(3L);
        user.setExtInfo("{\"examYear\":2026,\"examProvince\":11}");
        UserInfoCache.getInstance().saveUserInfo(user);
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, null);
        Screens.idle();
        assertEquals("考生", text(page, R.id.yi_role));
        assertEquals("北京市", text(page, R.id.yi_exam_province));
        assertEquals("切换为学生", text(page, R.id.yi_role_switch_text));

        // Switching back to student happens on the page alone and hides the exam year row; saving
        // then stores roleId 1.
        click(page.findViewById(R.id.yi_role_switch_btn));
        assertFalse(shown(page, R.id.yi_exam_year_container));
        click(page.findViewById(R.id.yi_apply_btn));
        TestServer.await(page::isFinishing);
        assertEquals(1, server.find("users", 2).getIntValue("roleId"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void registerChoosesRoleAndSaves() throws Exception {
        Screens.signIn(server, "13712345678");
        ReuseActivity page = openFragment(RegisterFragment.class);
        click(page.findViewById(R.id.yi_role_container));
        // Choosing 老师 shows the employer and subject rows; saving then stores roleId 2.
        choose(page, "老师");
        assertTrue(shown(page, R.id.yi_employer_container) && shown(page, R.id.yi_teacher_subject_container));
        click(page.findViewById(R.id.yi_employer_container));
        // Here the dialog belongs to the hosted fragment's child fragment manager, not the
        // activity's manager.
        Screens.editDialog(page.getSupportFragmentManager().findFragmentById(R.id.frame_reuse_container).getChildFragmentManager(),
                "company", "星海音乐学院");
        click(page.findViewById(R.id.yi_apply_btn));
        TestServer.await(page::isFinishing);
        JSONObject user = server.find("users", (int) (long) UserInfoCache.getInstance().getUserBase().getId());
        assertEquals(2, user.getIntValue("roleId"));
        assertEquals("星海音乐学院", user.getString("company"));
    }

    /** Exam rows for examers only, major for students and teachers, company for teachers. */
    @Test
    public void roleRows() {
        // Each expected row has one letter per field, in this order. Ordinal 0 fills only major
        // and name; ordinal 1 adds company; ordinal 2 fills both exam fields and name.
        String[] fields = {"examYear", "examProvince", "major", "company", "name"};
        // Indexed by ordinal with exactly three rows, so a fourth UserRole value would end the
        // test with an index error.
        String[] expected = {"FFTFT", "FFTTT", "TTFFT"};
        for (UserRole role : UserRole.values()) {
            StringBuilder got = new StringBuilder();
            for (String field : fields) got.append(role.fills(field) ? 'T' : 'F');
            assertEquals(role.name(), expected[role.ordinal()], got.toString());
            // UserRole.of must map both a role's value and its title back to the same role.
            assertEquals(role, UserRole.of(role.getValue()));
            assertEquals(role, UserRole.of(role.getTitle()));
        }
    }
}
