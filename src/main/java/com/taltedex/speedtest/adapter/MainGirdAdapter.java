/*
 * Feeds a grid of tool entries, one cell per entry showing its title and an icon. The icon comes
 * from a local drawable resource, or, when useRemoteIcon is set at construction, from the entry's
 * summary string loaded by Glide. getView reuses the recycled cell when one is given, binds a
 * fresh ViewHolder to it and fills it from the list entry at that position. The list is read on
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

import com.bumptech.glide.Glide;
import com.taltedex.speedtest.R;
import com.taltedex.speedtest.fragment.ToolFragment;
import com.taltedex.speedtest.utils.StringUtils;

import java.util.List;

public class MainGirdAdapter extends BaseAdapter {

    boolean useRemoteIcon = false;
    List<ToolFragment.ToolItem> items;

    Context context;
    private LayoutInflater inflater;

    public MainGirdAdapter(List<ToolFragment.ToolItem> items, Context context, boolean useRemoteIcon) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.useRemoteIcon = useRemoteIcon;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if(view == null){
            view = inflater.inflate(R.layout.girdview_item, null);
        }
        // A new holder is made on every call, so ButterKnife looks up both views again even for a
        // reused cell.
        ViewHolder holder = new ViewHolder(view);

        ToolFragment.ToolItem toolItem = items.get(position);
        holder.dreamTypeText.setText(toolItem.title);
        if (!useRemoteIcon) {
            // Local mode sets the drawable as the view background and leaves the image content
            // untouched.
            holder.dreamTypeIcon.setBackgroundResource(toolItem.iconRes);
        } else {
            // A blank summary loads nothing and clears what the reused view last showed.
            if (!StringUtils.isBlank(toolItem.summary)) {
                // Load the remote icon, with a local drawable as the fallback image
                Glide.with(context)
                        .load(toolItem.summary)
                        .placeholder(R.drawable.live_test_tip_img)
                        .into(holder.dreamTypeIcon);
            } else {
                Glide.with(context).clear(holder.dreamTypeIcon);
            }
        }
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.dream_type_text)
        TextView dreamTypeText;
        @BindView(R.id.dream_type_icon)
        ImageView dreamTypeIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
