/*
 * Binds EarmarkedTestActivity's views and click handlers to the given source view, and releases
 * them again. The constructor looks up each id with ButterKnife's required lookups and stores each
 * view in the activity's field. It gives start, back and select-all each a wrapper listener that
 * holds this binding and the activity. unbind may run only once: it nulls the activity's view
 * fields and detaches the three listeners, using the views kept for that purpose.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class EarmarkedTestActivity_ViewBinding implements Unbinder {
  private EarmarkedTestActivity target;

  /**
   * The start, back and select-all views are kept only so that unbind can remove their listeners.
   */
  private View startTestView;

  private View backView;

  private View selectAllView;

  public EarmarkedTestActivity_ViewBinding(final EarmarkedTestActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method, and it appears in the error if the id is
    // absent from source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_test, "field 'startTest' and method 'OnClick'");
    target.startTest = Utils.castView(view, R.id.start_test, "field 'startTest'", TextView.class);
    startTestView = view;
    view.setOnClickListener(new EarmarkedStartTestClickListener(this, target));
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'OnClick'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backView = view;
    view.setOnClickListener(new EarmarkedBackClickListener(this, target));
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new EarmarkedSelectAllClickListener(this, target));
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EarmarkedTestActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released even while the activity itself lives on.
    target.mRecyclerView = null;
    target.startTest = null;
    target.titleText = null;
    target.backBt = null;
    target.titleLayout = null;
    target.tvSelectAll = null;
    target.progressLayout = null;
    target.progressBar = null;

    // The listeners are removed before the view references are dropped, because they hold the
    // binding and the activity.
    startTestView.setOnClickListener(null);
    startTestView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
