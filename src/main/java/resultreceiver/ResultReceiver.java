/*
 * Parcelable carrier of a result callback across processes: writing it puts a binder in the
 * parcel, and reading it back yields an object whose receiver sends results to that binder.
 * Results that reach the local binder go to onReceiveResult, directly or through the handler when
 * there is one.
 */
package resultreceiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("all")
public class ResultReceiver implements Parcelable
{
	final boolean isLocal;
	final Handler handler;
	ResultReceiverInterface receiver;

	public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>()
	{
		public ResultReceiver createFromParcel(Parcel parcel)
		{
			return new ResultReceiver(parcel);
		}

		public ResultReceiver[] newArray(int size)
		{
			return new ResultReceiver[size];
		}
	};

	class ResultRunnable implements Runnable
	{
		final int resultCode;
		final Bundle resultData;

		ResultRunnable(int code, Bundle resultData)
		{
			resultCode = code;
			this.resultData = resultData;
		}

		public void run()
		{
			onReceiveResult(resultCode, resultData);
		}
	}

	class LocalResultReceiver extends ResultReceiverInterface.ResultReceiverStub
	{
		public void onResult(int code, Bundle data)
		{
			// Direct call to binder object so queue on callbacks handler if we have one
			Handler handler = ResultReceiver.this.handler;
			if (handler != null)
				handler.post(new ResultRunnable(code, data));
			else
				onReceiveResult(code, data);
		}
	}

	/**
	 * A receiver read from a parcel has no handler and wraps the binder written by writeToParcel.
	 */
	ResultReceiver(Parcel parcel)
	{
		isLocal = false;
		handler = null;
		receiver = ResultReceiverInterface.ResultReceiverStub.asInterface(parcel.readStrongBinder());
	}

	protected void onReceiveResult(int code, Bundle resultData)
	{
	}

	public int describeContents()
	{
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		// Creates the local binder once under the lock, so every write of the same instance sends
		// the same binder.
		synchronized (this)
		{
			if (receiver == null)
				receiver = new LocalResultReceiver();

			parcel.writeStrongBinder(receiver.asBinder());
		}
	}
}
