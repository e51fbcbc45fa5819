/*
 * Shows a keypad dialog that builds an expression in the result field, with the quote's two codes
 * and formatted rate above it. One View.OnClickListener serves every key: onClick edits the text,
 * and evaluate turns the text into a number, doing × and ÷ before + and −. OK evaluates whatever
 * the field holds and reports only a valid number, tagged with the id passed to show().
 */
package com.norvelio.currencyconverter.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.norvelio.currencyconverter.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.CalculatorDialogBinding;
import dialogs.DialogBuilder;
import format.NumberFormatter;
import model.Quote;
import settings.CurrencySettings;

/**
 * A calculator for an amount in the quote's first currency. "=" shows the result of what is
 * typed; OK hands it to the listener with the id given to show().
 */
public class CalculatorDialog implements View.OnClickListener {

    public interface CalculatorListener {
        void onAmountChanged(int viewId, double amount);
    }

    /**
     * The minus here is the typographic '−', not the ASCII hyphen. evaluate turns it into '-' only
     * inside a term, where it acts as the term's sign.
     */
    private static final String OPERATORS = "+−×÷";

    private final Context context;
    private final Quote quote;
    private final CalculatorListener listener;
    private final CalculatorDialogBinding binding;
    private AlertDialog dialog;

    public CalculatorDialog(Context context, Quote quote, CalculatorListener listener) {
        this.context = context;
        this.quote = quote;
        this.listener = listener;
        binding = CalculatorDialogBinding.inflate(LayoutInflater.from(context));
    }

    public void show(int viewId) {
        String symbol = quote.getSymbol();
        // The codes are the symbol's first and second three-letter groups, and the rate uses the
        // price-format setting.
        binding.tvCurrencyBase.setText(symbol.substring(0, 3));
        binding.tvCurrencyResult.setText(symbol.substring(3, 6));
        binding.tvExchangeRate.setText(NumberFormatter.format(
                new CurrencySettings(context).getPriceFormat(), quote.getExchangeRate()));
        Button[] buttons = {binding.button0, binding.button1, binding.button2, binding.button3, binding.button4,
                binding.button5, binding.button6, binding.button7, binding.button8, binding.button9,
                binding.buttonPoint, binding.buttonPlus, binding.buttonMinus, binding.buttonMultiply,
                binding.buttonDivide, binding.buttonEqual, binding.buttonDel, binding.buttonReset};
        for (Button button : buttons) {
            button.setOnClickListener(this);
        }
        dialog = new DialogBuilder(context)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(android.R.string.ok, (dialogInterface, which) -> {
                    // OK evaluates the field itself, so pressing "=" first is not needed. An error
                    // text or an incomplete expression gives null, and the listener is not called.
                    Double value = evaluate(binding.etResult.getText().toString());
                    if (value != null) {
                        listener.onAmountChanged(viewId, value);
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        String text = binding.etResult.getText().toString();
        if (view == binding.buttonReset) {
            text = "";
        } else if (view == binding.buttonDel) {
            // Del on an empty field leaves it empty.
            text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
        } else if (view == binding.buttonEqual) {
            Double value = evaluate(text);
            // A US-locale pattern without grouping keeps the shown result in a form that evaluate
            // can read back when more keys are typed after it.
            text = value == null ? context.getString(R.string.calculator_error) : NumberFormatter.format("0.##########", value, java.util.Locale.US);
        } else {
            String key = ((Button) view).getText().toString();
            // Typing after an error starts a fresh expression; Del and reset do not get this
            // check.
            if (text.equals(context.getString(R.string.calculator_error))) {
                text = "";
            }
            // A second operator in a row replaces the first.
            if (OPERATORS.contains(key) && !text.isEmpty() && OPERATORS.indexOf(text.charAt(text.length() - 1)) >= 0) {
                // For example, "5×" followed by "+" becomes "5+".
                text = text.substring(0, text.length() - 1);
            }
            text += key;
        }
        binding.etResult.setText(text);
    }

    /**
     * The value of an expression such as "2+3×4" (14): × and ÷ before + and −. Null when the text
     * is no expression or divides by zero.
     */
    public static Double evaluate(String expression) {
        // The first pass splits the text at operators into terms and signs. An operator at the
        // start of a term, meaning at the start of the text or right after another operator, stays
        // as that term's sign: "−5+3" gives terms −5 and 3 with sign +.
        List<Double> terms = new ArrayList<>();
        List<Character> signs = new ArrayList<>();
        int start = 0;
        for (int i = 0; i <= expression.length(); i++) {
            if (i == expression.length() || (OPERATORS.indexOf(expression.charAt(i)) >= 0 && i > start)) {
                try {
                    // An empty term fails to parse, as with empty text or a trailing operator in
                    // "2+", and the whole result becomes null.
                    terms.add(Double.parseDouble(expression.substring(start, i).replace('−', '-')));
                } catch (NumberFormatException e) {
                    return null;
                }
                if (i < expression.length()) {
                    signs.add(expression.charAt(i));
                }
                start = i + 1;
            }
        }
        // The second pass folds each run of × and ÷ into one value. For "8−2÷4", terms 8, 2 and 4
        // give sums 8 and 0.5 joined by −.
        List<Double> sums = new ArrayList<>();
        List<Character> sumSigns = new ArrayList<>();
        // At least one term exists here, because the first loop always reaches the end of the text
        // and either adds the last term or returns null.
        double current = terms.get(0);
        for (int i = 0; i < signs.size(); i++) {
            char sign = signs.get(i);
            double next = terms.get(i + 1);
            if (sign == '×') {
                current *= next;
            } else if (sign == '÷') {
                // −0 also equals 0, so it too ends in null.
                if (next == 0) {
                    return null;
                }
                current /= next;
            } else {
                sums.add(current);
                sumSigns.add(sign);
                current = next;
            }
        }
        sums.add(current);
        double result = sums.get(0);
        for (int i = 0; i < sumSigns.size(); i++) {
            // Only + and − reach sumSigns, so any sign other than '+' is a minus here: 8 − 0.5
            // gives 7.5.
            result += sumSigns.get(i) == '+' ? sums.get(i + 1) : -sums.get(i + 1);
        }
        return result;
    }
}
