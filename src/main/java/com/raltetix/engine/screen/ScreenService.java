package com.raltetix.engine.screen;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for the screen service. The parameter order here must match both the order in
 * which the stub reads values and the order in which the proxy writes them.
 */
public interface ScreenService extends IInterface{
	void registerCallback(ScreenServiceCallback callback) throws RemoteException;
    /**
     * Ten arguments are sent in a fixed order: string, int, string, string, int, string, int, then
     * three strings.
     */
    boolean startServer(String address, int port, String username, String password, int duration, String ticket, int port2, String connmode, String ccode, String info) throws RemoteException;
    boolean verify(String code, String info) throws RemoteException;
    boolean isRunning() throws RemoteException;
    
    void startSession(String ticket, String code, String info, int duration) throws RemoteException;
    void setEnabled(boolean enabled) throws RemoteException;
    void setRegion(int x, int y, int width, int height, int screenOnly) throws RemoteException;
    void setOptions(boolean status, boolean mobile, boolean orientation, int picture) throws RemoteException;
    void setFlags(boolean donotcheck, boolean musicOff, boolean musicOn) throws RemoteException;
    void setOffset(int p, int t) throws RemoteException;
    void sendInput(int eventType, int x, int y) throws RemoteException;
	int queryValue(String  packageName) throws RemoteException;
    int sendBuffer(byte[] data, int size) throws RemoteException;
}
