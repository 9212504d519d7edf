/*
 * Limits an EditText to maxLength characters and keeps an optional counter label in step with it.
 * After each edit, afterTextChanged either trims the text back to maxLength, restores the cursor
 * and shows a short toast, or just reports the current length. The counter always shows
 * "count/300", whatever maxLength is.
 */
package com.taltedex.speedtest.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.taltedex.speedtest.R;

public class MaxLengthTextWatcher implements TextWatcher {

    private EditText editText ;
    private int maxLength;
    private TextView counterView;
    private Context context;


    public MaxLengthTextWatcher(Context context, EditText editText, int maxLength, TextView counterView) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int length = editable.length();
        if (length>maxLength){
            int selEndIndex = Selection.getSelectionEnd(editable);
            // The text is cut to the first maxLength chars. When this watcher is registered on
            // editText, setText calls afterTextChanged again with the trimmed text, which then
            // takes the else branch.
            String newStr = editable.toString().substring(0, maxLength);
            editText.setText(newStr);
            int newLen = newStr.length();
            // The cursor is clamped to the new end. For example, a paste that leaves 305 chars
            // with the cursor at 305 and a maxLength of 300 puts the cursor at 300.
            int selection = selEndIndex > newLen ? newLen : selEndIndex;
            Selection.setSelection(editText.getText(), selection);
            ToastUtils.showShortToast(context,context.getString(R.string.edit_number_max)+" "+maxLength);

            if (counterView == null)
                return;

            counterView.setText(maxLength+"/300");
        }else {
            if (counterView == null)
                return;

            counterView.setText(length+"/300");
        }
    }
}
