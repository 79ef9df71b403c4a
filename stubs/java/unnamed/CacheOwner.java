// Stands in for an ads-library internal: holds a cache service, the cache taken from it and the lock its
// waiters wait on.
package unnamed;

import android.os.DeadObjectException;

public class CacheOwner {
    public interface CacheService {
        Object getCache() throws DeadObjectException;
    }

    public final Object lock = new Object();
    public CacheService service;
    public Object cache;

    /** Drops the service and its cache. */
    public void reset() {
        synchronized (lock) {
            service = null;
            cache = null;
        }
    }
}
