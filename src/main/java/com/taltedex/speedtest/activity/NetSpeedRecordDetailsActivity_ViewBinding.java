/*
 * Connects NetSpeedRecordDetailsActivity to its layout the way ButterKnife expects. The
 * constructor looks up every view the activity declares with @BindView and stores it straight into
 * the activity's fields. It then attaches debouncing listeners to the back and delete views; these
 * forward the tap to onViewClicked. unbind reverses all this by nulling each field and removing
 * both listeners, and it may run only once per binding.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class NetSpeedRecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private NetSpeedRecordDetailsActivity target;

  /**
   * Kept so unbind can detach the back listener without looking the view up again.
   */
  private View backButtonView;

  /**
   * Kept so unbind can detach the delete listener.
   */
  private View deleteButtonView;

  public NetSpeedRecordDetailsActivity_ViewBinding(NetSpeedRecordDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view is of another type, and the quoted text
    // names the field in that error.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvUploadNum = Utils.findRequiredViewAsType(source, R.id.tv_upload_num, "field 'tvUploadNum'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
    target.tvPingTime = Utils.findRequiredViewAsType(source, R.id.tv_ping_time, "field 'tvPingTime'", TextView.class);
    target.tvShakeTime = Utils.findRequiredViewAsType(source, R.id.tv_shake_time, "field 'tvShakeTime'", TextView.class);
    target.tvSignalValue = Utils.findRequiredViewAsType(source, R.id.tv_signal_value, "field 'tvSignalValue'", TextView.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_net_name, "field 'tvNetName'", TextView.class);
    target.tvRouterOperators = Utils.findRequiredViewAsType(source, R.id.tv_router_operators, "field 'tvRouterOperators'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.tvInsideIp = Utils.findRequiredViewAsType(source, R.id.tv_inside_ip, "field 'tvInsideIp'", TextView.class);
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvLatLng = Utils.findRequiredViewAsType(source, R.id.tv_lat_lng, "field 'tvLatLng'", TextView.class);
    target.tvUseTrafficNum1 = Utils.findRequiredViewAsType(source, R.id.tv_use_traffic_num1, "field 'tvUseTrafficNum1'", TextView.class);
    target.relativeLocation = Utils.findRequiredViewAsType(source, R.id.relative_location, "field 'relativeLocation'", RelativeLayout.class);
    target.relativeLat = Utils.findRequiredViewAsType(source, R.id.relative_lat, "field 'relativeLat'", RelativeLayout.class);
    target.relativeServer = Utils.findRequiredViewAsType(source, R.id.relative_server, "field 'relativeServer'", RelativeLayout.class);
    target.tv4Layout = Utils.findRequiredViewAsType(source, R.id.tv4_layout, "field 'tv4Layout'", RelativeLayout.class);
    target.relativeOperators = Utils.findRequiredViewAsType(source, R.id.relative_operators, "field 'relativeOperators'", RelativeLayout.class);
    target.linearBroadbandSpeed = Utils.findRequiredViewAsType(source, R.id.linear_broadband_speed, "field 'linearBroadbandSpeed'", LinearLayout.class);
    target.tvSpeedTip = Utils.findRequiredViewAsType(source, R.id.tv_speed_tip, "field 'tvSpeedTip'", TextView.class);
    // One local serves both clickable views, and each is also saved in its own field for unbind.
    // Their listeners receive this binding and the target activity.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new NetSpeedRecordBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onViewClicked'");
    deleteButtonView = view;
    view.setOnClickListener(new NetSpeedRecordDeleteClickListener(this, target));
  }

  @Override
  public void unbind() {
    NetSpeedRecordDetailsActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.tvSpeed = null;
    target.tvUploadNum = null;
    target.tvDownloadNum = null;
    target.tvPingTime = null;
    target.tvShakeTime = null;
    target.tvSignalValue = null;
    target.tvNetName = null;
    target.tvRouterOperators = null;
    target.tvServer = null;
    target.tvInsideIp = null;
    target.tvIp = null;
    target.tvPhoneName = null;
    target.tvTime = null;
    target.tvAdress = null;
    target.tvLatLng = null;
    target.tvUseTrafficNum1 = null;
    target.relativeLocation = null;
    target.relativeLat = null;
    target.relativeServer = null;
    target.tv4Layout = null;
    target.relativeOperators = null;
    target.linearBroadbandSpeed = null;
    target.tvSpeedTip = null;

    // Removing the listeners breaks the link from the views back to this binding and the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
