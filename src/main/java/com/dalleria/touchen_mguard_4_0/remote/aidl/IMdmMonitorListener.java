/*
 * Carries a monitor event, an int code plus a string parameter, across processes through Binder. A
 * receiver subclasses Stub and implements onMonitorEvent, while a sender wraps the receiver's
 * IBinder with asInterface and calls the same method. Stub and Proxy share DESCRIPTOR and the
 * transaction code, and Proxy writes the token, the int and then the string in the order
 * onTransact reads them back.
 */
package com.dalleria.touchen_mguard_4_0.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMdmMonitorListener extends IInterface {
    public void onMonitorEvent(int event, String param) throws RemoteException;


    public abstract class Stub extends Binder implements IMdmMonitorListener {
        private static final String DESCRIPTOR = "com.dalleria.touchen_mguard_4_0.remote.aidl.IMdmMonitorListener";
        static final int TRANSACTION_onMonitorEvent = Binder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the Stub itself when the binder lives in this process, so calls skip parceling;
         * any other binder is wrapped in a Proxy. A null binder yields null.
         */
        public static IMdmMonitorListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }

            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);

            return (iInterface != null && iInterface instanceof IMdmMonitorListener)
                    ? ((IMdmMonitorListener) iInterface)
                    : (new Proxy(binder));

        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onMonitorEvent:
                    // Throws a SecurityException when the caller's interface token doesn't match
                    // DESCRIPTOR, so a parcel meant for another interface is rejected before any
                    // field is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The int must be read before the string, the exact order in which Proxy
                    // writes them.
                    this.onMonitorEvent(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }

            // Codes other than these two get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        private static class Proxy implements IMdmMonitorListener {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMonitorEvent(int event, String param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(event);
                    _data.writeString(param);

                    // Flags 0 make the call synchronous: the caller blocks until the receiver
                    // returns, and readException rethrows any exception the receiver wrote into
                    // the reply.
                    this.remote.transact(TRANSACTION_onMonitorEvent, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    // Both parcels come from a pool and are recycled in finally, even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

    }
}
