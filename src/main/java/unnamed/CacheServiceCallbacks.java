/*
 * Connection callbacks that set or clear the owner's cache under the owner's lock, then wake every
 * thread waiting on that lock so it can recheck the cache.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

public final class CacheServiceCallbacks implements SignInClientImpl.ConnectionCallbacks {
    public final CacheOwner owner;

    public CacheServiceCallbacks(CacheOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        synchronized (owner.lock) {
            try {
                if (owner.service != null) {
                    owner.cache = owner.service.getCache();
                }
            } catch (DeadObjectException e) {
                AdmobLog.warn("Unable to obtain a cache service instance.", e);
                // A dead remote service leaves nothing usable, so the owner is reset before the
                // waiters are woken.
                owner.reset();
            }
            owner.lock.notifyAll();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        synchronized (owner.lock) {
            owner.cache = null;
            owner.lock.notifyAll();
        }
    }
}
