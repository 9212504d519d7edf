/*
 * Connects AdSettingActivity's annotated fields and click handler to views found under a given
 * root view. The constructor looks up all three ids, assigns the two ImageView fields, and routes
 * clicks on each view through a debouncing listener to target.onClick. It keeps each view so that
 * unbind can later detach the listeners and clear the fields.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class AdSettingActivity_ViewBinding implements Unbinder {

    private AdSettingActivity target;

    private View switchBtnView;
    private View switchBtn1View;
    private View backBtnView;

    public AdSettingActivity_ViewBinding(AdSettingActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView fails if the id is absent, and castView checks the view's type before
        // the field is assigned; the description string appears in those failure messages.
        view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onClick'");
        target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
        switchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.switch_btn1, "field 'switchBtn1' and method 'onClick'");
        target.switchBtn1 = Utils.castView(view, R.id.switch_btn1, "field 'switchBtn1'", ImageView.class);
        switchBtn1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // back_bt has no field, so only its view is kept, for unbinding.
        view = Utils.findRequiredView(source, R.id.back_bt, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        AdSettingActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.switchBtn = null;
        target.switchBtn1 = null;

        switchBtnView.setOnClickListener(null);
        switchBtnView = null;

        switchBtn1View.setOnClickListener(null);
        switchBtn1View = null;

        backBtnView.setOnClickListener(null);
        backBtnView = null;

    }
}
