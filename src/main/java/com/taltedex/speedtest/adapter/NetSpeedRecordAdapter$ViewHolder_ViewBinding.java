/*
 * Wires NetSpeedRecordAdapter.ViewHolder to a speed-test record row: the constructor finds the
 * type icon, time, download, upload and type-name views by id and stores them in the holder's
 * package-private fields, and unbind nulls them again. Each lookup throws if its view is absent or
 * of another type, and the quoted string names the field in that error.
 */
package com.taltedex.speedtest.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class NetSpeedRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NetSpeedRecordAdapter.ViewHolder target;

    public NetSpeedRecordAdapter$ViewHolder_ViewBinding(NetSpeedRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.tvTestDownload = Utils.findRequiredViewAsType(source, R.id.tv_test_download, "field 'tvTestDownload'", TextView.class);
        target.tvTestUpload = Utils.findRequiredViewAsType(source, R.id.tv_test_upload, "field 'tvTestUpload'", TextView.class);
        target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvTypeName'", TextView.class);
    }

    @Override
    public void unbind() {
        NetSpeedRecordAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.imgType = null;
        target.tvTestTime = null;
        target.tvTestDownload = null;
        target.tvTestUpload = null;
        target.tvTypeName = null;
    }
}
