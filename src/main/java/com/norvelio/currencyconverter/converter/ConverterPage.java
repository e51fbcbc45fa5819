/*
 * Keeps the pair only in CurrencySettings, so every change goes through setPair, which saves the
 * pair, redraws and reloads the news. refresh reads the stored quotes each time and derives every
 * shown number from effectiveRate. effectiveRate starts from the stored rate, takes the user's
 * adjusted rate when that is on, then applies the percent when that is on. Card buttons share one
 * onClick. Each result that comes back, from the picker, the calculator, the price dialog or the
 * news loader, updates one field and redraws.
 */
package com.norvelio.currencyconverter.converter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.google.android.material.button.MaterialButton;
import com.norvelio.currencyconverter.R;
import com.norvelio.currencyconverter.activities.ActivityCurrencyPicker;
import com.norvelio.currencyconverter.activities.ActivityWiki;
import com.norvelio.currencyconverter.calculator.CalculatorDialog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapter.NewsAdapter;
import app.adapter.NewsItem;
import app.adapter.NewsLoader;
import app.adapter.NewsTextUtils;
import app.base.BaseActivity;
import app.binding.ConverterCardBinding;
import app.binding.ConverterNewsBinding;
import app.db.QuoteCursorMapper;
import app.db.QuoteResolver;
import app.dialog.PriceAdjustDialog;
import format.NumberFormatter;
import model.Currency;
import model.Quote;
import settings.CurrencySettings;
import utils.CurrencyUtils;

/**
 * The converter tab: the saved pair's amounts at the stored rate (or the user's adjusted rate),
 * and news about the pair. Made in the activity's onCreate, as it registers for picker results.
 */
