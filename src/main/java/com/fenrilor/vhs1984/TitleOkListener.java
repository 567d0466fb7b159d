/*
 * Handles the OK button of the title dialog. It upper-cases the field's text, stores it and shows
 * it in titleView. It then disables the title button if the text is empty and enables it
 * otherwise. Finally it asks the activity to refresh its filter state.
 */
package com.fenrilor.vhs1984;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenrilor.vhs1984.utils.PreferenceStore;

class TitleOkListener implements DialogInterface.OnClickListener {
    final TitleEditClickListener owner;
    final EditText titleField;

    TitleOkListener(TitleEditClickListener titleEditClickListener, EditText editText) {
        owner = titleEditClickListener;
        titleField = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String userInput = titleField.getText().toString().toUpperCase();
        // An empty title is still stored, so clearing the field clears the saved title.
        PreferenceStore.setTitle(owner.activity, userInput);
        owner.titleView.setText(userInput);
        if (TextUtils.isEmpty(userInput)) {
            owner.activity.disableButton(owner.activity.mTitleButton);
        } else {
            owner.activity.enableLeftButton(owner.activity.mTitleButton);
        }
        // Runs in both branches, after the stored title and button state have changed.
        owner.activity.updateFilterState();
    }
}
