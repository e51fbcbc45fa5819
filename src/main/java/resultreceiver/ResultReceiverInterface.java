/*
 * Defines the one-call binder contract that delivers a result code and an optional Bundle.
 * asInterface picks the local object or a proxy; the proxy writes the interface token, the code, a
 * presence flag and the bundle, and the stub's onTransact checks the token and reads them back in
 * that order before calling onResult. Both sides must use the same DESCRIPTOR for enforceInterface
 * to accept the call.
 */
package resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/** @noinspection ALL*/
public interface ResultReceiverInterface extends IInterface
{
	/**
	 * Built at class load by replacing each dollar sign with a dot.
	 */
	static String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

	abstract class ParcelUtil
	{
		/**
		 * Reads a presence flag first: zero means null, anything else means the object follows.
		 */
		private static Object readNullable(Parcel parcel, Parcelable.Creator creator)
		{
			if (parcel.readInt() != 0)
				return creator.createFromParcel(parcel);
			else
				return null;
		}
	}

	abstract class ResultReceiverStub extends Binder implements ResultReceiverInterface
	{
		public ResultReceiverStub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static ResultReceiverInterface asInterface(IBinder binder)
		{
			if (binder != null)
			{
				// A binder from this process returns the stub itself, so calls skip parceling; a
				// remote one gets a proxy.
				IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
				if (localInterface != null && localInterface instanceof ResultReceiverInterface)
					return (ResultReceiverInterface) localInterface;
				else
					return new ResultReceiverProxy(binder);
			}
			else
			{
				return null;
			}
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			String descriptor = DESCRIPTOR;
			// Only user codes carry the interface token written by the caller.
			if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
				data.enforceInterface(descriptor);

			// The caller asks which descriptor this binder implements.
			if (code == INTERFACE_TRANSACTION)
			{
				reply.writeString(descriptor);
				return true;
			}

			if (code == FIRST_CALL_TRANSACTION)
			{
				onResult(data.readInt(), (Bundle) ParcelUtil.readNullable(data, Bundle.CREATOR));
				return true;
			}

			// Any other code goes to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class ResultReceiverProxy implements ResultReceiverInterface
		{
			private IBinder remote;

			ResultReceiverProxy(IBinder remote)
			{
				this.remote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return remote;
			}

			/**
			 * Writes what onTransact reads for FIRST_CALL_TRANSACTION and sends it one-way.
			 */
			@Override
			public void onResult(int result, Bundle bundle)
			{
				Parcel data = Parcel.obtain();
				try
				{
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(result);
					if (bundle != null)
					{
						data.writeInt(1);
						bundle.writeToParcel(data, 0);
					}
					else
					{
						data.writeInt(0);
					}
					// FLAG_ONEWAY makes transact return without waiting, which is why no reply
					// parcel is passed.
					remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
				}
				catch (RemoteException e)
				{
					// The receiving process is gone; there is nobody left to tell.
				}
				finally
				{
					data.recycle();
				}
			}
		}
	}

	void onResult(int result, Bundle data);
}
