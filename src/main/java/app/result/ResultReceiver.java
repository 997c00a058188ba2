/*
 * Wraps a result callback in a Parcelable that travels as a Binder. Writing it to a parcel lazily
 * creates a local stub. Reading it back gives either that same local object or a proxy to it.
 * Results that reach the stub end in onReceiveResult.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final Handler handler = null;
    IResultReceiver binder;

    ResultReceiver(Parcel in) {
        // asInterface turns the binder into a proxy when it comes from another process, and gives
        // null only if the parcel held a null binder.
        this.binder = IResultReceiver.ResultReceiverStub.asInterface(in.readStrongBinder());
    }

    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locked so that concurrent writes create only one stub, and every parcel carries the same
        // binder.
        synchronized (this) {
            if (this.binder == null) {
                this.binder = new HandlerReceiver();
            }

            dest.writeStrongBinder(this.binder.asBinder());
        }
    }

    class HandlerReceiver extends IResultReceiver.ResultReceiverStub {
        HandlerReceiver() {
        }

        @Override
        public void sendResult(int resultCode, Bundle resultData) {
            Handler h = ResultReceiver.this.handler;
            // handler is final and null, so sendResult always calls onReceiveResult directly on
            // the thread that delivered the call.
            if (h != null) {
                h.post(new ResultRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.onReceiveResult(resultCode, resultData);
            }

        }
    }

    class ResultRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.onReceiveResult(this.resultCode, this.resultData);
        }
    }
}
