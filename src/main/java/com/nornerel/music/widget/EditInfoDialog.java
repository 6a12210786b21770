/*
 * Builds a dialog fragment from dialog_edit_info, filled with the title, hint and length limit
 * given by the setters. onCreateView reads those fields once, so the setters must run before the
 * view is created. Submit passes the trimmed text to the listener and cancel calls onCancel;
 * neither closes the dialog.
 */
package com.nornerel.music.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nornerel.music.R;

/**
 * A dialog with a title and one text field of limited length; submit hands the text to the
 * listener, cancel tells it. The listener decides when the dialog goes.
 */
public class EditInfoDialog extends DialogFragment {

    public interface OnEditInfoActionInterface {
        void onSubmit(String value);

        void onCancel();
    }

    private String title;
    /**
     * Maximum characters the field accepts; left at 0, the LengthFilter lets no text in.
     */
    private int length;
    private String hint;
    private OnEditInfoActionInterface listener;

    public void setDialogTitle(String title) {
        this.title = title;
    }

    public void setDialogInfoLength(int length) {
        this.length = length;
    }

    public void setEditHint(String hint) {
        this.hint = hint;
    }

    public void setOnEditInfoActionInterface(OnEditInfoActionInterface listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the dialog adds the returned view itself.
        View root = inflater.inflate(R.layout.dialog_edit_info, container, false);
        ((TextView) root.findViewById(R.id.yi_dialog_title)).setText(title);
        final EditText input = root.findViewById(R.id.yi_dialog_input);
        input.setHint(hint);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        root.findViewById(R.id.yi_dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before handing over, so blank input arrives as an empty string and the
                // listener must check it.
                listener.onSubmit(input.getText().toString().trim());
            }
        });
        root.findViewById(R.id.yi_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return root;
    }
}
