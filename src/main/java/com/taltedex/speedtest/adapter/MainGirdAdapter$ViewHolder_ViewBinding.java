/*
 * Wires MainGirdAdapter.ViewHolder to its grid cell: the constructor looks up the icon and title
 * views by id and stores them in the holder's fields, and unbind clears them again.
 * ButterKnife.bind finds this class by the holder's binary name with _ViewBinding appended, so the
 * name must match.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class MainGirdAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MainGirdAdapter.ViewHolder target;

    public MainGirdAdapter$ViewHolder_ViewBinding(MainGirdAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or names a view of another type; the
        // quoted string names the field in that error.
        target.dreamTypeIcon = Utils.findRequiredViewAsType(source, R.id.dream_type_icon, "field 'dreamTypeIcon'", ImageView.class);
        target.dreamTypeText = Utils.findRequiredViewAsType(source, R.id.dream_type_text, "field 'dreamTypeText'", TextView.class);
    }

    @Override
    public void unbind() {
        MainGirdAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dreamTypeIcon = null;
        target.dreamTypeText = null;
    }
}
