/*
 * Lets the user pick one text from a list and hands it back to the caller. launch packs the title,
 * the caller's view id, the items and the current choice into a Bundle and jumps for a result
 * under REQUEST_CODE. parserParams unpacks them, initWidgets fills a single-choice ListView with
 * the current choice checked, and one tap returns the picked text with the same view id and closes
 * the page.
 */
package com.nornerel.music.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nornerel.music.R;
import com.nornerel.music.base.FragmentParameter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.util.UIHelper;

import java.util.ArrayList;

/**
 * A list to pick one of the given texts. The caller gets REQUEST_CODE back with the view id it
 * passed (ARGS_VIEW_ID) and the picked text (ARGS_RESULT).
 */
public class CommonChooseListFragment extends AbsFragment {
    public static final int REQUEST_CODE = 1421;
    /**
     * Returned unchanged with the result, so a caller that opens this list for several fields can
     * tell which field the answer belongs to.
     */
    public static final String ARGS_VIEW_ID = "args.viewId";
    public static final String ARGS_RESULT = "args.result";

    private String title;
    private int viewId;
    private ArrayList<String> items;
    private String selected;

    public static void launch(Activity activity, String title, int viewId, ArrayList<String> items, String selected) {
        Bundle args = new Bundle();
        // These literal keys must match the ones parserParams reads; only the view id key is
        // shared as a constant, since it also names the result extra.
        args.putString("args.title", title);
        args.putInt(ARGS_VIEW_ID, viewId);
        args.putStringArrayList("args.items", items);
        args.putString("args.selected", selected);
        FragmentParameter parameter = new FragmentParameter(CommonChooseListFragment.class);
        parameter.setParams(args);
        // The caller's result handler should check for this code before reading ARGS_VIEW_ID and
        // ARGS_RESULT.
        parameter.setRequestCode(REQUEST_CODE);
        parameter.setActionBarVisible(true);
        UIHelper.jumpFragmentForResult(activity, parameter);
    }

    @Override
    protected void parserParams(Bundle args) {
        title = args.getString("args.title");
        viewId = args.getInt(ARGS_VIEW_ID);
        items = args.getStringArrayList("args.items");
        selected = args.getString("args.selected");
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_common_choose_list;
    }

    @Override
    protected void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeAsUpEnabled(true);
        setTitle(title);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ListView listView = findViewById(R.id.yi_choose_list);
        // The platform single-choice row layout draws a check mark, which only shows with the
        // single choice mode set next.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // indexOf finds the first equal text, so with duplicate items the first one is checked; a
        // selected text that is not in items, or null, gives -1.
        listView.setItemChecked(items.indexOf(selected), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: launched with items A, B and C, a tap on row 1 returns ARGS_RESULT B
                // together with the view id first given.
                Intent data = new Intent();
                data.putExtra(ARGS_VIEW_ID, viewId);
                data.putExtra(ARGS_RESULT, items.get(position));
                setResult(Activity.RESULT_OK, data);
                // Closing right after setResult makes one tap both pick and return, with no
                // confirm step.
                finish();
            }
        });
    }
}
