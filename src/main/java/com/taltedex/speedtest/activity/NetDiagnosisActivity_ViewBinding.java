/*
 * Looks up each NetDiagnosisActivity view by id in the source view and stores it in the matching
 * activity field. It also hooks the back view and the again view to click listener objects built
 * with this binding and the activity. unbind undoes this: it clears the target, sets every field
 * to null and detaches both listeners. unbind can run only once.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.view.ProgressBarView;

public class NetDiagnosisActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null and uses that null to detect a repeated
     * call.
     */
    private NetDiagnosisActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from these two views.
     */
    private View viewBackBt;
    private View viewDiagnosisAgain;

    public NetDiagnosisActivity_ViewBinding(final NetDiagnosisActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the given
        // description goes into the message. The view is then cast separately because it also
        // needs a click listener.
        view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
        target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
        viewBackBt = view;
        view.setOnClickListener(new NetDiagnosisBackClickListener(this, target));
        // Does the lookup and the cast in one call, for views that get no listener.
        target.tvNetStatus = Utils.findRequiredViewAsType(source, R.id.tv_net_status, "field 'tvNetStatus'", TextView.class);
        target.tvNetDesc = Utils.findRequiredViewAsType(source, R.id.tv_net_desc, "field 'tvNetDesc'", TextView.class);
        target.linearNet = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNet'", LinearLayout.class);
        target.tvMyDevice = Utils.findRequiredViewAsType(source, R.id.tv_my_device, "field 'tvMyDevice'", TextView.class);
        target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
        target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
        target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal, "field 'tvWifiSignal'", TextView.class);
        target.tvWifiFrequency = Utils.findRequiredViewAsType(source, R.id.tv_wifi_frequency, "field 'tvWifiFrequency'", TextView.class);
        target.relativeRouterInfo = Utils.findRequiredViewAsType(source, R.id.relative_router_info, "field 'relativeRouterInfo'", RelativeLayout.class);
        target.tvNetConnect = Utils.findRequiredViewAsType(source, R.id.tv_net_connect, "field 'tvNetConnect'", TextView.class);
        target.linearDiagnosis = Utils.findRequiredViewAsType(source, R.id.linear_diagnosis, "field 'linearDiagnosis'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_diagnosis_again, "field 'tvDiagnosisAgain' and method 'onViewClicked'");
        target.tvDiagnosisAgain = Utils.castView(view, R.id.tv_diagnosis_again, "field 'tvDiagnosisAgain'", TextView.class);
        viewDiagnosisAgain = view;
        view.setOnClickListener(new NetDiagnosisAgainClickListener(this, target));
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBarView.class);
        target.luqProgressBar = Utils.findRequiredViewAsType(source, R.id.luq_progress, "field 'luqProgressBar'", ProgressBarView.class);
        target.progressPoint = Utils.findRequiredViewAsType(source, R.id.progress_point, "field 'progressPoint'", ImageView.class);
        target.progressRotate = Utils.findRequiredViewAsType(source, R.id.progress_rotate, "field 'progressRotate'", ImageView.class);
        target.progressWifiImg = Utils.findRequiredViewAsType(source, R.id.progress_wifi_img, "field 'progressWifiImg'", ImageView.class);
        target.luqLayout = Utils.findRequiredViewAsType(source, R.id.luq_layout, "field 'luqLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NetDiagnosisActivity target = this.target;
        // A second call throws IllegalStateException here, before touching any field, because the
        // first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to the views of the unbound
        // layout.
        target.backBt = null;
        target.tvNetStatus = null;
        target.tvNetDesc = null;
        target.linearNet = null;
        target.tvMyDevice = null;
        target.tvDiagnosis = null;
        target.tvWifiName = null;
        target.tvWifiSignal = null;
        target.tvWifiFrequency = null;
        target.relativeRouterInfo = null;
        target.tvNetConnect = null;
        target.linearDiagnosis = null;
        target.tvDiagnosisAgain = null;
        target.progressBar = null;
        target.luqProgressBar = null;
        target.progressPoint = null;
        target.progressRotate = null;
        target.progressWifiImg = null;
        target.luqLayout = null;

        // Removing the listeners breaks the link from these views back to the binding and the
        // activity.
        viewBackBt.setOnClickListener(null);
        viewBackBt = null;
        viewDiagnosisAgain.setOnClickListener(null);
        viewDiagnosisAgain = null;
    }
}
