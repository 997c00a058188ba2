/*
 * Defines a one-method Binder interface that delivers an int result code and an optional Bundle
 * across processes. The stub decodes incoming transactions and calls sendResult on the local
 * implementation. The proxy encodes the same call into a one-way transaction on a remote IBinder.
 * Both sides must use the same descriptor string and the same field order: the code, then a
 * presence flag, then the bundle.
 */
package app.result;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    void sendResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class ResultReceiverStub extends Binder implements IResultReceiver {
        public ResultReceiverStub() {
            this.attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        public static IResultReceiver getDefaultImpl() {
            return ResultReceiverProxy.defaultImpl;
        }

        /**
         * Returns the object itself when the binder lives in this process and implements the
         * interface, and otherwise wraps the binder in a proxy. A null binder gives null.
         */
        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
                return iin instanceof IResultReceiver ? (IResultReceiver) iin : new ResultReceiverProxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The first call code is sendResult. An interface query answers with the descriptor
            // string, and any other code goes to Binder's default handling.
            if (code != FIRST_CALL_TRANSACTION) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
            } else {
                // Throws unless the caller's interface token matches this descriptor, so a
                // transaction meant for another interface is rejected before any field is read.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                int resultCode = data.readInt();
                Bundle resultData;
                // A flag of 0 means the caller sent a null bundle, and any other value means a
                // bundle follows. For example, a call with code 5 and no bundle arrives as 5 and
                // then 0.
                if (data.readInt() != 0) {
                    resultData = Bundle.CREATOR.createFromParcel(data);
                } else {
                    resultData = null;
                }

                this.sendResult(resultCode, resultData);
                return true;
            }
        }

        private static class ResultReceiverProxy implements IResultReceiver {
            public static IResultReceiver defaultImpl;
            private IBinder remote;

            ResultReceiverProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendResult(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.support.v4.os.IResultReceiver");
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // FLAG_ONEWAY with a null reply parcel lets the call return without waiting
                    // for the remote side. The call is repeated on the default implementation only
                    // when transact returns false and that implementation is set.
                    if (!this.remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY) && ResultReceiverStub.getDefaultImpl() != null) {
                        ResultReceiverStub.getDefaultImpl().sendResult(resultCode, resultData);
                        return;
                    }
                } finally {
                    // Recycled in finally so the pooled parcel goes back to the pool even when
                    // writing or transact throws.
                    data.recycle();
                }

            }
        }
    }
}
