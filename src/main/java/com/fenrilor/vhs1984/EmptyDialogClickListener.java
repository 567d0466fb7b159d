/*
 * Dialog button listener that does nothing when pressed. It only holds the TitleEditClickListener
 * that created it.
 */
package com.fenrilor.vhs1984;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
  final TitleEditClickListener owner;

  EmptyDialogClickListener(TitleEditClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
