// Stand-in for a dialog library's icon list dialog: an AppCompat AlertDialog listing labels with their icons.
package ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class IconListDialog {
    private final AlertDialog.Builder builder;

    public IconListDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setItems(String[] labels, final int[] icons, DialogInterface.OnClickListener listener) {
        builder.setAdapter(new ArrayAdapter<String>(builder.getContext(), android.R.layout.select_dialog_item, android.R.id.text1, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                return view;
            }
        }, listener);
    }

    public void a(int look) {
        // A look setting of the library's own dialog; the AlertDialog does not need it.
    }

    public void show() {
        builder.show();
    }
}
