/*
 * Declares a Binder callback interface and a receiving stub: onTransact checks the token on
 * user-range codes, selects a method by transaction code, rebuilds each argument from the Parcel
 * in the order it was written and calls the abstract method. Nullable Bundles and Uris travel as
 * an int flag followed by the object. Only codes 4, 5 and 7 write to the reply, and only code 7
 * sends back data.
 */
package support.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public interface CustomTabsCallback extends IInterface {
  /**
   * Swapping each '$' for '.' gives the dotted descriptor that attachInterface registers and
   * enforceInterface compares with the caller's token.
   */
  static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');

  void onNavigationEvent(int navigationEvent, Bundle extras);

  void extraCallback(String callbackName, Bundle args);

  void onMessageChannelReady(Bundle extras);

  void onPostMessage(String message, Bundle extras);

  void onRelationshipValidationResult(int relation, Uri origin, boolean status, Bundle extras);

  Bundle extraCommand(String commandName, Bundle args);

  void onActivityResized(int height, int width, Bundle extras);

  void onWarmupCompleted(Bundle extras);

  void onActivityLayout(int left, int top, int right, int bottom, int state, Bundle extras);

  void onSessionStarted(Bundle extras);

  void onSessionEnded(Bundle extras);

  public abstract static class ParcelHelper {

    /**
     * Any non-zero flag makes the creator build the object from the bytes that follow; a zero
     * yields null and consumes nothing more.
     */
    private static Object readParcelable(Parcel in, Parcelable.Creator<?> c) {
      return in.readInt() != 0 ? c.createFromParcel(in) : null;
    }

    /**
     * Mirrors readParcelable: a 1 then the object, or a lone 0 for null.
     */
    private static void writeParcelable(Parcel dest, Parcelable parcel, int parcelableFlags) {
      if (parcel != null) {
        dest.writeInt(1);
        parcel.writeToParcel(dest, parcelableFlags);
      } else {
        dest.writeInt(0);
      }
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {

    /** Construct the stub at attach it to the interface. */
    public CustomTabsCallbackStub() {
      super();
      // Registering under DESCRIPTOR lets queryLocalInterface with that descriptor return this
      // object, so callers in the same process skip marshalling.
      this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os
        .RemoteException {
      // Calls in the user transaction range must carry this interface's token
      if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
        // A mismatched token throws a SecurityException. System codes such as
        // INTERFACE_TRANSACTION lie above LAST_CALL_TRANSACTION and skip this check.
        data.enforceInterface(DESCRIPTOR);
      }
      // Codes 2 to 12 map one-to-one onto the interface methods; code 1 and any unlisted code go
      // to Binder.onTransact.
      switch (code) {
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case 2: {
          int _arg0;
          // Reads must follow the sender's write order exactly; a swapped or skipped read shifts
          // every later value in the parcel.
          _arg0 = data.readInt();
          Bundle _arg1;
          _arg1 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onNavigationEvent(_arg0, _arg1);
          return true;
        }
        case 3: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.extraCallback(_arg0, _arg1);
          return true;
        }
        case 4: {
          Bundle _arg0;
          _arg0 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onMessageChannelReady(_arg0);
          // Written after the callback returns, this empty exception header is what the sender's
          // readException expects; apart from codes 5 and 7, the other cases leave reply
          // untouched.
          reply.writeNoException();
          return true;
        }
        case 5: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onPostMessage(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case 6: {
          int _arg0;
          _arg0 = data.readInt();
          Uri _arg1;
          _arg1 = (Uri) ParcelHelper.readParcelable(data, Uri.CREATOR);
          boolean _arg2;
          // Booleans arrive as ints, so any non-zero value, such as 1 or -1, is true.
          _arg2 = data.readInt() != 0;
          Bundle _arg3;
          _arg3 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onRelationshipValidationResult(_arg0, _arg1, _arg2, _arg3);
          return true;
        }
        case 7: {
          String _arg0;
          _arg0 = data.readString();
          Bundle _arg1;
          _arg1 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          Bundle _result = this.extraCommand(_arg0, _arg1);
          reply.writeNoException();
          // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE; a null result becomes a lone 0
          // after the exception header.
          ParcelHelper.writeParcelable(reply, _result, 1);
          return true;
        }
        case 8: {
          int _arg0;
          // The first int becomes height and the second width, matching the parameter order of
          // onActivityResized.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          Bundle _arg2;
          _arg2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onActivityResized(_arg0, _arg1, _arg2);
          return true;
        }
        case 9: {
          Bundle _arg0;
          _arg0 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onWarmupCompleted(_arg0);
          return true;
        }
        case 10: {
          int _arg0;
          // The five ints arrive as left, top, right, bottom and state, before the optional
          // Bundle.
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          Bundle _arg5;
          _arg5 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onActivityLayout(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          return true;
        }
        case 11: {
          Bundle _arg0;
          _arg0 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onSessionStarted(_arg0);
          return true;
        }
        case 12: {
          Bundle _arg0;
          _arg0 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
          this.onSessionEnded(_arg0);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
  }
}
