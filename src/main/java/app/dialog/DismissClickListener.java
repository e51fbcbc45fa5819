/*
 * Dialog button listener that dismisses the dialog it is attached to through PriceAdjustDialog's
 * static dismiss helper.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        PriceAdjustDialog.dismissDialog(dialogInterface, id);
    }
}
