/*
 * Displays EarmarkedItem rows in a RecyclerView, each with a Glide-loaded logo, an app name and a
 * check mark when the item's isSelected flag is set. onCreateViewHolder tags each new row with its
 * view type, and onBindViewHolder replaces that tag with the row's position. The holder's click
 * handler reads the tag back and reports the position to the OnItemClickListener. The adapter
 * keeps the caller's list object, so a caller that changes isSelected must ask the adapter to
 * rebind before the mark changes.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EarmarkedAdapter extends RecyclerView.Adapter<EarmarkedAdapter.EarmarkedViewHolder> {

    private Context context;
    private List<EarmarkedItem> items;
    private EarmarkedAdapter.OnItemClickListener listener;

    /**
     * A null list is replaced by an empty one, so getItemCount and the click bounds check never
     * see null.
     */
    public EarmarkedAdapter(Context context, List<EarmarkedItem> items) {
        this.context = context;
        this.items = items;
        if(items == null) {
            this.items = new ArrayList<>();
        }
    }

    public void setListener(EarmarkedAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EarmarkedAdapter.EarmarkedViewHolder holder, int position) {
        // EarmarkedViewHolder.onClick reads this position tag, which overwrites the view-type tag
        // set in onCreateViewHolder.
        holder.itemView.setTag(position);
        final EarmarkedItem item = items.get(position);
        // A null entry returns before any view is touched, so the row keeps what its previous
        // binding set.
        if(item == null) {
            return;
        }
        if (!StringUtils.isEmpty(item.appLogo)) {
            Glide.with(context).load(item.appLogo).placeholder(R.drawable.live_test_tip_img).into(holder.logo);
        } else {
            // A recycled row drops the logo of the item it showed before.
            Glide.with(context).clear(holder.logo);
        }

        holder.name.setText(item.getAppName());

        if (item.isSelected) {
            holder.selectIcon.setBackgroundResource(R.drawable.img_all_check);
        }else {
            // Clearing the background matters for recycled rows that last showed a selected item.
            holder.selectIcon.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EarmarkedAdapter.EarmarkedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.earmarked_test_item_layout, parent, false);
        view.setTag(viewType);
        return new EarmarkedAdapter.EarmarkedViewHolder(view);
    }


    public class EarmarkedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        ImageView logo, selectIcon;

        public EarmarkedViewHolder(View itemView) {
            super(itemView);
            ((Integer) itemView.getTag()).intValue();
            logo = itemView.findViewById(R.id.app_logo);
            name = itemView.findViewById(R.id.app_name);
            selectIcon = itemView.findViewById(R.id.app_logo_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            // The size check ignores clicks whose tagged position is past the end of a list that
            // shrank after the row was bound.
            if (listener != null && items.size() > position) {
                listener.onItemClick(position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
