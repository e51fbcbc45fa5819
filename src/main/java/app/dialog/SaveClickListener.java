/*
 * Save-button listener that holds a PriceAdjustDialog and the quote being edited. On click it
 * hands both, with the dialog and button id, to PriceAdjustDialog.handleSave.
 */
package app.dialog;

import android.content.DialogInterface;

import model.Quote;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final PriceAdjustDialog owner;
    public final Quote quote;

    public SaveClickListener(PriceAdjustDialog priceAdjustDialog, Quote quote) {
        this.owner = priceAdjustDialog;
        this.quote = quote;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int id) {
        PriceAdjustDialog.handleSave(this.owner, this.quote, dialogInterface, id);
    }
}
