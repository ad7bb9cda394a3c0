/*
 * Decides whether a set of clients may start connecting. Clients are first split by whether they
 * need Play services and by a per-client callback check, and then an availability checker yields
 * one result code. A non-zero code posts an ATaZhpmhermKzw failure task and connects nothing. A
 * zero code connects each client directly or posts a ngqD9sa9Vq4XfGqDG1A4FHJSCr task for it.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class LyC6ir6cieHbM45lSxz extends zjDsOMHoIr {
    final zaar pbND4zcmg3E;
    /**
     * Maps each Api.Client to one callbacks object. The same value is read as g5E0V083wXFXqSx18Mpt
     * for the pre-check and as ConnectionProgressReportCallbacks when connecting, so it must
     * satisfy both casts.
     */
    private final Map viZVcDrI54cEtY1vFn2HhCZ4e;

    public LyC6ir6cieHbM45lSxz(zaar clientManager, Map clientCallbacks) {
        super(clientManager, null);
        this.pbND4zcmg3E = Objects.requireNonNull(clientManager);
        this.viZVcDrI54cEtY1vFn2HhCZ4e = clientCallbacks;
    }

    @Override
    public final void zB06gahsc2MUSR() {
        zaar clientManager = this.pbND4zcmg3E;
        zao availability = new zao(clientManager.ZkpzRv1XMA224N());
        List missingClients = new ArrayList();
        List availableClients = new ArrayList();
        Map clientCallbacks = this.viZVcDrI54cEtY1vFn2HhCZ4e;
        Set clients = clientCallbacks.keySet();
        // A client goes to missingClients only when it requires Play services and its callback
        // check returns false. Every other client goes to availableClients, including one that
        // does not need Play services.
        for (Api.Client client : (Set<Api.Client>)clients) {
            if (client.requiresGooglePlayServices() && !((g5E0V083wXFXqSx18Mpt)clientCallbacks.get(client)).zB06gahsc2MUSR()) {
                missingClients.add(client);
            } else {
                availableClients.add(client);
            }
        }

        boolean allMissing = missingClients.isEmpty();
        int result = -1;
        int index;
        int size;
        // allMissing is true when missingClients is empty. The scan then stops at the first
        // available client whose code is 0. If none gives 0, result keeps the last client's code,
        // and with no clients at all it stays -1, which still counts as failure below.
        if (allMissing) {
            index = 0;
            size = availableClients.size();
            while (index < size) {
                Api.Client client = (Api.Client) availableClients.get(index);
                result = availability.zaa(clientManager.IK1J8FwJAln(), client);
                if (result == 0) {
                    break;
                }
                index++;
            }
        } else {
            index = 0;
            size = missingClients.size();
            while (index < size) {
                Api.Client client = (Api.Client) missingClients.get(index);
                result = availability.zaa(clientManager.IK1J8FwJAln(), client);
                if (result != 0) {
                    break;
                }
                index++;
            }
        }

        // Any non-zero result, including the untouched -1, becomes a ConnectionResult with no
        // resolution and is posted as a failure, returning before any client connects.
        if (result != 0) {
            ConnectionResult connectionResult = new ConnectionResult(result, null);
            ATaZhpmhermKzw failedTask = new ATaZhpmhermKzw(this, clientManager, connectionResult);
            clientManager.VeL08VxnSOHg().bsacAtoLi2qDRcsApKc327Ms(failedTask);
            return;
        }

        if (clientManager.YdhybHD2gQYMqlAeC0FHc33tl8() && clientManager.UxvKpT1sZUI() != null) {
            clientManager.UxvKpT1sZUI().zad();
        }

        clients = clientCallbacks.keySet();
        for (Api.Client client : (Set<Api.Client>)clients) {
            BaseGmsClient.ConnectionProgressReportCallbacks callbacks = (BaseGmsClient.ConnectionProgressReportCallbacks) clientCallbacks.get(client);
            if (client.requiresGooglePlayServices() && availability.zaa(clientManager.IK1J8FwJAln(), client) != 0) {
                ngqD9sa9Vq4XfGqDG1A4FHJSCr retryTask = new ngqD9sa9Vq4XfGqDG1A4FHJSCr(this, clientManager, callbacks);
                clientManager.VeL08VxnSOHg().bsacAtoLi2qDRcsApKc327Ms(retryTask);
            } else {
                client.connect(callbacks);
            }
        }
    }
}
