/*
 * Applies a filter picked in the single-choice list opened by FilterDialogClickListener. It stores
 * the index, shows that filter's name in the owner's titleView and tells the activity to switch
 * filter.
 */
package com.fenrilor.vhs1984;

import android.content.DialogInterface;

import com.fenrilor.vhs1984.utils.PreferenceStore;

class FilterChoiceListener implements DialogInterface.OnClickListener {
    final FilterDialogClickListener owner;

    FilterChoiceListener(FilterDialogClickListener dialogClickListener) {
        owner = dialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Picking the index already stored skips every update and only closes the dialog.
        if (i != PreferenceStore.getFilterIndex(owner.activity)) {
            PreferenceStore.setFilterIndex(owner.activity, i);
            owner.titleView.setText(owner.activity.mFilterNames[i]);
            owner.activity.updateFilter(i);
        }
        dialogInterface.dismiss();
    }
}
