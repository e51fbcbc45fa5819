/*
 * Declares the client side of a Binder interface to a custom tabs service. asInterface returns the
 * in-process object when the binder has one registered under DESCRIPTOR, otherwise a proxy. Each
 * proxy method takes two pooled Parcels, writes the interface token and then its arguments, makes
 * a blocking transact with a fixed code, reads the exception header and result, and recycles both
 * Parcels in finally, even when a step throws.
 */
package support.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface CustomTabsService extends IInterface {
  static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsService".replace('$', '.');

  boolean warmup(long flags) throws RemoteException;

  boolean newSession(CustomTabsCallback callback) throws RemoteException;

  boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle extras) throws RemoteException;

  int postMessage(CustomTabsCallback callback, String message, Bundle extras) throws RemoteException;

  boolean requestPrefetchUri(CustomTabsCallback callback, Uri uri) throws RemoteException;

  boolean newSessionWithExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException;

  public abstract static class ParcelWriter {

    /**
     * Uses the same flag-then-object encoding the receiver decodes: 1 and the object, or 0 alone
     * for null; every caller here passes flags 0.
     */
    private static void writeNullableParcelable(Parcel out, Parcelable parcel, int flags) {
      if (parcel != null) {
        out.writeInt(1);
        parcel.writeToParcel(out, flags);
      } else {
        out.writeInt(0);
      }
    }
  }

  /** Local-side IPC implementation stub class. */
  public abstract static class CustomTabsServiceStub extends Binder implements CustomTabsService {

    /**
     * Cast an IBinder object into a CustomTabsService interface,
     * generating a proxy if needed.
     */
    public static CustomTabsService asInterface(IBinder obj) {
      // A null binder gives null rather than a proxy, so callers must check the result.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // queryLocalInterface finds an object only when one was attached in this process; the
      // instanceof test keeps an unrelated object registered under the same descriptor from being
      // cast.
      if (((iin!=null)&&(iin instanceof CustomTabsService))) {
        return ((CustomTabsService)iin);
      }
      return new CustomTabsServiceProxy(obj);
    }

    /** Proxy implementation of the interface, for intercepting IPC. */
    private static class CustomTabsServiceProxy implements CustomTabsService {
      private IBinder remote;

      CustomTabsServiceProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        // Returns the wrapped remote binder rather than the proxy, so the proxy stands for the
        // same remote object.
        return this.remote;
      }

      @Override
      public boolean warmup(long flags) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          // The token must come first, since the receiver checks it before reading any argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeLong(flags);
          // Code 2 with flags 0 makes a two-way call that blocks until the reply arrives.
          this.remote.transact(2, _data, _reply,0);
          // Rethrows any exception the remote side recorded in the reply; on success it just
          // consumes the header.
          _reply.readException();
          // The result travels as an int, and any non-zero value means true.
          _result = 0!=_reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean newSession(CustomTabsCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sends the callback's binder, or null for a null callback, so the service can call back
          // into this process.
          _data.writeStrongInterface(callback);
          // Code 3; each code here must match the receiver's dispatch mapping.
          this.remote.transact(3, _data, _reply,0);
          _reply.readException();
          _result = 0!=_reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean mayLaunchUrl(CustomTabsCallback callback, Uri url, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          ParcelWriter.writeNullableParcelable(_data, url, 0);
          // The URL and then the extras, each flag-prefixed, in the order the receiver reads them.
          ParcelWriter.writeNullableParcelable(_data, args, 0);
          this.remote.transact(11, _data, _reply,0);
          _reply.readException();
          _result = 0!=_reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public int postMessage(CustomTabsCallback callback, String message, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          _data.writeString(message);
          ParcelWriter.writeNullableParcelable(_data, args, 0);
          this.remote.transact(8, _data, _reply,0);
          _reply.readException();
          // Unlike the other calls, the int is returned as is rather than reduced to a boolean.
          _result = _reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean requestPrefetchUri(CustomTabsCallback callback, Uri uri) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          ParcelWriter.writeNullableParcelable(_data, uri, 0);
          // Code 7, while mayLaunchUrl uses 11, postMessage 8 and newSessionWithExtras 10.
          this.remote.transact(7, _data, _reply,0);
          _reply.readException();
          _result = 0!=_reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      @Override
      public boolean newSessionWithExtras(CustomTabsCallback callback, Bundle args) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeStrongInterface(callback);
          ParcelWriter.writeNullableParcelable(_data, args, 0);
          this.remote.transact(10, _data, _reply,0);
          _reply.readException();
          _result = 0!=_reply.readInt();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
    }
  }
}
