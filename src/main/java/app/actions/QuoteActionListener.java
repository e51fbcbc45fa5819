/*
 * Callbacks that the rates list's rows use to hand the screen that shows them a tapped quote for
 * each row action.
 */
package app.actions;

import model.Quote;

/**
 * What the rates list's rows ask of their screen.
 */
public interface QuoteActionListener {
    void onQuoteClick(Quote quote);

    void onTipCalculator(Quote quote);

    void onToCurrencyPair(Quote quote);

    void onPocketGuide(Quote quote);

    void onSend(Quote quote);
}
