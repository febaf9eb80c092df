/*
 * Stand-in for Rong Cloud's IM client (io.rong.imlib.RongIMClient), which no registry serves and
 * which needs native libraries and Rong's servers. Only the types the app uses.
 */
package io.rong.imlib;

public class RongIMClient {

    /** How a connect attempt ends; called on the main thread. */
    public abstract static class ConnectCallback {
        public abstract void onSuccess(Object userId);

        /**
         * ErrorCode has no constants here, so only null could reach onError, unlike Rong's client,
         * which defines many error codes.
         */
        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    /** Why a connect failed (the stand-in never fails one). */
    public enum ErrorCode {
    }

    /** Told of each incoming message; left is how many are still to be fetched. */
    public interface OnReceiveMessageListener {
        boolean onReceived(io.rong.imlib.model.Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }
}
