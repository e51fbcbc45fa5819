/*
 * View click listener that forwards each click, with the captured NumberInputDialog, to
 * NumberInputDialog.handleClick.
 */
package app.dialog;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final NumberInputDialog owner;

    public ViewClickListener(NumberInputDialog numberInputDialog) {
        this.owner = numberInputDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NumberInputDialog.handleClick(this.owner, view);
    }
}
