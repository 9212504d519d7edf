/*
 * Binds PhoneLocationActivity's input field and two text views from the layout into its fields. It
 * routes taps on the back and query views through debouncing listeners to the activity's onClick.
 * unbind clears the fields and listeners, and it throws if called a second time.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class PhoneLocationActivity_ViewBinding implements Unbinder {
  private PhoneLocationActivity target;

  private View backButtonView;

  private View queryButtonView;

  public PhoneLocationActivity_ViewBinding(PhoneLocationActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another type, makes the lookup throw with the quoted field name in
    // the message.
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editPhoneNum'", EditText.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
    // Both clickable views are saved in fields so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new PhoneLocationBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.query_bt, "method 'onClick'");
    queryButtonView = view;
    view.setOnClickListener(new PhoneLocationQueryClickListener(this, target));
  }

  @Override
  public void unbind() {
    PhoneLocationActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNum = null;
    target.phoneText = null;
    target.resultText = null;

    // The stored views let unbind remove the listeners before the references are dropped.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    queryButtonView.setOnClickListener(null);
    queryButtonView = null;
  }
}