public class ConverterPage implements View.OnClickListener, CalculatorDialog.CalculatorListener,
        PriceAdjustDialog.Listener, NewsLoader.NewsCallback, NewsAdapter.NewsClickListener {
    private final BaseActivity activity;
    private final ConverterNewsBinding binding;
    private final ConverterCardBinding card;
    private final CurrencySettings settings;
    private final ActivityResultLauncher<Intent> pickerLauncher;
    /**
     * Records which currency button opened the picker; the picker's result replaces the code on
     * that side.
     */
    private View pickedButton;
    private Quote quote;
    /**
     * Set by the price dialog and kept when the pair changes. rateQuote uses it only while its
     * symbol is the current pair, so it applies again after switching back.
     */
    private Quote adjustedQuote;
    /**
     * The amount in the first currency. The second amount is always derived from it, and it is not
     * reset when the pair changes.
     */
    private double amountOne = 1;

    public ConverterPage(BaseActivity activity) {
        this.activity = activity;
        settings = new CurrencySettings(activity);
        // Inflated with no parent, because the activity's pager adds this root itself.
        binding = ConverterNewsBinding.bind(activity.getLayoutInflater().inflate(R.layout.converter_news, null));
        card = binding.converterCard;
        pickerLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == BaseActivity.RESULT_OK && result.getData() != null) {
                String code = result.getData().getStringExtra(ActivityCurrencyPicker.RESULT_CURRENCY_CODE);
                String pair = settings.getConverterPair();
                // The other side's three letters are kept: with pair "EURUSD=X", picking GBP on
                // the second button combines EUR with GBP.
                setPair(pickedButton == card.currencyOneButton
                        ? CurrencyUtils.combinePair(code, pair.substring(3, 6))
                        : CurrencyUtils.combinePair(pair.substring(0, 3), code));
            }
        });
        View[] buttons = {card.currencyOneButton, card.currencyTwoButton, card.calculateOneButton,
                card.calculateTwoButton, card.swapButton, card.adjustResultButton, card.popupMenuButton};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
        binding.newsCard.newsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.newsCard.newsRecycler.setEmptyView(binding.newsCard.emptyNewsText);
        // Both run here once, so the page is filled before it is first shown.
        refresh();
        loadNews();
    }

    public View getView() {
        return binding.getRoot();
    }

    /**
     * Shows this pair, e.g. "EURUSD=X", from now on.
     */
    public void setPair(String pair) {
        // The pair is saved first because refresh and loadNews both read it back from settings.
        settings.setConverterPair(pair);
        refresh();
        loadNews();
    }

    private void loadNews() {
        new NewsLoader(activity, this).loadNews(settings.getConverterPair());
    }

    /**
     * Reads the pair's rate from the stored quotes and shows the amounts.
     */
    public void refresh() {
        String pair = settings.getConverterPair();
        List stored = new QuoteCursorMapper().readStoredQuotes(activity);
        // A null from either the read or the lookup leaves quote null.
        quote = stored == null ? null : QuoteResolver.findQuote(pair, stored);
        showCurrency(card.currencyOneButton, pair.substring(0, 3));
        showCurrency(card.currencyTwoButton, pair.substring(3, 6));
        // With no rate, only the currency buttons change; the amounts, rates and time keep what
        // they showed before.
        if (quote == null) {
            return;
        }
        String format = settings.getPriceFormat();
        double rate = effectiveRate();
        card.tvValueOne.setText(NumberFormatter.format(format, amountOne));
        // For example, amountOne 50 at rate 1.1 shows 55.
        card.tvValueTwo.setText(NumberFormatter.format(format, amountOne * rate));
        String[] rates = CurrencyUtils.formatRates(activity, settings.getPrecision(), pair, rate);
        card.tvReverseRateOne.setText(rates[0]);
        card.tvReverseRateTwo.setText(rates[1]);
        card.tvTimestamp.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                .format(new Date(quote.getTimestamp() * 1000)));
        card.tvAdjustPercent.setVisibility(settings.isPercentAdjustEnabled() ? View.VISIBLE : View.GONE);
        card.tvAdjustPercent.setText(activity.getString(R.string.format_adjust_percent,
                NumberFormatter.format("+#,##0.##;-#,##0.##", settings.getAdjustPercent())));
    }

    private void showCurrency(MaterialButton button, String code) {
        button.setText(code);
        button.setIconResource(CurrencyUtils.getFlagDrawable(activity, code));
        // A null tint keeps the flag's own colours.
        button.setIconTint(null);
    }

    /**
     * The user's own rate when that is on, else the stored one.
     */
    private Quote rateQuote() {
        // Callers reach this only after quote has been checked as non-null, so reading quote's
        // symbol here is fine.
        boolean ownRate = settings.isRateAdjustEnabled() && adjustedQuote != null
                && adjustedQuote.getSymbol().equals(quote.getSymbol());
        return ownRate ? adjustedQuote : quote;
    }

    /**
     * The rate in use plus the adjustment percent when that is on.
     */
    private double effectiveRate() {
        double rate = rateQuote().getExchangeRate();
        return settings.isPercentAdjustEnabled() ? rate * (1 + settings.getAdjustPercent() / 100) : rate;
    }

    @Override
    public void onClick(View view) {
        String pair = settings.getConverterPair();
        // The currency and swap buttons work without a rate; every button after the null check
        // needs quote.
        if (view == card.currencyOneButton || view == card.currencyTwoButton) {
            pickedButton = view;
            pickerLauncher.launch(new Intent(activity, ActivityCurrencyPicker.class));
        } else if (view == card.swapButton) {
            setPair(CurrencyUtils.combinePair(pair.substring(3, 6), pair.substring(0, 3)));
        } else if (quote == null) {
            return;
        } else if (view == card.calculateOneButton) {
            // The calculator gets a quote at the effective rate, so the rate it shows matches the
            // card.
            new CalculatorDialog(activity, new Quote(pair, effectiveRate(), 0, "0", quote.getTimestamp()), this)
                    .show(view.getId());
        } else if (view == card.calculateTwoButton) {
            // On the second side the pair and rate are inverted, so the amount is typed in the
            // second currency and onAmountChanged converts it back.
            String inverse = CurrencyUtils.combinePair(pair.substring(3, 6), pair.substring(0, 3));
            new CalculatorDialog(activity, new Quote(inverse, 1 / effectiveRate(), 0, "0", quote.getTimestamp()), this)
                    .show(view.getId());
        } else if (view == card.adjustResultButton) {
            new PriceAdjustDialog(activity, this).show(rateQuote());
        } else if (view == card.popupMenuButton) {
            showAboutMenu(pair);
        }
    }

    /**
     * An "about" entry for each of the pair's currencies, opening its wiki page.
     */
    private void showAboutMenu(String pair) {
        PopupMenu popupMenu = new PopupMenu(activity, card.popupMenuButton);
        Currency[] currencies = {CurrencyUtils.getCurrency(activity, pair.substring(0, 3)),
                CurrencyUtils.getCurrency(activity, pair.substring(3, 6))};
        for (int i = 0; i < currencies.length; i++) {
            // Each item id is an index into currencies, which the click listener uses to look the
            // currency up again.
            popupMenu.getMenu().add(0, i, i, activity.getString(R.string.about_currency, currencies[i].getName()));
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            Currency currency = currencies[item.getItemId()];
            ActivityWiki.Companion.start(activity, currency.getCode(), currency.getName());
            return true;
        });
        popupMenu.show();
    }

    @Override
    public void onAmountChanged(int viewId, double amount) {
        // For example, typing 55 on the second side at rate 1.1 gives amountOne 50, and refresh
        // then shows 50 and 55.
        amountOne = viewId == card.calculateTwoButton.getId() ? amount / effectiveRate() : amount;
        refresh();
    }

    @Override
    public void onPriceSaved(Quote quote) {
        adjustedQuote = quote;
        refresh();
    }

    @Override
    public void onNewsLoaded(List items) {
        binding.newsCard.newsProgressBar.setVisibility(View.GONE);
        // Each load replaces the adapter, so the previous pair's items disappear.
        binding.newsCard.newsRecycler.setAdapter(new NewsAdapter(items, this));
    }

    @Override
    public void onLoadStarted() {
        binding.newsCard.newsProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(VolleyError error) {
        // A failure also goes through onNewsLoaded with an empty list, so the progress bar hides
        // and the old news is cleared.
        onNewsLoaded(new ArrayList());
    }

    @Override
    public void onNewsClick(NewsItem item) {
        // The item's link goes through extractUrl before the view intent is built.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(NewsTextUtils.extractUrl(item.getLink()))));
    }
}
