/*
 * A binder interface with its proxy for the token calls. The proxy writes the interface descriptor
 * and then each string argument in the order of the method's parameters, makes a blocking
 * transact, checks the reply's exception slot, and reads one string or string array. The serving
 * side has to read and answer in that same order under the same transaction codes. asInterface
 * decides whether calls go straight to a local object or through the proxy.
 */
package tid.sktelecom.ssolib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the token service that sign-in apps offer each other (see ServiceConnectionManager). Each call
 * sends its strings in order and answers a string, or a string array for the token lists.
 */
public interface TokenManager2 extends IInterface {

    String getSdkVersion() throws RemoteException;

    String updateTokens(String sdkVersion) throws RemoteException;

    String[] getTokens(String sdkVersion) throws RemoteException;

    String putToken(String token, String sdkVersion) throws RemoteException;

    String expireToken(String token, String sdkVersion) throws RemoteException;

    String[] get3rdTokens(String sdkVersion, String encryptedPackage) throws RemoteException;

    String putDeviceId(String encryptedDeviceId, String sdkVersion) throws RemoteException;

    String getDeviceId(String sdkVersion) throws RemoteException;

    abstract class Stub extends Binder implements TokenManager2 {
        /**
         * Written at the head of every call and used to look up the local interface, so both sides
         * must use exactly this string.
         */
        static final String DESCRIPTOR = "tid.sktelecom.ssolib.TokenManager2";

        /**
         * Codes are numbered in declaration order from FIRST_CALL_TRANSACTION; reordering or
         * inserting one shifts the codes the other side expects.
         */
        static final int TRANSACTION_getSdkVersion = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_updateTokens = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getTokens = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_putToken = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_expireToken = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_get3rdTokens = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_putDeviceId = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getDeviceId = IBinder.FIRST_CALL_TRANSACTION + 7;

        /**
         * A binder from the same process returns its local object directly, so calls skip
         * parceling; any other binder is wrapped in a Proxy. A null binder gives null.
         */
        public static TokenManager2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof TokenManager2) {
                return (TokenManager2) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // Stub is its own binder.
            return this;
        }

        private static class Proxy implements TokenManager2 {
            /**
             * The other side's binder that every call is sent to.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * The caller owns the returned reply and must recycle it. On an exception, this method
             * recycles the reply itself, and the data parcel is recycled either way. Flag 0 makes
             * a blocking two-way call, and readException rethrows an exception the other side
             * wrote into the reply.
             */
            private Parcel call(int code, String... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (String arg : args) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RuntimeException | RemoteException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private String string(int code, String... args) throws RemoteException {
                Parcel reply = call(code, args);
                String result = reply.readString();
                // The reply is recycled only after its single string has been read.
                reply.recycle();
                return result;
            }

            private String[] strings(int code, String... args) throws RemoteException {
                Parcel reply = call(code, args);
                String[] result = reply.createStringArray();
                // The array is read before the reply is recycled, in the same pattern as string.
                reply.recycle();
                return result;
            }

            @Override
            public String getSdkVersion() throws RemoteException {
                // Sends only the descriptor, with no arguments.
                return string(TRANSACTION_getSdkVersion);
            }

            @Override
            public String updateTokens(String sdkVersion) throws RemoteException {
                return string(TRANSACTION_updateTokens, sdkVersion);
            }

            @Override
            public String[] getTokens(String sdkVersion) throws RemoteException {
                return strings(TRANSACTION_getTokens, sdkVersion);
            }

            @Override
            public String putToken(String token, String sdkVersion) throws RemoteException {
                // token is written before sdkVersion, and the other side reads them in that order.
                return string(TRANSACTION_putToken, token, sdkVersion);
            }

            @Override
            public String expireToken(String token, String sdkVersion) throws RemoteException {
                return string(TRANSACTION_expireToken, token, sdkVersion);
            }

            @Override
            public String[] get3rdTokens(String sdkVersion, String encryptedPackage) throws RemoteException {
                // Here sdkVersion comes first, unlike putToken and putDeviceId, where it comes
                // last.
                return strings(TRANSACTION_get3rdTokens, sdkVersion, encryptedPackage);
            }

            @Override
            public String putDeviceId(String encryptedDeviceId, String sdkVersion) throws RemoteException {
                // The device id goes over the binder exactly as the caller passes it, with no
                // change made here.
                return string(TRANSACTION_putDeviceId, encryptedDeviceId, sdkVersion);
            }

            @Override
            public String getDeviceId(String sdkVersion) throws RemoteException {
                return string(TRANSACTION_getDeviceId, sdkVersion);
            }
        }
    }
}
