/*
 * Defines a binder remote interface of ten methods, with the code that carries its calls across a
 * process boundary. A client turns an IBinder into the interface with asInterface. It gets the
 * service object itself when that lives in the same process, or a ServiceProxy otherwise. The
 * proxy writes the interface token and the arguments into a Parcel and calls transact with a
 * numbered code. The stub's onTransact checks the token, reads the arguments in the same order and
 * calls the concrete method. When transact reports a call as unhandled, a proxy can fall back to
 * one process-wide default implementation, which is registered through setDefaultImpl.
 */
package app.vpn.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method can throw RemoteException because a proxy call crosses a binder and can fail in
 * transit or carry back an exception raised by the service.
 */
public interface ShadowsocksService extends IInterface {

    /**
     * Server-side base: a concrete service extends this and implements the interface methods, and
     * incoming binder calls reach them through onTransact.
     */
    abstract class ShadowsocksServiceStub extends Binder implements ShadowsocksService {

        /**
         * Every proxy call writes this token first, and every stub case checks it with
         * enforceInterface, so both ends must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.evretor.shadowsocks.aidl.IShadowsocksService";

        /**
         * Transaction codes shared by the proxy methods and the stub's switch; a call is routed
         * only by this number, so changing it on one side alone would send calls to the wrong
         * method.
         */
        public static final int TRANSACTION_getState = 1;
        public static final int TRANSACTION_getProfileName = 2;
        public static final int TRANSACTION_unregisterCallback = 3;
        public static final int TRANSACTION_registerTrafficCallback = 4;
        public static final int TRANSACTION_unregisterTrafficCallback = 5;
        public static final int TRANSACTION_registerCallback = 6;
        public static final int TRANSACTION_addTime = 7;
        public static final int TRANSACTION_start = 8;
        public static final int TRANSACTION_getRemainingTime = 9;
        public static final int TRANSACTION_getElapsedTime = 10;

        /**
         * Returns null for a null binder. queryLocalInterface finds an object only when it was
         * attached in this process under the same descriptor, so a same-process caller gets the
         * service directly with no parceling; any other binder is wrapped in a new ServiceProxy on
         * each call.
         */
        public static ShadowsocksService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            return ((iIn == null) || !(iIn instanceof ShadowsocksService))
                    ? new ServiceProxy(obj) : (ShadowsocksService) iIn;
        }

