/*
 * Resolves requested currency pair symbols against a list of stored quotes. findQuotes splits a
 * comma-separated code string and asks findQuote about each code. findQuote can return a direct
 * match, an inverted USD quote from invertQuote, a cross rate that buildCrossQuote builds from two
 * USD legs, or a fixed USDUSD quote; findQuotes then filters out the nulls. Percent strings are
 * reformatted to at most three decimals in US format, and a parse failure is logged to Crashlytics
 * with the percent falling back to zero.
 */
package app.db;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import model.Quote;
import format.NumberFormatter;

public abstract class QuoteResolver {
    /**
     * Builds a cross quote from two legs named "USD" + code + "=X". The symbol needs at least 6
     * characters. Returns null if either leg is absent.
     */
    private static Quote buildCrossQuote(String symbol, List quotes) {
        // For "EURGBP=X" the legs looked up are "USDEUR=X" and "USDGBP=X".
        String base = "USD" + symbol.substring(0, 3) + "=X";
        String counter = "USD" + symbol.substring(3, 6) + "=X";
        Quote baseQuote = null;
        Quote counterQuote = null;
        // The scan has no early exit, so when a leg symbol appears more than once the last
        // occurrence wins.
        for (int i = 0; i < quotes.size(); i++) {
            if (((Quote) quotes.get(i)).getSymbol().equalsIgnoreCase(base)) {
                baseQuote = (Quote) quotes.get(i);
            }
            if (((Quote) quotes.get(i)).getSymbol().equalsIgnoreCase(counter)) {
                counterQuote = (Quote) quotes.get(i);
            }
        }
        if (baseQuote != null && counterQuote != null) {
            double usdToBase = 1.0d / baseQuote.getExchangeRate();
            double usdToCounter = 1.0d / counterQuote.getExchangeRate();
            // This equals counterRate / baseRate: with leg rates 0.9 and 0.8 it is 1.111 / 1.25,
            // about 0.889.
            double crossRate = usdToBase / usdToCounter;
            // Each leg's change becomes a fraction of its own rate; a change of 0.009 on a rate of
            // 0.9 is 0.01.
            double percentBase = baseQuote.getRateChange() / baseQuote.getExchangeRate();
            double percentCounter = counterQuote.getRateChange() / counterQuote.getExchangeRate();
            // With fractions 0.01 (base) and 0.02 (counter) and a cross rate of 0.889, the cross
            // change is 0.01 × 0.889, about 0.00889.
            double rateChange = (percentCounter - percentBase) * crossRate;
            // Dividing by crossRate gives back the fraction difference, so the example above
            // yields 1.0 percent.
            double rateChangePercent = (rateChange / crossRate) * 100.0d;
            String rateChangePercentString = NumberFormatter.format("#,###.###", rateChangePercent, Locale.US) + "%";
            // The timestamp is taken from the base leg only.
            return new Quote(symbol, crossRate, rateChange, rateChangePercentString, baseQuote.getTimestamp());
        }
        return null;
    }

