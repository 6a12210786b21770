/*
 * Feeds a list widget one image view per entry of a string array, but shows no more entries than
 * the post image count in ConfigCache's config. Each row's image URI is the config prefix followed
 * by the entry. Rows reuse inflated views through a holder stored in the view tag.
 */
package com.nornerel.music.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nornerel.music.R;
import com.nornerel.music.cache.ConfigCache;

public class ImgAdapter extends BaseAdapter {
    String[] imgs;
    Context context;

    public ImgAdapter(String[] imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Caps the row count at the configured limit: with 9 paths and a limit of 3 it returns 3,
        // with 2 paths it returns 2. The limit is a boxed Integer, so the config must supply one.
        return imgs.length > ConfigCache.getInstance().getConfig().getPostImageCount() ? ConfigCache.getInstance().getConfig().getPostImageCount().intValue() : imgs.length;
    }

    @Override
    public Object getItem(int position) {
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SDVHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder saved in the tag; a recycled row reuses the holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.img_item, null);
            holder = new SDVHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SDVHolder) convertView.getTag();
        }
        // Entries hold only the part after the config prefix; a prefix P and entry "a.jpg" give
        // the URI "Pa.jpg".
        holder.sdv_img.setImageURI(Uri.parse(ConfigCache.getInstance().getConfig().getPrefix() + imgs[position]));
        return convertView;
    }

    class SDVHolder{
        @BindView(R.id.sdv_img)
        SimpleDraweeView sdv_img;

        public SDVHolder(View v) {
            // Binding runs through ImgAdapter$SDVHolder_ViewBinding, which sets sdv_img or throws
            // if the row lacks it.
            ButterKnife.bind(this, v);
        }

    }
}
