/*
 * Builds a progress dialog from app resources that touches outside its window don't dismiss, with
 * an optional message label and a transparent window background; callers still have to show it.
 */
package com.taltedex.speedtest.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taltedex.speedtest.R;

public class LoadingDialogs {

	
	public static Dialog createLoadingDialog(Context context) {
		return createLoadingDialog(context, false, "");
	}

	
	public static Dialog createLoadingDialog(Context context, boolean show,String message) {
		// 首先得到整个View
		Dialog loadingDialog = new Dialog(context, R.style.progress_dialog);
		// 设置布局
		loadingDialog.setContentView(R.layout.progress_layout);
		// 设置窗口是否可以取消
		loadingDialog.setCanceledOnTouchOutside(false);
		// 得到加载view
		TextView tv = loadingDialog.findViewById(R.id.id_tv_loadingmsg);
		// The label only appears when show is true; the one-argument variant passes false, so its
		// dialog shows no text.
		if(show){
			tv.setVisibility(View.VISIBLE);
			tv.setText(message);
		}else{
			tv.setVisibility(View.GONE);
		}
		if(loadingDialog.getWindow() != null){
			loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		
		return loadingDialog;
	}
}