    /**
     * Scans in list order. A case-insensitive exact match returns that same Quote object after
     * reformatting its percent string. The length checks run on each non-matching quote, so a
     * short symbol or short quote symbol returns null there, before any later match is reached.
     */
    public static Quote findQuote(String symbol, List quotes) {
        Quote resultQuote = null;
        Iterator it = quotes.iterator();
        while (it.hasNext()) {
            Quote quote = (Quote) it.next();
            if (symbol.equalsIgnoreCase(quote.getSymbol())) {
                double changePercent = 0.0d;
                try {
                    // Any "%" is stripped before parsing, so "1.5%" and "1.5" both give 1.5.
                    changePercent = Double.valueOf(quote.getRateChangePercent().replace("%", "")).doubleValue();
                } catch (NumberFormatException e) {
                    // When parsing fails, changePercent stays 0 and the match is still returned.
                    String error = "Some thing wrong with data again: changePercent is not a double but " + quote.getRateChangePercent();
                    FirebaseCrashlytics.getInstance().log(error);
                    FirebaseCrashlytics.getInstance().recordException(new Exception(error));
                    e.printStackTrace();
                }
                String changePercentString = NumberFormatter.format("#,###.###", changePercent, Locale.US) + "%";
                // Overwrites the percent string on the stored Quote itself, so the caller's list
                // also sees the reformatted value.
                quote.setRateChangePercent(changePercentString);
                resultQuote = quote;
                break;
            } else if (symbol.length() < 6) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Symbol length is less than 6. Symbol = " + symbol));
                return null;
            } else {
                String symbolOne = symbol.substring(0, 3);
                String symbolTwo = symbol.substring(3, 6);
                String quoteSymbol = quote.getSymbol();
                if (quoteSymbol.length() < 6) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Quote symbol length is less than 6. Symbol = " + quoteSymbol));
                    return null;
                }
                // Inverse match. A symbol like "EURUSD=X" matches a quote whose characters 3 to 6
                // are "EUR", e.g. "USDEUR=X". Only that slice of the quote symbol is compared.
                boolean isIdenticalSymbolOne = symbolOne.equalsIgnoreCase(quoteSymbol.substring(3, 6));
                boolean isUSDSymbolTwo = symbolTwo.equalsIgnoreCase("USD");
                // Both tests must pass: the requested pair is quoted against USD, and the stored
                // quote's second code equals the requested base code.
                if (isIdenticalSymbolOne && isUSDSymbolTwo) {
                    resultQuote = invertQuote(quote);
                    break;
                } else if (!symbol.contains("USD")) {
                    resultQuote = buildCrossQuote(symbol, quotes);
                    break;
                } else if (symbol.equals("USDUSD=X")) {
                    resultQuote = new Quote("USDUSD=X", 1.0d, 0.0d, "0", ((Quote) quotes.get(0)).getTimestamp());
                }
            }
        }
        return resultQuote;
    }

    /**
     * Returns an empty list when the stored list is null or empty; otherwise it holds one entry
     * per resolved code, in request order.
     */
    public static List findQuotes(String quotesCode, List quotesFromDB) {
        List quotes = new ArrayList();
        // Codes are not trimmed, so the string must contain no spaces around the commas.
        String[] quotesSymbolInline = quotesCode.split(",");
        if (quotesFromDB != null && quotesFromDB.size() > 0) {
            for (String s : quotesSymbolInline) {
                Quote quote = findQuote(s, quotesFromDB);
                quotes.add(quote);
            }
        }
        quotes.removeIf(new NullQuotePredicate());
        return quotes;
    }

    /**
     * Builds a new Quote with the two codes swapped, the rate inverted and the percent negated;
     * the source quote is not modified.
     */
    private static Quote invertQuote(Quote quote) {
        Quote newQuote = new Quote();
        newQuote.setTimestamp(quote.getTimestamp());
        // "USDEUR=X" becomes "EURUSD=X"; only the first six characters of the source symbol are
        // used.
        String newSymbol = quote.getSymbol().substring(3, 6) + quote.getSymbol().substring(0, 3) + "=X";
        newQuote.setSymbol(newSymbol);
        double invertedRate = 1.0d / quote.getExchangeRate();
        newQuote.setExchangeRate(invertedRate);
        double changePercent = 0.0d;
        try {
            // The sign flips, so +1.5% on the source becomes -1.5%.
            changePercent = Double.valueOf(quote.getRateChangePercent().replace("%", "")).doubleValue() * (-1.0d);
        } catch (NumberFormatException e) {
            String error = "Some thing wrong with data again: changePercent is not a double but  " + quote.getRateChangePercent();
            FirebaseCrashlytics.getInstance().log(error);
            FirebaseCrashlytics.getInstance().recordException(new Exception(error));
            e.printStackTrace();
        }
        String changePercentString = NumberFormatter.format("#,###.###", changePercent, Locale.US) + "%";
        // The absolute change is derived from the flipped percent and the inverted rate: -1.5% of
        // 1.111 is about -0.0167.
        double rateChange = (changePercent / 100.0d) * invertedRate;
        newQuote.setRateChangePercent(changePercentString);
        newQuote.setRateChange(rateChange);
        return newQuote;
    }
}
