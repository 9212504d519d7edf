/*
 * Shows the saved speed-test records in a list, with an empty-state panel when there are none, and
 * keeps the list and the unit labels current through broadcasts. onCreateView inflates and binds
 * the layout once. onActivityCreated runs setupList, which builds the DAO, the unit preferences,
 * the record list and its adapter, and then registers a receiver on the activity. The receiver and
 * setupList both refill the same records list in place through refreshRecords, so the adapter only
 * needs notifying. The delete icon opens a confirmation dialog, and the go-to-test panel sends a
 * broadcast.
 */
package com.taltedex.speedtest.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.adapter.NetSpeedRecordAdapter;
import com.taltedex.speedtest.dao.NetTestDao;
import com.taltedex.speedtest.entities.NetTestRecord;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until it
     * runs.
     */
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.linear_title)
    LinearLayout linearTitle;
    @BindView(R.id.go_to_test)
    RelativeLayout goToTest;
    @BindView(R.id.linear_null)
    LinearLayout linearNull;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.up_text)
    TextView upText;
    /**
     * Kept across view recreation so onCreateView can hand back the same inflated tree instead of
     * inflating again.
     */
    View rootView;

    /**
     * The adapter is built on this exact list instance, and refreshRecords clears and refills it
     * rather than replacing it, so the adapter keeps seeing current data.
     */
    List<NetTestRecord> records = null;

    NetTestDao recordDao;

    NetSpeedRecordAdapter adapter;

    NetSpeedPreferences unitStore;

    SpeedRecordReceiver speedRecordReceiver;
    /**
     * Set once the receiver is registered, so a second onActivityCreated skips registering it
     * again.
     */
    boolean receiverRegistered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view, detaching it from its old parent
        if (rootView != null) {
            ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
            if (null != mViewGroup) {
                mViewGroup.removeView(rootView);
            }
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.layout_net_speed_record, container, false);
        }


        // Binding happens only on the first inflate; on reuse, the fields already point into
        // rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs on every call, so the DAO, the list and the adapter are rebuilt each time the
        // activity is created for this fragment.
        setupList();
        // This runs again when the view is made again; the receiver from the first time stays.
        if (receiverRegistered) {
            return;
        }
        speedRecordReceiver = new SpeedRecordReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.taltedex.speedtest.action.speed.unit.change");
        intentFilter.addAction("com.taltedex.speedtest.action.update.test.speed.record");
        // Registered on the activity rather than the view, so it keeps receiving while the view is
        // torn down, until onDestroy unregisters it.
        getActivity().registerReceiver(speedRecordReceiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speedRecordReceiver != null && receiverRegistered) {
            getActivity().unregisterReceiver(speedRecordReceiver);
        }
    }

    /**
     * Order matters: records and unitStore must exist before refreshRecords, because it reads
     * records.size() and the speed unit.
     */
    private void setupList() {

        recordDao = new NetTestDao(getContext());

        unitStore = new NetSpeedPreferences(getContext());

        records = new ArrayList<>();

        refreshRecords();

        adapter = new NetSpeedRecordAdapter(records, getActivity());
        listView.setAdapter(adapter);

        // The click listener gets the fragment itself, so it can reach records and the fragment's
        // methods.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));

        // The adapter was given the already filled list, so this redraws the rows straight away.
        adapter.notifyDataSetChanged();

        String unit = unitStore.getSpeedUnit();

        // The column headers join a fixed download or upload label with the stored unit; for a
        // unit string u, they read "下载/u" and "上传/u".
        downText.setText("下载/" + unit);

        upText.setText("上传/" + unit);

    }

    /**
     * Replaces the list contents with everything the DAO returns and switches between the list and
     * the empty panel. It does not notify the adapter, so callers other than setupList must do
     * that. With zero records, the title, list and delete icon are hidden and the empty panel is
     * shown.
     */
    final void refreshRecords() {

        if (records.size() > 0) {
            records.clear();
        }

        records.addAll(recordDao.getAll());

        if (records.size() == 0) {
            linearTitle.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            imgDelete.setVisibility(View.GONE);
            linearNull.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.VISIBLE);
            linearNull.setVisibility(View.GONE);
            linearTitle.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
        }

        // The headers are rewritten here as well, so a unit-change broadcast updates them without
        // rebuilding the list.
        String unit = unitStore.getSpeedUnit();

        downText.setText("下载/" + unit);

        upText.setText("上传/" + unit);

    }

    /**
     * The dialog cannot be cancelled by the back key or by touching outside it, so only its two
     * buttons close it.
     */
    private void showDeleteDialog(Context context) {
        final Dialog dialog = new Dialog(context, R.style.customAlertDialog);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.delete_dialog_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView title = contentView.findViewById(R.id.title);
        title.setText("是否删除所有记录？");
        TextView positiveButton = contentView.findViewById(R.id.positiveButton);
        positiveButton.setText("是");
        // Both button listeners get the fragment and the dialog, so they can act on the fragment
        // and close the dialog.
        positiveButton.setOnClickListener(new HistoryClearListener(this, dialog));
        final TextView negativeButton = contentView.findViewById(R.id.negativeButton);
        negativeButton.setText("否");
        negativeButton.setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @OnClick(R.id.go_to_test)
    public void onViewClicked() {
        // Switches to the test screen only by broadcasting the goto-test action; this fragment
        // does nothing else on the click.
        getActivity().sendBroadcast(new Intent("com.taltedex.speedtest.action.goto.test.speed.view"));
    }

    @OnClick({R.id.img_delete})
    public void onViewClicked(View view) {
        // Only img_delete is wired to this overload, so the switch has a single case.
        switch (view.getId()) {
            case R.id.img_delete:
                showDeleteDialog(getContext());
                break;
        }
    }

    /**
     * Both registered actions take the same path: reload from the DAO, then redraw the list.
     */
    class SpeedRecordReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "com.taltedex.speedtest.action.speed.unit.change":
                case "com.taltedex.speedtest.action.update.test.speed.record":
                    refreshRecords();
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
