/*
 * Connects PingActivity's fields to the views in its layout and routes clicks on the back button,
 * the query button and both tabs to listeners that act on the activity. The constructor looks up
 * each required view by id and fails if one is missing or of the wrong type. It stores each view
 * in the matching activity field and keeps the four clickable views so unbind can detach their
 * listeners. unbind clears all of this and may be called only once.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class PingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private PingActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View queryView;
    private View wzView;
    private View ipView;

    public PingActivity_ViewBinding(PingActivity target, View source) {
        this.target = target;

        // view is reused: each clickable id is found once, cast into its field, remembered and
        // given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        backView = view;
        view.setOnClickListener(new PingBackClickListener(this, target));
        // Views without click handling are found and type-checked in a single call.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.query_bt, "field 'queryBt' and method 'onViewClicked'");
        target.queryBt = Utils.castView(view, R.id.query_bt, "field 'queryBt'", TextView.class);
        queryView = view;
        view.setOnClickListener(new PingQueryClickListener(this, target));
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
        target.pingTipText = Utils.findRequiredViewAsType(source, R.id.ping_tip_text, "field 'pingTipText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wz_text, "field 'wzText' and method 'onViewClicked'");
        target.wzText = Utils.castView(view, R.id.wz_text, "field 'wzText'", TextView.class);
        wzView = view;
        // PingAddressTabClickListener passes the click on to onViewClicked, which dispatches on the
        // view id.
        view.setOnClickListener(new PingAddressTabClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ip_text, "field 'ipText' and method 'onViewClicked'");
        target.ipText = Utils.castView(view, R.id.ip_text, "field 'ipText'", TextView.class);
        ipView = view;
        view.setOnClickListener(new PingIpTabClickListener(this, target));
        target.pingTipLayout = Utils.findRequiredViewAsType(source, R.id.ping_tip_layout, "field 'pingTipLayout'", LinearLayout.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingImg'", ImageView.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
        target.pingResultLayout = Utils.findRequiredViewAsType(source, R.id.ping_result_layout, "field 'pingResultLayout'", RelativeLayout.class);
        target.netIpLayout = Utils.findRequiredViewAsType(source, R.id.net_ip_layout, "field 'netIpLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copy to a local and null the field first, so a second unbind takes the else branch and
        // throws.
        PingActivity target = this.target;
        if (target != null) {
            this.target = null;

            target.backBt = null;
            target.edit = null;
            target.queryBt = null;
            target.tvResult = null;
            target.tipText = null;
            target.pingTipText = null;
            target.wzText = null;
            target.ipText = null;
            target.pingTipLayout = null;
            target.loadingImg = null;
            target.loadingText = null;
            target.pingResultLayout = null;
            target.netIpLayout = null;

            // Detaching the listeners drops their references to the binding and the activity, so
            // views that outlive the screen do not hold them.
            backView.setOnClickListener(null);
            backView = null;
            queryView.setOnClickListener(null);
            queryView = null;
            wzView.setOnClickListener(null);
            wzView = null;
            ipView.setOnClickListener(null);
            ipView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
