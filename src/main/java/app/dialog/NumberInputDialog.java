/*
 * Builds the whole dialog once in the constructor: it fills the field with the current value and
 * wires the keyboard action, submit and cancel, so show() only displays it. The static handlers
 * take the owning dialog as an argument and reach its private binding, dialog and submit through
 * it. A value reaches the callback only through submit, and the dialog closes only after the
 * callback has returned.
 */
package app.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.binding.InputNumberDialogBinding;
import dialogs.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a whole number. Submit, or the keyboard's done action, hands it to the callback and
 * closes; an empty or non-numeric field hands nothing on.
 */
public class NumberInputDialog {
    private final InputNumberDialogBinding binding;
    /**
     * This is a raw Function1, so submit hands it a boxed Integer and ignores what it returns.
     */
    private final Function1 callback;
    private AlertDialog dialog;

    public NumberInputDialog(Context context, int currentValue, String title, Function1 callback) {
        this.callback = callback;
        binding = InputNumberDialogBinding.inflate(LayoutInflater.from(context));
        binding.label.setText(title);
        binding.inputEdit.setText(String.valueOf(currentValue));
        binding.inputEdit.setOnEditorActionListener(new EditorActionListener(this));
        binding.submitButton.setOnClickListener(new ViewClickListener(this));
        binding.cancelButton.setOnClickListener(new ViewClickListener(this));
        dialog = new DialogBuilder(context).setView(binding.getRoot()).create();
    }

    public void show() {
        dialog.show();
    }

    public static boolean handleEditorAction(NumberInputDialog owner, TextView view, int actionId, KeyEvent event) {
        // Only the done action is consumed. Other actions return false and keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.submit();
            return true;
        }
        return false;
    }

    public static void handleClick(NumberInputDialog owner, View view) {
        // Any view other than the submit button closes the dialog without calling the callback.
        if (view == owner.binding.submitButton) {
            owner.submit();
        } else {
            owner.dialog.dismiss();
        }
    }

    private void submit() {
        try {
            // trim lets " 12 " through as 12, and "-5" parses as a negative value. An empty field,
            // "1.5", or a number outside the int range throws before the callback runs, so the
            // dialog stays open.
            callback.invoke(Integer.parseInt(binding.inputEdit.getText().toString().trim()));
            dialog.dismiss();
        } catch (NumberFormatException e) {
            // The error sits on the field itself, and the user can correct the value and submit
            // again.
            binding.inputEdit.setError(binding.getRoot().getContext().getString(com.norvelio.currencyconverter.R.string.enter_whole_number));
        }
    }
}
