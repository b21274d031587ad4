// Stand-in for the Google Ads SDK: ad loader builder.
package c.e.b.b.e.a;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzagx;

public interface p {
    void q3(vf listener) throws RemoteException;

    void Z3(zzagx options) throws RemoteException;

    void M1(dr2 listener) throws RemoteException;

    u1 a() throws RemoteException;
}
