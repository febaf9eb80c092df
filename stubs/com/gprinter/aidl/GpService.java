/*
 * Stand-in for the Gprinter SDK's print service interface (com.gprinter.aidl.GpService, an AIDL
 * interface), which no registry serves. GpPrintService in this process implements it; Stub is the
 * binder that bindService hands over.
 */
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Opens printer slot printerId (0-19) on a port (PortParameters); answers a GpCom.ERROR_CODE ordinal. */
    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** GpDevice.STATE_CONNECTED (3) while the slot's port is open. */
    int getPrinterConnectStatus(int printerId) throws RemoteException;

    int printeTestPage(int printerId) throws RemoteException;

    /** Answers with the "action.device.real.status" broadcast carrying requestCode as "printer.request_code". */
    void queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    /** 0: ESC/POS (receipt), 1: TSC (label). */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** Sends Base64-encoded ESC/POS bytes; answers a GpCom.ERROR_CODE ordinal. */
    int sendEscCommand(int printerId, String base64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service's interface behind a binder from the same process; null for none. */
        public static GpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A binder from another process gives null here, where a generated AIDL Stub wraps it
            // in a proxy; this Stub defines no onTransact either.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof GpService ? (GpService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
