/*
 * Builds the discovery tab from a server recommendation request. onCreateView inflates the layout,
 * binds the views, fills the title bar and sends the request, and the reply reaches
 * getRecommendHandler on its own. A reply with code 0 turns each discovery entry into one page of
 * the advertisement pager, or hides the pager when there are none, while any other code or a parse
 * failure only shows a toast. Row clicks go through onClick, which opens a user search, a teacher
 * list or a web page for the tapped row.
 */
package com.nornerel.music.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nornerel.music.R;
import com.nornerel.music.activities.MainActivity;
import com.nornerel.music.adapter.AdvertiseViewPagerAdapter;
import com.nornerel.music.cache.ConfigCache;
import com.nornerel.music.fragment.user.FamousTeacherListFragment;
import com.nornerel.music.fragment.user.UserSearchFragment;
import com.nornerel.music.network.Request_ykb;
import com.nornerel.music.network.ResponseEntity_New;
import com.nornerel.music.network.ShowHttpApi;
import com.nornerel.music.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Shows one recommendation pager and a set of tappable rows, and lets the hosting activity ask for
 * a tab refresh through IMainTabFragment.
 */
@Deprecated
public class FindFragment extends BaseFragment implements MainActivity.IMainTabFragment {

	/**
	 * Title bar views; initUI sets the title and hides the return and settings controls.
	 */
	@BindView(R.id.tv_title_name)
	TextView tv_title_name;
	@BindView(R.id.iv_title_return)
	ImageView iv_title_return;
	@BindView(R.id.iv_settings)
	ImageView iv_settings;
	@BindView(R.id.tv_settings)
	TextView tv_settings;

	/**
	 * Rows whose clicks the binding forwards to onClick.
	 */
	@BindView(R.id.rl_search_users)
	RelativeLayout rl_search_users;
	@BindView(R.id.rl_live)
	RelativeLayout rl_live;
	@BindView(R.id.rl_activities)
	RelativeLayout rl_activities;
	@BindView(R.id.rl_famous_teacher)
	RelativeLayout rl_famous_teacher;
	@BindView(R.id.rl_examination_syllabus)
	RelativeLayout rl_examination_syllabus;
	@BindView(R.id.rl_music_college)
	RelativeLayout rl_music_college;
	@BindView(R.id.rl_recruit_introduce)
	RelativeLayout rl_recruit_introduce;
	/**
	 * Shown or hidden by the recommendation reply, depending on whether it holds discovery
	 * entries.
	 */
	@BindView(R.id.vp_advertisement)
	ViewPager vp_advertisement;

	private View view;
	/**
	 * Holds the last reply that parsed with code 0, and each later successful reply replaces it.
	 */
	ResponseEntity_New.RecommendData recommendData;
	AdvertiseViewPagerAdapter advertiseViewPagerAdapter;

	ChangeToLiveTab changeTab;

	public interface ChangeToLiveTab {
		void changeToLiveTab(int num);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Each onCreateView inflates a new root, and the bindings below point at this latest one.
		view = inflater.inflate(R.layout.fragment_find, null);

		// Binding has to come before initUI, because initUI writes to the bound fields and they
		// are null until then.
		ButterKnife.bind(this, view);
		initUI();
		return view;
	}

	private void initUI() {
		tv_title_name.setText("发现");
		iv_title_return.setVisibility(View.GONE);
		iv_settings.setVisibility(View.GONE);
		tv_settings.setVisibility(View.GONE);
		// Sends the request each time the view is created, so re-creating the view fetches the
		// data again.
		Request_ykb.getRecommendInfo(getRecommendHandler);
	}

