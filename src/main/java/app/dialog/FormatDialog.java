/*
 * Shows a settings dialog with three radio buttons that choose how many decimals prices are
 * formatted with: two, three or four. show() inflates the layout, registers this object as the
 * checked-change listener on each button and preselects the button that matches the stored
 * pattern. Checking a button only changes the pending pattern held in a field. The stored setting
 * changes only when Save is pressed, so Cancel leaves it as it was.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.norvelio.currencyconverter.R;

import dialogs.DialogBuilder;
import settings.CurrencySettings;

public class FormatDialog implements CompoundButton.OnCheckedChangeListener {

    private Context context;
    private Resources resources;
    /**
     * Pending pattern: show() seeds it from settings and onCheckedChanged overwrites it. It is
     * written back only by the Save button.
     */
    private String format;

    private CurrencySettings settings;

    private AppCompatRadioButton decimal2Button;
    private AppCompatRadioButton decimal3Button;
    private AppCompatRadioButton decimal4Button;

    public FormatDialog(Context context) {
        this.context = context;
        resources = context.getResources();
        settings = new CurrencySettings(context);
    }

    /**
     * A value that matches none of the three patterns checks no button and leaves the group empty.
     * setChecked fires onCheckedChanged, so the buttons must already be bound and have this
     * listener before this runs.
     */
    private void selectRadio(String value) {
        switch (value) {
            case "###,###.##":
                decimal2Button.setChecked(true);
                break;
            case "###,###.###":
                decimal3Button.setChecked(true);
                break;
            case "###,###.####":
                decimal4Button.setChecked(true);
                break;
        }
    }

    public void show() {
        DialogBuilder builder = new DialogBuilder(context);
        ViewGroup subView = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_settings_format_price, null);
        ViewGroup subViewTitle = (ViewGroup) LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_settings_shared_title, null);
        ((TextView) subViewTitle.findViewById(R.id.dialogTitle)).setText(resources.getString(R.string.prefs_appearance_price_format));
        decimal2Button = subView.findViewById(R.id.radio_decimal_2);
        decimal3Button = subView.findViewById(R.id.radio_decimal_3);
        decimal4Button = subView.findViewById(R.id.radio_decimal_4);
        decimal2Button.setOnCheckedChangeListener(this);
        decimal3Button.setOnCheckedChangeListener(this);
        decimal4Button.setOnCheckedChangeListener(this);

        selectRadio(settings.getPriceFormat());
        // Reassigned after selectRadio, so format holds the stored value even when that value
        // matched no button.
        format = settings.getPriceFormat();

        AlertDialog alertDialog = builder.setView(subView)
                .setCustomTitle(subViewTitle)
                .setPositiveButton(
                        context.getResources().getString(R.string.button_save),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                settings.setPriceFormat(format);
                            }
                        })
                .setNegativeButton(
                        context.getResources().getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                .create();
        alertDialog.show();
        // The buttons are looked up only after show(), because the dialog creates them when it is
        // shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Calls with isChecked false are ignored, so unchecking a button never overwrites the
        // pattern. For example, checking decimal4Button yields ###,###.####.
        if (buttonView.getId() == decimal2Button.getId() && isChecked) {
            format = "###,###.##";
        }
        if (buttonView.getId() == decimal3Button.getId() && isChecked) {
            format = "###,###.###";
        }
        if (buttonView.getId() == decimal4Button.getId() && isChecked) {
            format = "###,###.####";
        }
    }
}
