package app.vpn.aidl;

import com.calsalix.core.beans.TrafficStats;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callbacks delivered over Binder. Every proxy call is one-way, so the caller never waits for the
 * receiver and gets no result or exception back.
 */
public interface ServiceCallback extends IInterface {
    void onTrafficUpdate(TrafficStats stats) throws RemoteException;

    void onStateChanged(int state, int profileId) throws RemoteException;

    void onServiceStopped() throws RemoteException;

    void onStatusMessage(int statusCode, String statusMessage) throws RemoteException;

    /**
     * Local abstract class implementation of {@link ServiceCallback}.
     */
    abstract class Stub extends Binder implements ServiceCallback {
        /**
         * Must match the peer exactly. enforceInterface rejects any parcel whose interface token
         * differs.
         */
        private static final String DESCRIPTOR = "com.evretor.shadowsocks.aidl.IShadowsocksServiceCallback";
        /**
         * Transaction codes are part of the wire contract and must match the peer's numbering.
         * onStatusMessage is 1 even though it is declared last.
         */
        public static final int TRANSACTION_onTrafficUpdate = 2;
        public static final int TRANSACTION_onStateChanged = 3;
        public static final int TRANSACTION_onServiceStopped = 4;
        public static final int TRANSACTION_onStatusMessage = 1;

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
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
            // Within the same process this returns the stub itself, so calls go direct without
            // parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ServiceCallback) {
                return (ServiceCallback) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Null returns false. Once a default is set, any later call throws, even one passing null.
         */
        public static boolean setDefaultImpl(ServiceCallback impl) {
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
            switch (code) {
                // Answers descriptor queries; no interface token is sent, so none is enforced.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTrafficUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    TrafficStats _arg0;
                    // The leading int is the null marker written by the proxy: 0 means null,
                    // anything else means a TrafficStats follows.
                    if ((0 != data.readInt())) {
                        _arg0 = TrafficStats.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onTrafficUpdate(_arg0);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads must follow the proxy's write order: state, then profileId.
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    onStateChanged(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onServiceStopped: {
                    data.enforceInterface(DESCRIPTOR);
                    onServiceStopped();
                    return true;
                }
                case TRANSACTION_onStatusMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    int statusCode = data.readInt();
                    String statusMessage = data.readString();
                    onStatusMessage(statusCode, statusMessage);
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ServiceCallback {
            /**
             * Static and shared by every proxy. It is used only when transact returns false.
             */
            public static ServiceCallback sDefaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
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
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (stats != null) {
                        _data.writeInt(1);
                        stats.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // One-way with a null reply, so only _data needs recycling.
                    boolean _status = remote.transact(TRANSACTION_onTrafficUpdate, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onTrafficUpdate(stats);
                    }
                } finally {
                    // Recycled in finally so the parcel returns to the pool even if transact
                    // throws.
                    _data.recycle();
                }
            }

            /**
             * See {@link ServiceCallback#onStateChanged(int, int)}.
             */
            @Override
            public void onStateChanged(int state, int profileId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    _data.writeInt(profileId);
                    boolean _status = remote.transact(
                            TRANSACTION_onStateChanged, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onStateChanged(state, profileId);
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
            public void onStatusMessage(int messageLevel, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // messageLevel goes into the slot the stub reads as statusCode.
                    _data.writeInt(messageLevel);
                    _data.writeString(message);
                    boolean _status = remote.transact(TRANSACTION_onStatusMessage, _data, null, Binder.FLAG_ONEWAY);
                    if (!_status && ServiceCallback.Stub.getDefaultImpl() != null) {
                        ServiceCallback.Stub.getDefaultImpl().onStatusMessage(messageLevel, message);
                    }
                } finally {
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op implementation. asBinder returns null, so this cannot be passed across a Binder.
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
        public void onStateChanged(int state, int profileId) throws RemoteException {
        }

        @Override
        public void onServiceStopped() throws RemoteException {
        }

        @Override
        public void onStatusMessage(int statusCode, String statusMessage) throws RemoteException {
        }
    }
}
