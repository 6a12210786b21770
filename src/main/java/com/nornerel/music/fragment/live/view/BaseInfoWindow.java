package com.nornerel.music.fragment.live.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * A dialog showing one data object: its layout is bound with ButterKnife, then initWidgets runs
 * and the data given to bindData before showing is bound again.
 */
public abstract class BaseInfoWindow<T> extends DialogFragment {

  private T data;

  public abstract int getContentView();

  public abstract void initWidgets();

  public void bindData(T data) {
    this.data = data;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    View view = inflater.inflate(getContentView(), container, false);
    ButterKnife.bind(this, view);
    initWidgets();
    if (data != null) {
      bindData(data);
    }
    return view;
  }
}
