/*
 * Routes a text field's editor action, together with the NumberInputDialog captured at
 * construction, to NumberInputDialog.handleEditorAction, and returns that result as the consumed
 * flag.
 */
package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final NumberInputDialog owner;

    public EditorActionListener(NumberInputDialog numberInputDialog) {
        this.owner = numberInputDialog;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        return NumberInputDialog.handleEditorAction(this.owner, view, actionId, keyEvent);
    }
}
