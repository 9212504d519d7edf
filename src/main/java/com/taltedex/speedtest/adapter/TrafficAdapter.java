/*
 * Shows per-app traffic in a RecyclerView, one row per AppTraffic with its icon, name, formatted
 * byte count and a bar scaled against the first row. onBindViewHolder stores each row's position
 * as the item view's tag, and the holder's click handler reads that tag back to report the
 * position to the registered OnItemClickListener. Bar scaling shares maxTraffic across binds, so
 * position 0 must be bound before the other rows for their percentages to use its traffic.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.AppTraffic;
import com.taltedex.speedtest.utils.WifiUtils;
import com.taltedex.speedtest.view.BarPercentView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.RecyclerViewViewHolder> {

    private Context context;
    private List<AppTraffic> items;
    long maxTraffic;
    /**
     * Holds the percentage from the latest bind; it starts at -1, but every bind path sets it
     * before it reaches setPercentage.
     */
    float percent = -1;

    public TrafficAdapter(Context context, List<AppTraffic> items) {
        super();
        this.context = context;
        this.items = items;
        // A null list is replaced by an empty one, so getItemCount and the click bounds check
        // never see null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.img_app_icon)
        ImageView imgAppIcon;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.barPercentView)
        BarPercentView barPercentView;
        @BindView(R.id.tv_use_traffic)
        TextView tvUseTraffic;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag holds the position from the last bind; before any bind it still holds the
            // viewType set in onCreateViewHolder. The size check keeps a position past the end of
            // the list from reaching the listener.
            int position = (Integer) view.getTag();
            if (listener != null && items.size() > position) {
                listener.onItemClick(position);
            }
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_traffic_item, parent, false);
        view.setTag(viewType);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewViewHolder holder, int position) {
        holder.itemView.setTag(position);
        AppTraffic item = items.get(position);
        // A null entry leaves the holder showing whatever it was last bound to; the tag is already
        // set, so a click still reports this position.
        if (item == null) {
            return;
        }
        holder.imgAppIcon.setBackground(item.getIcon());
        holder.tvAppName.setText(item.getAppName());

        String useString = WifiUtils.formatBytes(item.getTraffic());
        holder.tvUseTraffic.setText(useString);
        // The first item holds the largest traffic; the others are shown relative to it
        if (position == 0) {
            maxTraffic = item.getTraffic();
            if (!useString.equals("0.00B")) {
                percent = 100;
            } else {
                percent = 0;
            }
        } else {
            if (maxTraffic != 0) {
                // For example, 512 bytes against a maximum of 2048 gives 25.0, and 1000 against
                // 3000 gives 33.333 after rounding half up to three decimals.
                BigDecimal bigDecimal = new BigDecimal(item.getTraffic() / (float) maxTraffic * 100f);
                percent = (float) (bigDecimal.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue());
            } else {
                percent = 0;
            }
        }
        holder.barPercentView.setPercentage(percent);
    }
}
