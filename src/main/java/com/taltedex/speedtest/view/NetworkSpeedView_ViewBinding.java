/*
 * Connects NetworkSpeedView's annotated fields to views in the inflated layout and releases them
 * again. The constructor looks up each id in source and casts it to the field's type; unbind
 * clears the same fields and drops the target so the views are no longer held.
 */
package com.taltedex.speedtest.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class NetworkSpeedView_ViewBinding implements Unbinder {
    private NetworkSpeedView target;

    public NetworkSpeedView_ViewBinding(NetworkSpeedView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when an id is absent or its view has
        // another type, so every one of these ids must exist in the layout with the matching
        // class.
        target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
        target.tvOperatorsName = Utils.findRequiredViewAsType(source, R.id.tv_operators_name, "field 'tvOperatorsName'", TextView.class);
        target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tvSignal'", TextView.class);
        target.itemFirstView = Utils.findRequiredViewAsType(source, R.id.view_first_item, "field 'itemFirstView'", RelativeLayout.class);
        target.itemTwoView = Utils.findRequiredViewAsType(source, R.id.view_two_item, "field 'itemTwoView'", RelativeLayout.class);
        target.itemThreeView = Utils.findRequiredViewAsType(source, R.id.view_three_item, "field 'itemThreeView'", RelativeLayout.class);
        target.againDetailLayout = Utils.findRequiredViewAsType(source, R.id.again_detail_layout, "field 'againDetailLayout'", LinearLayout.class);
        target.detailBt = Utils.findRequiredViewAsType(source, R.id.detail_bt, "field 'detailBt'", TextView.class);
        target.delayedText = Utils.findRequiredViewAsType(source, R.id.delayed_text, "field 'delayedText'", TextView.class);
        target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
        target.upText = Utils.findRequiredViewAsType(source, R.id.up_text, "field 'upText'", TextView.class);
        target.upSpeedView = Utils.findRequiredViewAsType(source, R.id.up_speed_view, "field 'upSpeedView'", TestSpeedView.class);
        target.downSpeedView = Utils.findRequiredViewAsType(source, R.id.down_speed_view, "field 'downSpeedView'", TestSpeedView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        NetworkSpeedView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the annotated fields are cleared; views that initView looked up with findViewById
        // stay referenced.
        target.tvNetName = null;
        target.tvOperatorsName = null;
        target.tvSignal = null;
        target.itemFirstView = null;
        target.itemTwoView = null;
        target.itemThreeView = null;
        target.againDetailLayout = null;
        target.detailBt = null;
        target.delayedText = null;
        target.downText = null;
        target.upText = null;
        target.upSpeedView = null;
        target.downSpeedView = null;
    }
}
