/*
 * Defines a one-way binder callback that carries traffic statistics, countdown ticks, stop events
 * and status messages to a listener, possibly in another process. The caller holds a Proxy that
 * writes each call's arguments into a Parcel behind an interface token and sends it with that
 * call's transaction code. The receiving Stub checks the token, reads the arguments back in the
 * same order and invokes its own abstract method. Both sides must agree on the descriptor, the
 * codes and the argument order. When a transaction is not handled, the Proxy falls back to a
 * process-wide default implementation if one is set.
 */
package app.vpn.aidl;

import com.calsalix.core.beans.TrafficStats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    void onTrafficUpdate(TrafficStats stats) throws RemoteException;

    void onCountDown(int elapsed, int remaining) throws RemoteException;

    void onServiceStopped() throws RemoteException;

    void onStatusMessage(int state, String statusMessage) throws RemoteException;

    /**
     * Local abstract class implementation of {@link ServiceCallback}.
     */
    abstract class Stub extends Binder implements ServiceCallback {
        /**
         * Every Proxy call writes this as its token and onTransact checks it with
         * enforceInterface, so both ends must use this exact string.
         */
        private static final String DESCRIPTOR = "com.evretor.shadowsocks.aidl.IShadowsocksServiceCallback";
        /**
         * Transaction codes are part of the wire protocol: onStatusMessage takes 1 and the others
         * take 2 to 4, within the user range that starts at IBinder.FIRST_CALL_TRANSACTION, which
         * is 1.
         */
        public static final int TRANSACTION_onTrafficUpdate = 2;
        public static final int TRANSACTION_onCountDown = 3;
        public static final int TRANSACTION_onServiceStopped = 4;
        public static final int TRANSACTION_onStatusMessage = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this stub under the descriptor lets queryLocalInterface find it, so
            // asInterface returns the stub itself for a same-process binder instead of wrapping it
            // in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ServiceCallback interface, generating a
         * proxy if needed.
         */
        public static ServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local binder with a matching descriptor is returned as is and its calls go direct;
            // any other binder, such as one from another process, is wrapped in a new Proxy on
            // each call.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ServiceCallback) {
                return (ServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        public static boolean setDefaultImpl(ServiceCallback impl) {
            // The default can be installed once: a later call throws even when passing null, while
            // a first call with null stores nothing and returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ServiceCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // No case writes a reply, matching the proxy's one-way sends; any code not listed goes
            // to Binder's default handling at the end.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTrafficUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    TrafficStats _arg0;
                    // The leading int is the null marker the proxy writes: 0 means null and
                    // nothing follows, and any other value means a TrafficStats parcel follows.
                    if ((0 != data.readInt())) {
                        _arg0 = TrafficStats.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onTrafficUpdate(_arg0);
                    return true;
                }
                case TRANSACTION_onCountDown: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads must follow the proxy's write order: elapsed, then remaining.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    onCountDown(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onServiceStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    onServiceStopped();
                    return true;
                }
                case TRANSACTION_onStatusMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string, the same order the proxy writes them.
                    int state = data.readInt();
                    String statusMessage = data.readString();
                    onStatusMessage(state, statusMessage);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ServiceCallback {
            /**
             * Static, so one default is shared by every Proxy in the process.
             */
            public static ServiceCallback sDefaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this object, so asBinder identifies the peer.
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * See {@link ServiceCallback#onTrafficUpdate(TrafficStats)}.
             */
            @Override
            public void onTrafficUpdate(TrafficStats stats) throws RemoteException {
                // Parcels come from a pool, so the finally block recycles this one even when
                // transact throws.
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (stats != null) {
                        _data.writeInt(1);
                        stats.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY returns without waiting for the receiver, so no reply parcel is
                    // used. A false result means the call was not handled, and the same arguments
                    // then go to the default implementation on the calling thread, if one is set.
                    boolean _status = remote.transact(TRANSACTION_onTrafficUpdate, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onTrafficUpdate(stats);
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * See {@link ServiceCallback#onCountDown(int, int)}.
             */
            @Override
            public void onCountDown(int elapsed, int remaining) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(elapsed);
                    _data.writeInt(remaining);
                    boolean _status = remote.transact(
                            TRANSACTION_onCountDown, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onCountDown(elapsed, remaining);
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * See {@link ServiceCallback#onServiceStopped()}.
             */
            @Override
            public void onServiceStopped() throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries only the interface token; no arguments follow.
                    boolean _status = remote.transact(TRANSACTION_onServiceStopped,
                            _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onServiceStopped();
                    }
                } finally {
                    _data.recycle();
                }
            }

            /**
             * See {@link ServiceCallback#onStatusMessage(int, String)}.
             */
            @Override
            public void onStatusMessage(int state, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    // writeString accepts null, and the stub's readString then returns null.
                    _data.writeString(message);
                    boolean _status = remote.transact(TRANSACTION_onStatusMessage, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onStatusMessage(state, message);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Ignores every callback and returns null from asBinder.
     */
    class DefaultCallback implements ServiceCallback {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onTrafficUpdate(TrafficStats stats) throws RemoteException {
        }

        @Override
        public void onCountDown(int elapsed, int remaining) throws RemoteException {
        }

        @Override
        public void onServiceStopped() throws RemoteException {
        }

        @Override
        public void onStatusMessage(int state, String statusMessage) throws RemoteException {
        }
    }
}
