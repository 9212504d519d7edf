/*
 * A Dialog whose only addition is taking a theme resource at construction.
 */
package com.taltedex.speedtest.view;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

	public ThemedDialog(Context context, int themeRes) {
		super(context, themeRes);
	}
}
