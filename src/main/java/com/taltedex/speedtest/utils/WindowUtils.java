/*
 * Sets a window's alpha and switches behind-window dimming on for any value other than exactly 1.
 */
package com.taltedex.speedtest.utils;

import android.view.Window;
import android.view.WindowManager;

public class WindowUtils {
	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param alpha 透明度
	 */
	public static void setBackgroundAlpha(float alpha, Window window) {
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.alpha = alpha; // 透明度
		// Only an alpha of exactly 1.0f clears the dim. For example, 0.5 adds FLAG_DIM_BEHIND, and
		// 1.0 removes it.
		if (lp.alpha == 1) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		// The changed alpha takes effect only once the params are set back on the window.
		window.setAttributes(lp);

	}

}
