/*
 * Lists a club's songs inside ChooseSongFragment and lets a tap toggle a song's selection.
 * requestData fetches the list, which is copied into songList, the list the adapter holds
 * directly. bindSongList is shared with the selected-songs panel. It draws each row's check mark
 * from the parent's getSelectSongList. On a tap it posts a ClubSongSelectChangedEvent with the
 * opposite of the current state, leaving the change itself to whoever handles that event.
 */
package com.nornerel.music.fragment.club.audition;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.nornerel.music.R;
import com.nornerel.music.base.adapter.QuickAdapter;
import com.nornerel.music.base.fragment.AbsFragment;
import com.nornerel.music.base.inter.IViewHolder;
import com.nornerel.music.data.RequestResult;
import com.nornerel.music.data.base.RequestSubscriber;
import com.nornerel.music.data.entity.club.ClubSong;
import com.nornerel.music.data.exception.ApiException;
import com.nornerel.music.domain.Club;
import com.nornerel.music.event.ClubSongSelectChangedEvent;
import com.nornerel.music.helper.rxjava.SubscriberUtils;
import com.nornerel.music.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The club's songs inside ChooseSongFragment. A tap selects or deselects a song through
 * ClubSongSelectChangedEvent; the check marks read the parent's selection.
 */
public class ClubTaskSongListFragment extends AbsFragment {
    /**
     * Final because the adapter keeps this same list; updates must change its contents, not
     * replace it.
     */
    private final List<ClubSong> songList = new ArrayList<>();
    private QuickAdapter<ClubSong> adapter;
    /**
     * Read with ChooseSongFragment's ARGS_ID key.
     */
    private int clubId;
    private RequestSubscriber<RequestResult<List<ClubSong>>> requestSongListSubscriber;

    @Override
    protected int getContentView() {
        return R.layout.fragment_club_song_list;
    }

    @Override
    protected void parserParams(Bundle args) {
        super.parserParams(args);
        clubId = args.getInt(ChooseSongFragment.ARGS_ID);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        // The parent must be a ChooseSongFragment, or this cast fails.
        adapter = bindSongList((ListView) findViewById(R.id.yi_list), (ChooseSongFragment) getParentFragment(), songList);
    }

    @Override
    public void requestData() {
        super.requestData();
        Club.getClubSongList(clubId, getRequestSongListSubscriber());
    }

    /**
     * Shows songs in listView with check marks for chooser's selection; a tap flips a song's
     * selection.
     */
    static QuickAdapter<ClubSong> bindSongList(ListView listView, final ChooseSongFragment chooser, final List<ClubSong> songs) {
        // The adapter draws straight from songs, so whichever list is passed, the fetched songs or
        // the parent's selection, is shown live.
        final QuickAdapter<ClubSong> adapter = new QuickAdapter<ClubSong>(listView.getContext(), songs, R.layout.item_club_song) {
            @Override
            public void convert(IViewHolder helper, ClubSong item, int position) {
                helper.setText(R.id.yi_song_name, item.getName())
                        .setText(R.id.yi_song_duration, DateUtils.convertShortTime(item.getDuration()));
                ((CheckBox) helper.getView(R.id.yi_song_check)).setChecked(isSelected(chooser, item));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClubSong song = songs.get(position);
                // The event carries the wanted new state; this code does not edit the selection
                // list itself.
                EventBus.getDefault().post(new ClubSongSelectChangedEvent(song, !isSelected(chooser, song)));
                // Redraws right after posting, so the check marks show whatever the event's
                // handlers changed by then.
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    private static boolean isSelected(ChooseSongFragment chooser, ClubSong song) {
        // A linear scan that matches by song id, so a different ClubSong object with the same id
        // counts as selected.
        for (ClubSong selected : chooser.getSelectSongList()) {
            if (selected.getId() == song.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The check marks follow the selection again, e.g. after the selected panel closes.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on resume because the selection may have changed while this page was out of
        // view.
        notifyDataSetChanged();
    }

    private RequestSubscriber<RequestResult<List<ClubSong>>> getRequestSongListSubscriber() {
        if (requestSongListSubscriber == null || requestSongListSubscriber.isUnsubscribed()) {
            requestSongListSubscriber = new RequestSubscriber<RequestResult<List<ClubSong>>>() {
                @Override
                public void onBefore() {
                }

                @Override
                public void onComplete(RequestResult<List<ClubSong>> result) {
                    // clear and addAll keep the adapter's list object; pageLoadingSuccess then
                    // ends the loading state.
                    songList.clear();
                    songList.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                    pageLoadingSuccess();
                }

                @Override
                public void onError(ApiException e) {
                    // A failed fetch leaves the previous rows in songList and switches the page to
                    // its error state.
                    pageLoadingError();
                }

                @Override
                public void onAfter() {
                }
            };
        }
        return requestSongListSubscriber;
    }

    @Override
    public void onDestroy() {
        // Cancels the pending fetch so its callback doesn't touch the adapter after destruction.
        SubscriberUtils.unSubscriber(requestSongListSubscriber);
        super.onDestroy();
    }
}
