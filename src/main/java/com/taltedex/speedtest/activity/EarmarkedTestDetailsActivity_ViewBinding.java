/*
 * Binds EarmarkedTestDetailsActivity's views to the given source view and wires the back and
 * refresh clicks to wrapper listeners that hold this binding and the activity. Back and refresh
 * have no activity field, so only their views are kept, and unbind uses them to detach the
 * listeners. unbind may run only once; it nulls the seven view fields and removes both listeners.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.RaiseNumberAnimTextView;

public class EarmarkedTestDetailsActivity_ViewBinding implements Unbinder {
  private EarmarkedTestDetailsActivity target;

  private View backView;

  private View refreshView;

  public EarmarkedTestDetailsActivity_ViewBinding(final EarmarkedTestDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here, with the quoted
    // field name in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    target.circleviewLayout = Utils.findRequiredViewAsType(source, R.id.circleview_layout, "field 'circleviewLayout'", RelativeLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", ImageView.class);
    target.circleProgressBg = Utils.findRequiredViewAsType(source, R.id.circle_progress_bg, "field 'circleProgressBg'", ImageView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", RaiseNumberAnimTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names only the OnClick method, because no field holds this view.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new EarmarkedDetailsBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.again_refresh, "method 'OnClick'");
    refreshView = view;
    view.setOnClickListener(new EarmarkedDetailsRefreshClickListener(this, target));
  }

  @Override
  public void unbind() {
    EarmarkedTestDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.infoLayout = null;
    target.circleviewLayout = null;
    target.circleProgress = null;
    target.circleProgressBg = null;
    target.progressText = null;
    target.title = null;

    // The listeners are detached because they hold references to the binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
