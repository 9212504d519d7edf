/*
 * Keeps one shared Toast whose custom text view is updated on each call, so repeated messages
 * replace one another instead of queuing. The toast and its view are built lazily from the
 * application context by createToastView. The text view is held through a weak reference, and both
 * are built again if that reference is gone. Callers must go through obtainTextView before using
 * toast, because that call creates it.
 */
package com.taltedex.speedtest.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.speedtest.R;

import java.lang.ref.WeakReference;

/**
 * 可以反复调用显示Toast信息不会累加
 */
public class ToastUtils {

    /**
     * toast and textViewRef are always set together in createToastView, and later calls reuse them
     * until the view is rebuilt.
     */
    private static Toast toast;
    private static WeakReference<TextView> textViewRef;
    /**
     * When false, both show methods return without showing anything.
     */
    private static boolean enabled = true;

    private static TextView obtainTextView(Context ctx) {
        if (toast == null || textViewRef == null) {
            TextView view = null;
            synchronized (ToastUtils.class) {
                // Checked again inside the lock so that only one caller builds the view; the others
                // take the one it built.
                if (toast == null || textViewRef == null) {
                    view = createToastView(ctx);
                } else {
                    view = textViewRef.get();
                }
            }
            return view;
        }
        // If the weak reference has been cleared, the view and a new toast are rebuilt under the
        // same lock, and the check is repeated inside it.
        TextView view = textViewRef.get();
        if (view == null) {
            synchronized (ToastUtils.class) {
                view = textViewRef.get();
                if (view == null) {
                    view = createToastView(ctx);
                }
            }
        }
        return view;
    }

    /**
     * 显示一个Toast,不会重复显示同一个消息,再次调用后,整个Toast显示时间往后推移
     * @param ctx Context
     * @param text 显示的Toast信息
     */
    public static void showLongToast(Context ctx, String text) {
        if(enabled) {
            TextView tv = obtainTextView(ctx);
            tv.setText(text);
            // toast is read only after obtainTextView, which creates it on first use. Reversing
            // these steps would hit a null toast on the first call.
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    private static TextView createToastView(Context context) {
        // The application context keeps the shared toast from holding the caller's Activity.
        View view = LayoutInflater.from(context.getApplicationContext())
                .inflate(R.layout.toast_view, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textViewRef = new WeakReference<>(textView);

        toast = new Toast(context.getApplicationContext());
        // The bottom offset is 70 dp in pixels. At density 2.0 that is round(140.0) = 140 px.
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0,
                Math.round(70 * context.getResources()
                        .getDisplayMetrics().density));
        toast.setView(view);
        return textView;
    }

    /**
     * 显示一个Toast,不会重复显示同一个消息,再次调用后,整个Toast显示时间往后推移
     * @param ctx Context
     * @param text 显示的Toast信息
     */
    public static void showShortToast(Context ctx, String text) {
        if(enabled) {
            TextView tv = obtainTextView(ctx);
            tv.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