        public ShadowsocksServiceStub() {
            // Registers this object under DESCRIPTOR, which is what lets asInterface in the same
            // process return it instead of a proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Once a default is stored, any further call throws, even one passing null; with none
         * stored, passing null returns false and changes nothing.
         */
        public static boolean setDefaultImpl(ShadowsocksService shadowsocksService) {
            if (ServiceProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (shadowsocksService != null) {
                ServiceProxy.sDefaultImpl = shadowsocksService;
                return true;
            } else {
                return false;
            }
        }

        public static ShadowsocksService getDefaultImpl() {
            return ServiceProxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the token, reads the arguments in exactly the order the matching proxy
         * wrote them and calls the implementation. For two-way codes it then writes a no-exception
         * marker before any result, and the proxy consumes these with readException and then
         * readInt or readString. Unknown codes go to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int state;
            // This single code is answered with the descriptor string alone, without a token
            // check.
            if (code != 1598968902) {
                String _res = null;
                switch (code) {
                    case TRANSACTION_getState:
                        data.enforceInterface(DESCRIPTOR);
                        state = getState();
                        reply.writeNoException();
                        reply.writeInt(state);
                        return true;
                    case TRANSACTION_getProfileName:
                        data.enforceInterface(DESCRIPTOR);
                        _res = getProfileName();
                        reply.writeNoException();
                        reply.writeString(_res);
                        return true;
                    case TRANSACTION_unregisterCallback:
                        data.enforceInterface(DESCRIPTOR);
                        unregisterCallback(ServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_registerTrafficCallback:
                        data.enforceInterface(DESCRIPTOR);
                        // The binder is read before the long because the proxy writes them in that
                        // order; changing the order on one side alone would misread the parcel.
                        registerTrafficCallback(ServiceCallback.Stub.asInterface(data.readStrongBinder()), data.readLong());
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_unregisterTrafficCallback:
                        data.enforceInterface(DESCRIPTOR);
                        unregisterTrafficCallback(ServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        // No reply is written here or in the next three cases, because their
                        // proxies send them one-way with a null reply parcel.
                        return true;
                    case TRANSACTION_registerCallback:
                        data.enforceInterface(DESCRIPTOR);
                        registerCallback(ServiceCallback.Stub.asInterface(data.readStrongBinder()));
                        return true;
                    case TRANSACTION_addTime:
                        data.enforceInterface(DESCRIPTOR);
                        addTime(data.readInt());
                        return true;
                    case TRANSACTION_start:
                        data.enforceInterface(DESCRIPTOR);
                        start(data.readInt());
                        return true;
                    case TRANSACTION_getRemainingTime:
                        data.enforceInterface(DESCRIPTOR);
                        state = getRemainingTime();
                        reply.writeNoException();
                        reply.writeInt(state);
                        return true;
                    case TRANSACTION_getElapsedTime:
                        data.enforceInterface(DESCRIPTOR);
                        state = getElapsedTime();
                        reply.writeNoException();
                        reply.writeInt(state);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        public static class ServiceProxy implements ShadowsocksService {
            /**
             * Shared by all proxies, and set through setDefaultImpl.
             */
            public static ShadowsocksService sDefaultImpl;
            private IBinder mRemote;

            public ServiceProxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder rather than this proxy, so handing the proxy on
             * passes the service's binder itself.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Two-way pattern used by every getter: transact with flags 0 waits for the reply. If
             * transact returns false and a default implementation is set, that answer is used.
             * Otherwise readException rethrows any exception the service reported, and readInt
             * takes the result.
             */
            public int getState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _res;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_getState, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        _res = ShadowsocksServiceStub.getDefaultImpl().getState();
                    } else {
                        _reply.readException();
                        _res = _reply.readInt();
                    }
                    return _res;
                } finally {
                    // Both parcels go back to the pool in finally, so an exception from transact
                    // or readException does not leak them.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getProfileName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _res;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_getProfileName, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        _res = ShadowsocksServiceStub.getDefaultImpl().getProfileName();
                    } else {
                        _reply.readException();
                        // The result can be null, since the stub writes whatever getProfileName
                        // returned.
                        _res = _reply.readString();
                    }
                    return _res;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void unregisterCallback(ServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of being dereferenced.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        ShadowsocksServiceStub.getDefaultImpl().unregisterCallback(cb);
                    } else {
                        // A void two-way call still reads the exception marker, so a failure
                        // inside the service surfaces here as an exception.
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void registerTrafficCallback(ServiceCallback cb, long intervalMs) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Written after the binder to match the stub's read order.
                    _data.writeLong(intervalMs);
                    if (!mRemote.transact(TRANSACTION_registerTrafficCallback, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        ShadowsocksServiceStub.getDefaultImpl().registerTrafficCallback(cb, intervalMs);
                    } else {
                        _reply.readException();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One-way pattern: only a data parcel is obtained, and transact gets a null reply and
             * FLAG_ONEWAY, so the call returns without waiting and no service-side exception
             * reaches the caller. The default implementation runs only when transact returns false
             * and one is set.
             */
            public void unregisterTrafficCallback(ServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (mRemote.transact(TRANSACTION_unregisterTrafficCallback, _data, null, FLAG_ONEWAY)
                            || ShadowsocksServiceStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksServiceStub.getDefaultImpl().unregisterTrafficCallback(cb);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sent one-way like unregisterTrafficCallback, so the caller gets no confirmation that
             * the registration took effect.
             */
            public void registerCallback(ServiceCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (mRemote.transact(TRANSACTION_registerCallback, _data, null, FLAG_ONEWAY)
                            || ShadowsocksServiceStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksServiceStub.getDefaultImpl().registerCallback(cb);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Sent one-way, as start is, so the caller gets no sign that the seconds were applied.
             */
            public void addTime(int seconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(seconds);
                    if (mRemote.transact(TRANSACTION_addTime, _data, null, FLAG_ONEWAY)
                            || ShadowsocksServiceStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksServiceStub.getDefaultImpl().addTime(seconds);
                } finally {
                    _data.recycle();
                }
            }

            public void start(int seconds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(seconds);
                    if (mRemote.transact(TRANSACTION_start, _data, null, FLAG_ONEWAY)
                            || ShadowsocksServiceStub.getDefaultImpl() == null) {
                        return;
                    }
                    ShadowsocksServiceStub.getDefaultImpl().start(seconds);
                } finally {
                    _data.recycle();
                }
            }

            /**
             * Same two-way path as getState; the int comes from the stub's writeInt of
             * getRemainingTime.
             */
            public int getRemainingTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _res;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_getRemainingTime, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        _res = ShadowsocksServiceStub.getDefaultImpl().getRemainingTime();
                    } else {
                        _reply.readException();
                        _res = _reply.readInt();
                    }
                    return _res;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same two-way path as getState, carrying getElapsedTime's int back.
             */
            public int getElapsedTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _res;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_getElapsedTime, _data, _reply, 0)
                            && ShadowsocksServiceStub.getDefaultImpl() != null) {
                        _res = ShadowsocksServiceStub.getDefaultImpl().getElapsedTime();
                    } else {
                        _reply.readException();
                        _res = _reply.readInt();
                    }
                    return _res;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }


    /**
     * The range of seconds is not checked on this side.
     */
    void addTime(int seconds) throws RemoteException;

    void registerCallback(ServiceCallback callback) throws RemoteException;

    /**
     * The interval is passed through unchanged; the proxy does not validate it.
     */
    void registerTrafficCallback(ServiceCallback cb, long intervalMs) throws RemoteException;

    int getState() throws RemoteException;

    /**
     * Starts the tunnel with the stored profile and the granted seconds; 0 stops it.
     */
    void start(int seconds) throws RemoteException;

    void unregisterCallback(ServiceCallback callback) throws RemoteException;

    int getRemainingTime() throws RemoteException;

    void unregisterTrafficCallback(ServiceCallback cb) throws RemoteException;

    int getElapsedTime() throws RemoteException;

    String getProfileName() throws RemoteException;

    /**
     * No-op implementation: the void methods do nothing, and the getters return 0 or null. It can
     * be passed to setDefaultImpl as the fallback that proxies use when transact returns false.
     */
    class DefaultServiceImpl implements ShadowsocksService {
        @Override
        public void addTime(int seconds) throws RemoteException {

        }

        @Override
        public void registerCallback(ServiceCallback callback) throws RemoteException {

        }

        @Override
        public void registerTrafficCallback(ServiceCallback cb, long intervalMs) throws RemoteException {

        }

        @Override
        public int getState() throws RemoteException {
            return 0;
        }

        @Override
        public void start(int seconds) throws RemoteException {

        }

        @Override
        public void unregisterCallback(ServiceCallback callback) throws RemoteException {

        }

        @Override
        public int getRemainingTime() throws RemoteException {
            return 0;
        }

        @Override
        public void unregisterTrafficCallback(ServiceCallback cb) throws RemoteException {

        }

        @Override
        public int getElapsedTime() throws RemoteException {
            return 0;
        }

        @Override
        public String getProfileName() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // Returning null means this object carries no binder, so a proxy given it as a
            // callback would have nothing to send.
            return null;
        }
    }

}
