/*
 * Checks that a ResultReceiver still works after it is written to a Parcel and read back: the
 * copy's binder delivers results to the original receiver's onReceiveResult. The second test also
 * sends the call through a Parcel. It hides the stub behind a plain Binder, so asInterface returns
 * a proxy. Each receiver stores what it gets in receivedCode and receivedData for the assertions.
 */
package app.result;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    private int receivedCode;
    private Bundle receivedData;

    private ResultReceiver newReceiver() {
        // The Parcel holds only a null binder and is rewound to its start, so the ResultReceiver
        // constructor reads that entry first.
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        return new ResultReceiver(empty) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                receivedCode = resultCode;
                receivedData = resultData;
            }
        };
    }

    private static Bundle data() {
        Bundle data = new Bundle();
        data.putString("song", "Mahragan 1");
        return data;
    }

    @Test
    public void copyReadFromAParcelSendsToTheOriginal() throws Exception {
        Parcel parcel = Parcel.obtain();
        newReceiver().writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        ResultReceiver copy = ResultReceiver.CREATOR.createFromParcel(parcel);

        copy.binder.sendResult(7, data());
        assertEquals(7, receivedCode);
        assertEquals("Mahragan 1", receivedData.getString("song"));
    }

    @Test
    public void resultFromAnotherProcessIsReadInTheOrderItWasWritten() throws Exception {
        Parcel parcel = Parcel.obtain();
        newReceiver().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Within one process the copy's binder is the stub object itself, so it can be cast and
        // driven directly.
        IResultReceiver.ResultReceiverStub local =
                (IResultReceiver.ResultReceiverStub) ResultReceiver.CREATOR.createFromParcel(parcel).binder;
        // A binder that holds no local interface, as one from another process does, so calls go
        // through the proxy and a Parcel.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws android.os.RemoteException {
                return local.onTransact(code, data, reply, flags);
            }
        };
        IResultReceiver proxy = IResultReceiver.ResultReceiverStub.asInterface(remote);

        proxy.sendResult(-1, data());
        assertEquals(-1, receivedCode);
        assertEquals("Mahragan 1", receivedData.getString("song"));
        // A null bundle must arrive as null, not as an empty Bundle.
        proxy.sendResult(3, null);
        assertEquals(3, receivedCode);
        assertEquals(null, receivedData);
    }
}
