/*
 * Gives the app's dialogs one builder type; it adds no behaviour to the Material builder and
 * passes the context straight to it.
 */
package dialogs;

import android.content.Context;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The app's dialogs: Material alert dialogs in the app's theme.
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
