/*
 * Feeds a list view from a List of KeyValue pairs. The count and items come straight from that
 * list, and getView fills one layout_res_monitor_item row for each entry with its key and value
 * texts.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.KeyValue;

import java.util.List;

/**
 * The name and value rows of a resource monitor page.
 */
public class ResMonitorDetailsAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes to the list show up on the next refresh after
     * notifyDataSetChanged.
     */
    private final List<KeyValue> items;
    private final LayoutInflater inflater;

    public ResMonitorDetailsAdapter(List<KeyValue> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are only positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when no recycled row is offered; a reused row keeps its layout, and only
        // its two texts are overwritten.
        if (view == null) {
            view = inflater.inflate(R.layout.layout_res_monitor_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.res_key)).setText(items.get(position).getKey());
        ((TextView) view.findViewById(R.id.res_value)).setText(items.get(position).getValue());
        return view;
    }
}
