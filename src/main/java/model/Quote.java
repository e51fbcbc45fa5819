/*
 * Holds one rate quote and carries it between components as a Parcelable. The parcel order is
 * symbol, rate, change, percent, timestamp, then name. The Parcel constructor reads the first five
 * through the five-argument constructor and the name after it, so writeToParcel and that
 * constructor must keep the same order. name is set only through its setter, so a quote built with
 * the five-argument constructor has a null name until it is set.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One exchange rate. The symbol is two ISO codes and "=X", e.g. "EURUSD=X": one EUR costs
 * exchangeRate USD.
 */
public class Quote implements Parcelable {
    private String symbol;
    private double exchangeRate;
    /**
     * Its sign picks the colour in getChangeColor.
     */
    private double rateChange;
    /**
     * Kept as text, not as a number; formatChange inserts it unchanged.
     */
    private String rateChangePercent;
    private long timestamp;
    private String name;

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public Quote() {
    }

    public Quote(String symbol, double exchangeRate, double rateChange, String rateChangePercent, long timestamp) {
        this.symbol = symbol;
        this.exchangeRate = exchangeRate;
        this.rateChange = rateChange;
        this.rateChangePercent = rateChangePercent;
        this.timestamp = timestamp;
    }

    protected Quote(Parcel in) {
        // Java evaluates the arguments left to right, so the reads happen in the order written.
        this(in.readString(), in.readDouble(), in.readDouble(), in.readString(), in.readLong());
        name = in.readString();
    }

    public static final Creator<Quote> CREATOR = new Creator<Quote>() {
        @Override
        public Quote createFromParcel(Parcel in) {
            return new Quote(in);
        }

        @Override
        public Quote[] newArray(int size) {
            return new Quote[size];
        }
    };

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(symbol);
        dest.writeDouble(exchangeRate);
        dest.writeDouble(rateChange);
        dest.writeString(rateChangePercent);
        dest.writeLong(timestamp);
        dest.writeString(name);
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public double getRateChange() {
        return rateChange;
    }

    public void setRateChange(double rateChange) {
        this.rateChange = rateChange;
    }

    public String getRateChangePercent() {
        return rateChangePercent;
    }

    public void setRateChangePercent(String rateChangePercent) {
        this.rateChangePercent = rateChangePercent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
