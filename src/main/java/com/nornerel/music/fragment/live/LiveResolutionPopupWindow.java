/*
 * Shows a small list of video resolutions in a popup placed just above an anchor view, leaving out
 * the one currently in use. The constructor copies the list and picks the current resolution, and
 * the adapter reads resolutionsBeanList directly. A tapped row goes to the listener and is held as
 * a pending choice. Only a later setSelectedResolution() call swaps it with the current one, puts
 * the old current back in the list, re-sorts and refreshes the rows.
 */
package com.nornerel.music.fragment.live;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornerel.music.R;
import com.nornerel.music.beans.LiveDetail;
import com.nornerel.music.beans.ResolutionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class LiveResolutionPopupWindow extends PopupWindow {
    private Context mContext;

    private List<LiveDetail.ResolutionsBean> resolutionsBeanList = new ArrayList<>();
    /**
     * currentResolution stays null when the list has one entry or none; tmpSelectedResolution
     * holds a tapped row until setSelectedResolution() applies it.
     */
    private LiveDetail.ResolutionsBean currentResolution, tmpSelectedResolution;

    private ListView mListView;
    private ResolutionListAdapter adapter;
    private OnResolutionClickListener clickListener;

    private View anchor;

    /**
     * In pixels; used both for the ListView divider and in the popup height sum.
     */
    private int dividerHeight = 1;
    private int itemHeight;

    public LiveResolutionPopupWindow(Context context, List<LiveDetail.ResolutionsBean> list, String selectedResolution, View anchor) {
        super(context);
        this.mContext = context;

        parseParams(list, selectedResolution, anchor);

        initContainer();

        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.small_circle_round_rect_bg));
        setOutsideTouchable(true);
    }

    private void parseParams(List<LiveDetail.ResolutionsBean> list, String selectedResolution, View anchor) {
        this.anchor = anchor;

        // A missing selection falls back to the "sd" key.
        if (selectedResolution == null) selectedResolution = "sd";

        if (list != null) {
            resolutionsBeanList.clear();
            resolutionsBeanList.addAll(list);
        }

        // With one option or none there is nothing to switch to, so no current resolution is set
        // and the list is shown as given.
        if (resolutionsBeanList == null || resolutionsBeanList.size() <= 1) return;

        // 默认的当前清晰度赋值
        currentResolution = new LiveDetail.ResolutionsBean(ResolutionUtils.Resolution.getResolution(selectedResolution));
        // This runs before initContainer(), so the adapter is still null and
        // notifyDataSetChanged() returns early. For example, list sd, hd, fhd with "hd" selected
        // leaves sd and fhd, sorted by Resolution order.
        setSelectedResolution();
    }

    private void initContainer() {
        mListView = new ListView(mContext);

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mListView.setLayoutParams(layoutParam);
        mListView.setDividerHeight(dividerHeight);
        mListView.setDivider(mContext.getResources().getDrawable(R.drawable.white_drawable));
        mListView.setAlpha(0.7f);

        setContentView(mListView);

        adapter = new ResolutionListAdapter();
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveDetail.ResolutionsBean item = adapter.getItem(position);
                if (item == null) return;

                onResolutionClick(item);
            }
        });

        // The width is read from the anchor now, so an anchor that has not been laid out yet gives
        // width 0.
        setWidth(anchor.getWidth());

        // 32dp converted to pixels; at density 2.0 each row is 64 pixels tall.
        itemHeight = (int) (32 * mContext.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnResolutionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void notifyDataSetChanged() {
        if (adapter == null) return;

        adapter.notifyDataSetChanged();
    }

    public void show() {
        if (anchor == null) return;

        if (resolutionsBeanList == null || resolutionsBeanList.isEmpty()) return;

        // Fits every row plus the dividers between them: two rows at density 2.0 give 64*2 + 1*1 =
        // 129 pixels.
        setHeight(itemHeight * adapter.getCount() + dividerHeight * (resolutionsBeanList.size() - 1));

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // Centers the popup horizontally on the anchor and puts its bottom 8dp above the anchor's
        // top. With anchor top 1000, height 129 and density 2.0, y = 1000 - 129 - 16 = 855.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - getWidth() / 2, (int) (location[1] - getHeight() - (8 * mContext.getResources().getDisplayMetrics().density)));
    }

    private void onResolutionClick(LiveDetail.ResolutionsBean item) {
        // Without a listener, a tap does nothing, not even dismissing the popup.
        if (clickListener == null) return;
        if (item == null) return;

        clickListener.OnClick(item);
        dismiss();
        // Stored as pending only; the list and currentResolution change when the owner calls
        // setSelectedResolution().
        tmpSelectedResolution = item;
    }

    class ResolutionListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return resolutionsBeanList != null ? resolutionsBeanList.size() : 0;
        }

        @Override
        public LiveDetail.ResolutionsBean getItem(int position) {
            return resolutionsBeanList != null && position < resolutionsBeanList.size() ? resolutionsBeanList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView = new TextView(mContext);
            // A new TextView is made for each row, sized to the anchor's width and to itemHeight.
            itemView.setLayoutParams(new AbsListView.LayoutParams(anchor.getWidth(), itemHeight));
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemView.setTextColor(Color.WHITE);

            LiveDetail.ResolutionsBean item = getItem(position);
            if (item != null) {
                itemView.setText(item.getResolution().getName());
            }

            return itemView;
        }
    }

    /**
     * Removes every entry whose value equals bean's value, ignoring case, and skips entries or
     * values that are null.
     */
    private void removeItem(LiveDetail.ResolutionsBean bean) {
        if (bean == null) return;

        ListIterator<LiveDetail.ResolutionsBean> iterator = resolutionsBeanList.listIterator();
        while (iterator.hasNext()) {
            LiveDetail.ResolutionsBean next = iterator.next();
            if (next == null) continue;
            if (next.getValue() == null) continue;
            if (next.getValue().equalsIgnoreCase(bean.getValue())) {
                iterator.remove();
            }
        }
    }

    private void sortItem() {
        if (resolutionsBeanList == null || resolutionsBeanList.size() < 2) return;

        Collections.sort(resolutionsBeanList, new Comparator<LiveDetail.ResolutionsBean>() {
            @Override
            public int compare(LiveDetail.ResolutionsBean o1, LiveDetail.ResolutionsBean o2) {
                return o1.getResolution().compareTo(o2.getResolution());
            }
        });
    }

    public LiveDetail.ResolutionsBean getSelectedResolution() {
        return currentResolution;
    }

    /**
     * Example: current is hd, the list is sd and fhd, and sd is pending. sd is removed and hd
     * added back, giving fhd, hd before sorting, and sd becomes current. With nothing pending, it
     * only removes current again and re-sorts.
     */
    public void setSelectedResolution() {

        if (currentResolution != null) removeItem(currentResolution);
        if (tmpSelectedResolution != null) {
            removeItem(tmpSelectedResolution);
            if (currentResolution != null) resolutionsBeanList.add(currentResolution);
            currentResolution = tmpSelectedResolution;
            tmpSelectedResolution = null;
        }

        sortItem();

        notifyDataSetChanged();
    }

    public interface OnResolutionClickListener {
        void OnClick(LiveDetail.ResolutionsBean bean);
    }
}
