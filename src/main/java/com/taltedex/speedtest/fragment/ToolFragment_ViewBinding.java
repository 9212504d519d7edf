/*
 * ButterKnife binding for ToolFragment: the constructor looks up four views in the given root and
 * stores them in the fragment's fields, and unbind nulls those fields and the target so the view
 * tree is no longer held.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, naming the field in the message.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.netAnalysisGridview = Utils.findRequiredViewAsType(source, R.id.network_analysis_gridview, "field 'netAnalysisGridview'", GridView.class);
    target.testsGridview = Utils.findRequiredViewAsType(source, R.id.subjec_tests_gridview, "field 'testsGridview'", GridView.class);
    target.liveTestLayout = Utils.findRequiredViewAsType(source, R.id.live_test_layout, "field 'liveTestLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.netAnalysisGridview = null;
    target.testsGridview = null;
    target.liveTestLayout = null;
  }
}
