/*
 * Saved view state that carries a map of named Bundles beside its parent's state. writeToParcel
 * appends an entry count, then all keys, then all Bundles in the same index order. The private
 * constructor reads them back in that order, so the two must change together. CREATOR rebuilds
 * instances with or without a class loader.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import savedstate.SavedStateBase;

public class ExtendableSavedState extends SavedStateBase {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);

        int size = in.readInt();

        // The arrays are sized from the count written first. Reading into pre-sized arrays
        // requires that length to match what writeToParcel wrote.
        String[] keys = new String[size];
        in.readStringArray(keys);

        Bundle[] states = new Bundle[size];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    public static final Creator<ExtendableSavedState> CREATOR =
            new ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    // Without a class loader, null is passed on to the parent's reader.
                    return new ExtendableSavedState(in, null/*loader*/);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    @Override
    public String toString() {
        // The identity hash tells instances apart in logs.
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        int size = states.size();
        dest.writeInt(size);

        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        // Keys and values are copied at the same index, so keys[i] pairs with states[i] when they
        // are read back.
        for (int i = 0; i < size; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }
}
