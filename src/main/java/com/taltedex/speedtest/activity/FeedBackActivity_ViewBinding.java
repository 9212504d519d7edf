/*
 * Wires the feedback screen's views and clicks into the activity and undoes this on unbind. Both
 * buttons get a FeedBackClickListener, which calls onViewClicked.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

/**
 * Binds the feedback screen's input and counter, and its back and submit clicks.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View backButtonView;

  private View submitButtonView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field or method if the layout lacks the
    // id, instead of leaving a null.
    target.contentOne = Utils.findRequiredViewAsType(source, R.id.content_one, "field 'contentOne'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    // The buttons are kept only so that unbind can detach their listeners.
    backButtonView = view;
    view.setOnClickListener(new FeedBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.submit_bt, "method 'onViewClicked'");
    submitButtonView = view;
    view.setOnClickListener(new FeedBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentOne = null;
    target.tvCount = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
