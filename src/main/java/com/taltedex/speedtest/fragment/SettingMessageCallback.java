/*
 * Maps update-check result codes to UI actions on the handler's thread. Code 50 shows the
 * no-update toast, 55 opens the market page through DeviceHelper, and 45 shows the update-failed
 * toast.
 */
package com.taltedex.speedtest.fragment;

import android.os.Handler;
import android.os.Message;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.utils.DeviceHelper;
import com.taltedex.speedtest.utils.ToastUtils;

class SettingMessageCallback implements Handler.Callback {
  final SettingFragment fragment;

  SettingMessageCallback(SettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 50: {
        ToastUtils.showLongToast(fragment.getActivity(), fragment.getContext().getResources().getString(R.string.no_update));
        break;
      }
      case 55: {
        DeviceHelper.goToMarket(fragment.getActivity());
        break;
      }
      // Case 45 is last, so no break is needed. Any other code does nothing, yet the method still
      // returns true and the message counts as handled.
      case 45: {
        ToastUtils.showLongToast(fragment.getActivity(), fragment.getContext().getResources().getString(R.string.update_failed));
      }
    }
    return true;
  }
}
