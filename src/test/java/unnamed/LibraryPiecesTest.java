/*
 * Robolectric tests for four separate pieces: a connection-callback object that wakes threads
 * waiting on its owner's lock and keeps the owner's cache in step with its service, a storage path
 * that builds encoded child paths, a provider that builds a new client bundle on its executor for
 * each call, and a parcel read exception whose message reports where the read stopped. Each test
 * makes its own objects, so no state is shared between tests and they can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.DeadObjectException;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void cacheServiceCallbacksFollowTheService() throws Exception {
        final CacheOwner owner = new CacheOwner();
        final Object cache = new Object();
        owner.service = () -> cache;
        final CacheServiceCallbacks callbacks = new CacheServiceCallbacks(owner);
        // This thread blocks on owner.lock, so the join below can only end within its five seconds
        // if onConnected notifies that same lock.
        final Thread waiter = new Thread(() -> {
            synchronized (owner.lock) {
                try {
                    owner.lock.wait();
                } catch (InterruptedException ignored) {
                }
            }
        });
        waiter.start();
        // Wait until the thread is really parked in wait(); a notify sent before then would be
        // lost and the join would time out.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }
        callbacks.onConnected(null);
        waiter.join(5000);
        assertFalse(waiter.isAlive());
        assertSame(cache, owner.cache);

        callbacks.onConnectionSuspended(1);
        assertNull(owner.cache);

        owner.cache = cache;
        // A service whose call throws DeadObjectException stands for a remote that died, so
        // onConnected has to drop both the service and the cache.
        owner.service = () -> {
            throw new DeadObjectException();
        };
        callbacks.onConnected(null);
        assertNull(owner.service);
        assertNull(owner.cache);
    }

    @Test
    public void storagePathAppendsValidatedEncodedKeys() {
        final StoragePath root = new StoragePath(new FileSystem("gs://bucket"), PathSegment.EMPTY);
        // The space in "a b" is percent-encoded only in toString, while getKey returns the last
        // key exactly as it was given.
        final StoragePath path = root.child("a b").child("c");
        assertEquals("gs://bucket/a%20b/c", path.toString());
        assertEquals("c", path.getKey());
        // The root is built on PathSegment.EMPTY, so it has no last key and getKey returns null.
        assertNull(root.getKey());
        assertEquals(root.child("a b").child("c"), path);
        assertEquals(root.child("a b").child("c").hashCode(), path.hashCode());
        assertNotEquals(root.child("c"), path);
        assertThrows(NullPointerException.class, () -> path.child(null));
        // A slash inside a single key is refused rather than split, so each child adds exactly one
        // segment.
        assertThrows(StorageException.class, () -> path.child("x/y"));
    }

    @Test
    public void taskProviderBuildsANewBundleOnItsExecutorEachCall() throws Exception {
        final ExecutorService pool = Executors.newSingleThreadExecutor();
        final AtomicInteger runs = new AtomicInteger();
        final Logger logger = new Logger("test");
        // The wrapping executor counts every command it is handed and then runs it on the pool
        // thread, so runs shows how many builds reached the executor.
        final TaskProvider provider = new TaskProvider(new TaskExecutor(command -> {
            runs.incrementAndGet();
            pool.execute(command);
        }), logger);
        final ClientBundle first = provider.get().get();
        // provider.get() returns a future-like result, and the second get() blocks until the pool
        // thread has built the bundle.
        final ClientBundle second = provider.get().get();
        pool.shutdown();
        assertNotSame(first, second);
        assertSame(logger, second.logger);
        // Two calls give two runs, so a bundle is built anew on the executor each time and is
        // never cached.
        assertEquals(2, runs.get());
    }

    @Test
    public void parcelReadExceptionEndsWithPositionAndSize() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInt(1);
        parcel.writeInt(2);
        // The two ints take eight bytes, and position 4 sits just after the first one, which gives
        // "pos=4 size=8" in the message.
        parcel.setDataPosition(4);
        assertEquals("Bad read Parcel: pos=4 size=8", new ParcelReadException("Bad read", parcel).getMessage());
        parcel.recycle();
    }
}
