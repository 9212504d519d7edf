/*
 * Connects HistoryFragment to its inflated layout: it looks up each required view, stores it in
 * the fragment's fields, and puts click listeners on the go-to-test panel and the delete icon that
 * call the fragment's onViewClicked overloads. unbind undoes this once, clearing the fragment's
 * fields and removing both listeners.
 */
package com.taltedex.speedtest.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private HistoryFragment target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the fragment's
     * fields are already nulled.
     */
    private View goToTestView;
    private View imgDeleteView;

    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type; the description string goes into that error message.
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
        // Found and cast in two steps because the same view also receives a click listener below.
        view = Utils.findRequiredView(source, R.id.go_to_test, "field 'goToTest' and method 'onViewClicked'");
        target.goToTest = Utils.castView(view, R.id.go_to_test, "field 'goToTest'", RelativeLayout.class);
        goToTestView = view;
        view.setOnClickListener(new HistoryGoToTestClickListener(this, target));
        target.linearNull = Utils.findRequiredViewAsType(source, R.id.linear_null, "field 'linearNull'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        view.setOnClickListener(new HistoryDeleteClickListener(this, target));
        target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
        target.upText = Utils.findRequiredViewAsType(source, R.id.up_text, "field 'upText'", TextView.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.target;
        // A second unbind throws instead of failing on the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.linearTitle = null;
        target.goToTest = null;
        target.linearNull = null;
        target.imgDelete = null;
        target.downText = null;
        target.upText = null;

        // Removing the listeners drops their reference to the fragment, since each listener was
        // built with it.
        goToTestView.setOnClickListener(null);
        goToTestView = null;
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;
    }
}
