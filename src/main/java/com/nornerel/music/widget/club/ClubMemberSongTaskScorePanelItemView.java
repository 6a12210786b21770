package com.nornerel.music.widget.club;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nornerel.music.data.entity.club.ClubMember;

/**
 * The score panel of one member's singing of a task song: the member's name and a score of one to
 * five stars.
 */
public class ClubMemberSongTaskScorePanelItemView extends LinearLayout {
  private final TextView nameView;
  private final RatingBar ratingBar;

  public ClubMemberSongTaskScorePanelItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    nameView = new TextView(context);
    ratingBar = new RatingBar(context);
    ratingBar.setNumStars(5);
    ratingBar.setStepSize(1);
    addView(nameView);
    addView(ratingBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  /** Shows the member's name and score; "未评分" before the first score. */
  public void setMember(ClubMember member) {
    nameView.setText(member.getName() + (member.getScore() > 0 ? "  " + member.getScore() + "分" : "  未评分"));
    ratingBar.setRating(member.getScore());
  }

  public int getScore() {
    return (int) ratingBar.getRating();
  }
}
