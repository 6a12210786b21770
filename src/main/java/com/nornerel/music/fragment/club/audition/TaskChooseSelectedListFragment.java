package com.nornerel.music.fragment.club.audition;

import android.widget.ListView;

import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.data.entity.club.ClubSong;

/**
 * The selected-songs panel of ChooseSongFragment, over its live selection; a tap deselects a song.
 */
public class TaskChooseSelectedListFragment extends AbsFragment {
    private QuickAdapter<ClubSong> adapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_club_song_list;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ChooseSongFragment chooser = (ChooseSongFragment) getParentFragment();
        adapter = ClubTaskSongListFragment.bindSongList((ListView) findViewById(R.id.yi_list), chooser, chooser.getSelectSongList());
    }

    /** The selection changed: redraws the rows. */
    public void dataChanged() {
        adapter.notifyDataSetChanged();
    }
}