	@OnClick({R.id.rl_search_users, R.id.rl_live, R.id.rl_activities, R.id.rl_famous_teacher, R.id.rl_examination_syllabus, R.id.rl_music_college, R.id.rl_recruit_introduce})
	@Override
	public void onClick(View v) {
		// Chooses the screen to open from the id of the clicked row.
		switch (v.getId()) {
			case R.id.rl_search_users:
				UserSearchFragment.launch(getContext());
				break;
			case R.id.rl_famous_teacher:
				FamousTeacherListFragment.launch(getContext());
				break;
			case R.id.rl_examination_syllabus:
				BridgetWebFragment.launch(getContext(), "考试大纲", "http://www.music-app.example/admin/webpage/ignoreauth/view/ksdgmlpage");
				break;
			case R.id.rl_recruit_introduce:
				BridgetWebFragment.launch(getContext(), "招生简章", "http://www.music-app.example/admin/webpage/ignoreauth/view/zsjzmlpage");
				break;
		}
	}

	/**
	 * Both toast helpers go through getActivity(), which is why the handler checks it before
	 * calling them.
	 */
	protected void toastShort(int pStringID) {
		Toast.makeText(getActivity(), pStringID, Toast.LENGTH_SHORT).show();
	}

	protected void toastShort(String pString) {
		Toast.makeText(getActivity(), pString, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A failed or malformed response only shows a toast. The pager keeps whatever it showed
	 * before. Nothing is done once the fragment has left its activity.
	 */
	private final TextHttpResponseHandler getRecommendHandler = new TextHttpResponseHandler() {
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			// Logs the HTTP status of a failed request.
			Logger.i("Login.Fail:", "statusCode==" + statusCode);
			// An answer that arrives after the fragment has left its activity is dropped.
			if (getActivity() == null) return;
			toastShort(R.string.net_error);
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			if (getActivity() == null) return;
			// Prefixing "" turns a null body into the text "null" instead of passing null to
			// jsonTokener.
			String value = ShowHttpApi.jsonTokener("" + responseString);
			JSONObject jsonObject;
			try {
				jsonObject = JSONObject.parseObject(value);
				// getInteger returns an Integer, so when "code" is missing, unboxing it throws a
				// NullPointerException, which the catch below turns into the db_error toast.
				int code = jsonObject.getInteger("code");
				// "data" is parsed as the payload when code is 0, and otherwise it is shown as the
				// error message.
				String msg = jsonObject.getString("data");
				Logger.e("getRecommendHandler response", "" + msg);
				if (code == 0) {
					recommendData = JSON.parseObject(msg, ResponseEntity_New.RecommendData.class);
					// A null or empty discovery array hides the pager rather than leaving an empty
					// one on screen.
					if (recommendData.discovery != null && recommendData.discovery.length > 0) {
						vp_advertisement.setVisibility(View.VISIBLE);
						List<View> listViews = new ArrayList<View>();
						View view;
						for (int i = 0; i < recommendData.discovery.length; i++) {
							// Inflates one page per entry, so three entries give three pages in
							// the same order.
							view = LayoutInflater.from(getActivity()).inflate(R.layout.pager_view_item_1, null);
							SimpleDraweeView sdv_pager = view.findViewById(R.id.sdv_pager);
							// The image URL is the configured prefix joined directly to the
							// entry's relative image path, so a prefix ending in "/" and the path
							// "a.jpg" give that prefix followed by "a.jpg".
							sdv_pager.setImageURI(Uri.parse(ConfigCache.getInstance().getConfig().getPrefix() + recommendData.discovery[i].image));
							listViews.add(view);
						}
						vp_advertisement.setVisibility(View.VISIBLE);
						// A new adapter replaces any pages from an earlier reply rather than
						// adding to them.
						advertiseViewPagerAdapter = new AdvertiseViewPagerAdapter(listViews);
						vp_advertisement.setAdapter(advertiseViewPagerAdapter);
					} else {
						vp_advertisement.setVisibility(View.GONE);
					}
				} else {
					toastShort(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
				toastShort(R.string.db_error);
			}
		}
	};

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected int getLayoutId() {
		// Returns the same layout that onCreateView inflates.
		return R.layout.fragment_find;
	}

	@Override
	public void onRefreshFragment() {

	}
}
