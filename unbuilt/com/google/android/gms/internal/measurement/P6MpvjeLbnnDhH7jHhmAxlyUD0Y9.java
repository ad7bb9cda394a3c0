/*
 * Message type with a shared default instance, a bit field zzb, an int, two booleans and two typed
 * lists. Reads go straight to the lists. Each index setter copies its list first when zza()
 * reports false, then writes the element. The dispatch method supplies the default instance, new
 * instances, builders and a lazily created shared object.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class P6MpvjeLbnnDhH7jHhmAxlyUD0Y9 extends
        fTFLccJ8Qg
        implements kPmsPzEjOy {
    static final P6MpvjeLbnnDhH7jHhmAxlyUD0Y9 zzj;
    private static volatile mJiyhnNU6ZyRnfgrB zzk;
    private C85NdHfgsuJQ zzf;
    private C85NdHfgsuJQ zzg;
    private int zzb;
    private int zze;
    private boolean zzh;
    private boolean zzi;

    public final boolean JFjRkFgEzHFilKvJm2rEcwa() {
        // True only when bit 0 of zzb is set, for example zzb = 3 gives true and zzb = 2 gives
        // false.
        return (zzb & 1) != 0;
    }

    public final int SnT4VkVfrYzD64dQ9eiyjo() {
        return zze;
    }

    public final List YGs4sonw09l() {
        return zzg;
    }

    public final int Jqi1mVOCzzBsQ() {
        return zzg.size();
    }

    public final mee00lXSwBJ3 W2iBEstdgmyQmOBEmMk7mN(int index) {
        return (mee00lXSwBJ3) zzg.get(index);
    }

    private P6MpvjeLbnnDhH7jHhmAxlyUD0Y9() {
        zzf = fTFLccJ8Qg.fM6CnbTtSneWs5Pn();
        zzg = fTFLccJ8Qg.fM6CnbTtSneWs5Pn();
    }

    public final List A0cJSiTmwCYK() {
        return zzf;
    }

    public final int tx6g99tOM6tZxTLbp0czj() {
        return zzf.size();
    }

    public final EQ5vNH7O0x wKEKvTf0imlGdhxNxWpp6r(int index) {
        return (EQ5vNH7O0x) zzf.get(index);
    }

    // Replaces the element at the index, copying the list first if it cannot be modified.
    final void r2O5pNYXvS(int index, EQ5vNH7O0x value) {
        // Throws NullPointerException for a null value before either list is touched.
        value.getClass();
        C85NdHfgsuJQ tmp = zzf;
        // When zza() is false, zzf is replaced by the copy from f0qGvStxJTEHDHft9 and the set goes
        // into that copy.
        if (!tmp.zza()) {
            zzf = fTFLccJ8Qg.f0qGvStxJTEHDHft9(tmp);
        }
        zzf.set(index, value);
    }

    final void ztITclmhlCwWA0UOjMbBw(int index, mee00lXSwBJ3 value) {
        value.getClass();
        C85NdHfgsuJQ tmp = zzg;
        if (!tmp.zza()) {
            zzg = fTFLccJ8Qg.f0qGvStxJTEHDHft9(tmp);
        }
        zzg.set(index, value);
    }

    @Override
    protected final Object sjMwckyz38vSSssqtJ(int method, Object arg1, Object arg2) {
        Object[] objects;
        // Dispatch on method minus one; any unlisted value, such as method 2, which gives case 1,
        // reaches throw null and fails with NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The two element classes sit at positions 3 and 5 among the strings passed with
                // the default instance.
                objects = new Object[]{
                        "",
                        "",
                        "",
                        EQ5vNH7O0x.class,
                        "",
                        mee00lXSwBJ3.class,
                        "",
                        ""
                };
                return fTFLccJ8Qg.MuiwS8UXoqL5HNEtH(zzj, "", objects);
            case 3:
                return new P6MpvjeLbnnDhH7jHhmAxlyUD0Y9();
            case 4:
                return new ie3g7Ha8nZRSWWw2MUl7xiOQG(null);
            case 5:
                return zzj;
            case 6:
                // Double-checked creation: the volatile field is read once without the lock, then
                // again under the class lock, so only one instance is stored.
                mJiyhnNU6ZyRnfgrB tmp = zzk;
                if (tmp == null) {
                    synchronized (P6MpvjeLbnnDhH7jHhmAxlyUD0Y9.class) {
                        tmp = zzk;
                        if (tmp == null) {
                            tmp = new taF9JaWcIujuzpS0I(zzj);
                            zzk = tmp;
                        }
                    }
                }
                return tmp;
        }
        throw null;
    }

    static {
        // Runs once at class load; zzj must be set here before cases 5 and 6 can return it.
        P6MpvjeLbnnDhH7jHhmAxlyUD0Y9 defaultInstance = new P6MpvjeLbnnDhH7jHhmAxlyUD0Y9();
        zzj = defaultInstance;
        fTFLccJ8Qg.lKhVYf2hfgcXpLnFLePJGyhdI7g4H(P6MpvjeLbnnDhH7jHhmAxlyUD0Y9.class, defaultInstance);
    }
}
