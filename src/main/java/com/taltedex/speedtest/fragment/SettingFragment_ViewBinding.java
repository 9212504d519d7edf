/*
 * Binds SettingFragment's unit labels, their underline frames and the version label from an
 * inflated layout, and attaches click listeners to eight clickable rows. All lookups happen once,
 * in the constructor. Each clickable view is kept in a field so that unbind can detach its
 * listener. unbind may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null here means the bindings were already
   * cleared.
   */
  private SettingFragment target;

  /**
   * The clickable row views are held only so unbind can remove their listeners; the fragment
   * itself gets no field for them.
   */
  private View feedbackView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View mbpsLayoutView;

  private View mbLayoutView;

  private View kbLayoutView;

  private View checkUpdateView;

  private View commentView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: the view is looked up, stored in its own field, then given a
    // listener built from this binding and the target.
    View view;
    // Each ButterKnife lookup throws, with the quoted description in the message, if the id is
    // missing from the layout or the view has another type, so a layout change must keep every id
    // used here.
    target.mbpsText = Utils.findRequiredViewAsType(source, R.id.mbps_text, "field 'mbpsText'", TextView.class);
    target.mbpsLine = Utils.findRequiredViewAsType(source, R.id.mbps_line, "field 'mbpsLine'", FrameLayout.class);
    target.mbText = Utils.findRequiredViewAsType(source, R.id.mb_text, "field 'mbText'", TextView.class);
    target.mbLine = Utils.findRequiredViewAsType(source, R.id.mb_line, "field 'mbLine'", FrameLayout.class);
    target.kbText = Utils.findRequiredViewAsType(source, R.id.kb_text, "field 'kbText'", TextView.class);
    target.kbLine = Utils.findRequiredViewAsType(source, R.id.kb_line, "field 'kbLine'", FrameLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new SettingFeedbackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.relative_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new SettingUserAgreementClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.relative_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new SettingPrivacyPolicyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mbps_layout, "method 'onViewClicked'");
    mbpsLayoutView = view;
    view.setOnClickListener(new SettingMbpsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mb_layout, "method 'onViewClicked'");
    mbLayoutView = view;
    view.setOnClickListener(new SettingMbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.kb_layout, "method 'onViewClicked'");
    kbLayoutView = view;
    view.setOnClickListener(new SettingKbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.relative_check_update, "method 'onViewClicked'");
    checkUpdateView = view;
    view.setOnClickListener(new SettingCheckUpdateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.relative_comment, "method 'onViewClicked'");
    commentView = view;
    view.setOnClickListener(new SettingCommentClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be nulled after this.target is cleared.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the layout views; fragment code that reads these fields
    // after unbind gets null.
    target.mbpsText = null;
    target.mbpsLine = null;
    target.mbText = null;
    target.mbLine = null;
    target.kbText = null;
    target.kbLine = null;
    target.tvVersion = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the listener, which holds this binding and the target.
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    mbpsLayoutView.setOnClickListener(null);
    mbpsLayoutView = null;
    mbLayoutView.setOnClickListener(null);
    mbLayoutView = null;
    kbLayoutView.setOnClickListener(null);
    kbLayoutView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
