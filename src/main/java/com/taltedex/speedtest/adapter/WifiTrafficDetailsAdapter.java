/*
 * Fills a traffic list view from AddressInfo entries. getView reuses the supplied row view when
 * one is passed in, otherwise inflates a new one. It then binds a ViewHolder to that view through
 * ButterKnife and fills the time, total, download and upload text views from the entry at that
 * position. Any zero amount is shown as a dash.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.AddressInfo;

import java.util.List;

/**
 * Shows one row per AddressInfo. The fields are preformatted strings: total, download, time and
 * upload.
 */
public class WifiTrafficDetailsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    List<AddressInfo> details;

    public WifiTrafficDetailsAdapter(List<AddressInfo> details, Context context) {
        this.details = details;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of reading details.
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int i) {
        return details.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply positions, so an id does not stay with its entry when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.layout_traffic_details_item, null);
        }
        // A ViewHolder is built and bound on every call, recycled rows included, because none is
        // stored on the view.
        ViewHolder viewHolder = new ViewHolder(view);
        // a zero amount of traffic is shown as "-"
        String alltraffic=   details.get(i).getTotal() ;
        // Only the exact text "0.00B" is replaced. Values such as "0.00KB" or "1.20MB" are shown
        // unchanged.
        if(alltraffic.equals("0.00B")){
            viewHolder.tvAllTraffic.setText("-");
        }else {
            viewHolder.tvAllTraffic.setText(alltraffic);
        }
        String download= details.get(i).getDownload();
        if(download.equals("0.00B")){
            viewHolder.tvDownloadTraffic.setText("-");
        }else {
            viewHolder.tvDownloadTraffic.setText(download);
        }
        viewHolder.tvTime.setText(details.get(i).getTime());
        String upload=details.get(i).getUpload();
        if(upload.equals("0.00B")){
            viewHolder.tvUploadTraffic.setText("-");
        }else {
            viewHolder.tvUploadTraffic.setText(upload);
        }

        return view;
    }

  static  class ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_all_traffic)
        TextView tvAllTraffic;
        @BindView(R.id.tv_download_traffic)
        TextView tvDownloadTraffic;
        @BindView(R.id.tv_upload_traffic)
        TextView tvUploadTraffic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
