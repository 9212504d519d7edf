/*
 * Looks up the IP screen's required views and attaches a debounced listener that calls onClick to
 * each button. On unbind it detaches the listeners and nulls every bound field.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

/**
 * Binds the IP lookup screen's input and result, and its back and query clicks.
 */
public class IPLocationActivity_ViewBinding implements Unbinder {
  private IPLocationActivity target;

  private View backButtonView;

  private View queryButtonView;

  public IPLocationActivity_ViewBinding(IPLocationActivity target, View source) {
    this.target = target;

    View view;
    // The description strings appear only in the exception thrown when an id is missing from the
    // layout.
    target.editIp = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editIp'", EditText.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new IpLocationBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.query_bt, "method 'onClick'");
    queryButtonView = view;
    view.setOnClickListener(new IpLocationQueryClickListener(this, target));
  }

  @Override
  public void unbind() {
    IPLocationActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editIp = null;
    target.resultText = null;

    // The listeners are removed so the buttons no longer reach a finished activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;
  }
}
