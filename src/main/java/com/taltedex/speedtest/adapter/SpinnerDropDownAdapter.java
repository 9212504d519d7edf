package com.taltedex.speedtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;

import com.taltedex.speedtest.R;

/**
 * Drop-down rows for a Spinner. The currently selected row gets the tc4 text colour.
 */
public class SpinnerDropDownAdapter extends ArrayAdapter<String> {

    String[] items = new String[] {};
    Context context;
    Spinner spinner;

    public SpinnerDropDownAdapter(Context context, int textViewResourceId, String[] objects, Spinner spinner) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
        this.spinner = spinner;
    }

    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        if (convertView==null) {
            LayoutInflater inflater= LayoutInflater.from(context);
            // layout_pop_bg must contain a CheckedTextView with id android.R.id.text1, or the lookup
            // below fails.
            convertView = inflater.inflate(R.layout.layout_pop_bg, parent, false);
        }
        //CheckedTextView自带了一种显示图案，当这个item被选中时会显示出来
        CheckedTextView tv=convertView.findViewById(android.R.id.text1);
        tv.setText(items[position]);
        // The highlight follows the spinner's own current selection, not any state kept in this
        // adapter. Other rows get the layout's white back, since a recycled row may have shown the
        // selected one.
        if(spinner.getSelectedItemPosition() == position)
        {
            tv.setTextColor(context.getResources().getColor(R.color.tc4));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
