/*
 * Binds EarmarkedItem rows that show a test result. While an item's test is unfinished, the row is
 * greyed, has a logo overlay and shows no result views. Once the test is finished, the row shows
 * the delay in milliseconds, a coloured tip label and a refresh icon. Row taps go through the
 * holder's tag-based onClick to DetailClickListener.onItemClick. Each bind attaches a fresh
 * RotateClickListener to the refresh icon, which reports onRefresh and spins the icon. The
 * context, list and listener fields are package-private because RotateClickListener reads them
 * directly.
 */
package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltedex.speedtest.R;
import com.taltedex.speedtest.entities.EarmarkedItem;
import com.taltedex.speedtest.utils.DelayUtil;
import com.taltedex.speedtest.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EarmarkedDetailAdapter extends RecyclerView.Adapter<EarmarkedDetailAdapter.DetailViewHolder> {


    Context context;
    List<EarmarkedItem> items;
    DetailClickListener listener;

    /**
     * A null list becomes an empty one, so the size checks in both click paths can run.
     */
    public EarmarkedDetailAdapter(Context context, List<EarmarkedItem> items) {
        this.context = context;
        this.items = items;
        if(items == null) {
            this.items = new ArrayList<>();
        }
    }

    public void setListener(DetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick fires for taps on the whole row. onRefresh fires for taps on the refresh icon,
     * which is visible only for finished items.
     */
    public interface DetailClickListener {
        void onItemClick(int position);
        void onRefresh(int position);
    }

    @Override
    public void onBindViewHolder(DetailViewHolder holder, int position) {
        // The row's tag carries its position for DetailViewHolder.onClick and replaces the
        // view-type tag from onCreateViewHolder.
        holder.itemView.setTag(position);
        final EarmarkedItem item = items.get(position);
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
        if(item.isTestFinish()) {
            holder.name.setTextColor(Color.WHITE);
            holder.logoBackground.setVisibility(View.GONE);
            holder.refreshPing.setVisibility(View.VISIBLE);
            holder.delayText.setVisibility(View.VISIBLE);
            holder.resultTip.setVisibility(View.VISIBLE);
            holder.refreshPing.setBackgroundResource(R.drawable.ic_refresh_ping);
            if (!StringUtils.isEmpty(item.getDelay())) {
                String delay = item.getDelay();
                // The unit suffix is stripped, so "35ms" becomes "35". That text is what the row
                // displays and what getDelayTip and Float.valueOf receive.
                delay = delay.replace("ms", "");
                holder.delayText.setText(delay);
                String tip = DelayUtil.getDelayTip(delay);

                if (!StringUtils.isEmpty(tip)) {
                    holder.resultTip.setVisibility(View.VISIBLE);
                    holder.resultTip.setText(tip);

                    // Float.valueOf throws NumberFormatException if the stripped text is not a
                    // number. The ranges pick the tip background: 0 to 30 uses circular_corner,
                    // above 30 up to 50 the yellow shape, and above 50 up to 100 circular_corner1.
                    // Everything else gets the red shape, including negatives and anything above
                    // 100. For example, "35" lands in the yellow band and "250" in red.
                    float delayFloat = Float.valueOf(delay);
                    if (0f <= delayFloat && delayFloat <= 30f) {//1级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner));

                    } else if (30f < delayFloat && delayFloat <= 50f) {//2级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_yellow));

                    } else if (50f < delayFloat && delayFloat <= 100f) {//3级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner1));
                    } else if (100f < delayFloat && delayFloat <= 200f) {//4级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_red));
                    } else if (200f < delayFloat && delayFloat <= 500f) {//5级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_red));
                    } else if (500 < delayFloat && delayFloat < 1000f) {//6级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_red));
                    } else if (delayFloat == 1000) { //7级
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_red));
                    } else {//超时
                        holder.resultTip.setBackground(context.getResources().getDrawable(R.drawable.circular_corner_red));
                    }
                } else {
                    holder.resultTip.setVisibility(View.GONE);
                }
            } else { //请求超时
                holder.delayText.setText("请求超时!");
                holder.resultTip.setVisibility(View.GONE);
            }

        }else {
            // Unfinished items hide every result view, so a recycled row that last showed a
            // finished item shows no stale delay.
            holder.name.setTextColor(Color.parseColor("#c5c5c5"));
            holder.logoBackground.setVisibility(View.VISIBLE);
            holder.refreshPing.setVisibility(View.GONE);
            holder.delayText.setVisibility(View.GONE);
            holder.resultTip.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so its captured position and holder match this
        // binding.
        holder.refreshPing.setOnClickListener(new RotateClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.earmarked_test_detail_item_layout, parent, false);
        view.setTag(viewType);
        return new DetailViewHolder(view);
    }


    public class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        ImageView logo,logoBackground,refreshPing;
        public TextView resultTip,delayText;

        public DetailViewHolder(View itemView) {
            super(itemView);
            ((Integer) itemView.getTag()).intValue();
            logo = itemView.findViewById(R.id.app_logo);
            logoBackground = itemView.findViewById(R.id.app_logo_bg);
            name = itemView.findViewById(R.id.app_name);
            resultTip = itemView.findViewById(R.id.result_tip);
            delayText = itemView.findViewById(R.id.delay_text);
            refreshPing = itemView.findViewById(R.id.refresh_ping);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            if (listener != null && items.size() > position) {
                listener.onItemClick(position);
            }
        }
    }
}
