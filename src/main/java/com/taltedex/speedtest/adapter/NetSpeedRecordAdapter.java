/*
 * Turns a list of network speed-test records into list rows. For each position, getView reuses or
 * inflates the row, binds a new ViewHolder and fills it from the record. The row shows an icon and
 * a label chosen by net type, the test time split over two lines, and download and upload values.
 * SpeedFormatter formats those two values using each record's own unit. The record list is read on
 * each call and never copied or changed here.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.format.SpeedFormatter;

import java.util.List;

public class NetSpeedRecordAdapter extends BaseAdapter {

    List<NetTestRecord> records;

    private Context context;
    private LayoutInflater inflater;
    NetSpeedPreferences store;

    public NetSpeedRecordAdapter(List<NetTestRecord> records, Context context) {
        this.records = records;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.store = new NetSpeedPreferences(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_net_speed_test_item, null);
        }
        ViewHolder holder = new ViewHolder(view);
        NetTestRecord record = records.get(position);
        int type = record.getNetType();
        // net type 0 is Wi-Fi, anything else is mobile
        if (type == 0) {
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.wifi_icon));
        } else {
            holder.imgType.setBackground(context.getResources().getDrawable(R.drawable.mobile_icon));
        }

        // The same net-type test picks the label: the network name for type 0, the broadband
        // string otherwise.
        if (type == 0) {
            holder.tvTypeName.setText(record.getNetName());
        } else {
            holder.tvTypeName.setText(record.getBroadband());
        }
        String time = record.getTime();
        // Keeps characters 0 to 9 on the first line, drops character 10 and puts the rest on the
        // second. A 19-character time gives 10 characters, a line break and 8 characters. A time
        // shorter than 11 characters throws StringIndexOutOfBoundsException.
        String displayTime = time.substring(0, 10) + "\n" + time.substring(11);
        holder.tvTestTime.setText(displayTime);
        String usedDownload = record.getDownload();
        String usedUpload = record.getUpload();
        // Download and upload are stored as strings and parsed with Float.valueOf, which throws
        // NumberFormatException on text that is not a number.
        String downloadText = SpeedFormatter.formatSpeed(context,
                Float.valueOf(usedDownload).floatValue(), record.getDownSpeedUnit());
        String uploadText = SpeedFormatter.formatSpeed(context,
                Float.valueOf(usedUpload).floatValue(), record.getUpSpeedUnit());
        holder.tvTestDownload.setText(downloadText);
        holder.tvTestUpload.setText(uploadText);
        return view;
    }

    static class ViewHolder {

        @BindView(R.id.img_type)
        ImageView imgType;
        @BindView(R.id.tv_test_time)
        TextView tvTestTime;
        @BindView(R.id.tv_test_download)
        TextView tvTestDownload;
        @BindView(R.id.tv_test_upload)
        TextView tvTestUpload;
        @BindView(R.id.tv_type)
        TextView tvTypeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
