/*
 * Robolectric tests for ClientConnectionManager, which connects a set of API clients and routes
 * calls to them. The connect helper builds a manager over two clients under keys A and B, with one
 * base scope plus one scope per API. It calls connect() and checks that the connecting flag is set
 * until the main looper is idled and cleared afterwards. The tests read the outcome: per-key
 * connection results, the recorded failure, the union of scopes granted, and how enqueue and
 * disconnect treat pending calls and their queue.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

@RunWith(RobolectricTestRunner.class)
public class ClientConnectionManagerTest {
    /**
     * Two separate key instances, so each client and each call is looked up under its own key.
     */
    private final Api.ApiClientKey<SignInClientImpl> keyA = new Api.ApiClientKey<>();
    private final Api.ApiClientKey<SignInClientImpl> keyB = new Api.ApiClientKey<>();
    private final Api<SignInOptions> apiA = new Api<>("a", new Api.ClientBuilder<SignInClientImpl, SignInOptions>(), keyA);
    private final Api<SignInOptions> apiB = new Api<>("b", new Api.ClientBuilder<SignInClientImpl, SignInOptions>(), keyB);
    private final Scope base = new Scope("base");
    private final Scope scopeA = new Scope("a");
    private final Scope scopeB = new Scope("b");

    /**
     * A call that records which client it ran on. createFailedResult returns the status it is
     * given, so a call that never runs shows that status as its result.
     */
    static final class Call extends ApiCall<Status, SignInClientImpl> {
        SignInClientImpl ranOn;

        Call(Api.ApiClientKey<?> key) {
            super(key);
        }

        @Override
        protected void run(SignInClientImpl client) {
            ranOn = client;
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    private static SignInClientImpl failing(final int code) {
        // A client whose connect attempt returns the given code in place of a success.
        return new SignInClientImpl(false) {
            @Override
            protected ConnectionResult onConnect() {
                return new ConnectionResult(code, null);
            }
        };
    }

    /**
     * Both APIs are marked non-optional; only signInOptional differs between tests.
     */
    private ClientConnectionManager connect(SignInClientImpl a, SignInClientImpl b, boolean signInOptional) {
        final Map<Api.ApiClientKey<?>, Api.ClientImpl> clients = new HashMap<>();
        clients.put(keyA, a);
        clients.put(keyB, b);
        final Map<Api<?>, Boolean> optionals = new HashMap<>();
        optionals.put(apiA, false);
        optionals.put(apiB, false);
        final Map<Api<?>, ResolvedSettings.ScopeSet> scopeMap = new HashMap<>();
        scopeMap.put(apiA, new ResolvedSettings.ScopeSet(Collections.singleton(scopeA)));
        scopeMap.put(apiB, new ResolvedSettings.ScopeSet(Collections.singleton(scopeB)));
        final ClientConnectionManager manager = new ClientConnectionManager(RuntimeEnvironment.getApplication(),
                new ReentrantLock(), Looper.getMainLooper(), new AvailabilityChecker(), clients,
                new ResolvedSettings(Collections.singleton(base), scopeMap), optionals, null,
                new ArrayList<>(Arrays.asList(new ApiEntry(apiA), new ApiEntry(apiB))), new ClientSettings(), signInOptional);
        manager.connect();
        assertTrue(manager.connecting);
        // connecting stays true until the looper is drained, so the connect work completes on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.connecting);
        return manager;
    }

    @Test
    public void connectEndsConnectedWithEachClientsSuccess() {
        final SignInClientImpl a = new SignInClientImpl(false);
        final SignInClientImpl b = new SignInClientImpl(true);
        final ClientConnectionManager manager = connect(a, b, false);
        assertTrue(manager.isConnected());
        assertTrue(manager.getConnectionResult(keyA).isSuccess());
        assertTrue(manager.getConnectionResult(keyB).isSuccess());
        assertTrue(a.connected && b.connected);
        // Success from both clients gives the union of the base scope and each API's scope: three
        // scopes in all.
        assertEquals(new HashSet<>(Arrays.asList(base, scopeA, scopeB)), manager.settings.scopes);
    }

    @Test
    public void failingClientIsRecordedAndAddsNoScopes() {
        // Client B fails with code 8: the manager is not connected, its failureResult is the very
        // object stored for key B, and scope b is left out.
        final ClientConnectionManager manager = connect(new SignInClientImpl(false), failing(8), false);
        assertFalse(manager.isConnected());
        assertEquals(8, manager.failureResult.errorCode);
        assertSame(manager.getConnectionResult(keyB), manager.failureResult);
        assertEquals(new HashSet<>(Arrays.asList(base, scopeA)), manager.settings.scopes);
    }

    @Test
    public void generalFailureIsPickedOverSkippedSignIn() {
        // Both clients fail, A with 4 and B with 8, with sign-in optional; the recorded failure is
        // 8, not 4.
        final ClientConnectionManager manager = connect(failing(4), failing(8), true);
        assertFalse(manager.isConnected());
        assertEquals(8, manager.failureResult.errorCode);
    }

    @Test
    public void enqueueRunsOnItsEntryOrFailsWithStatus4WhereSignInWasSkipped() {
        final SignInClientImpl a = new SignInClientImpl(false);
        // With sign-in optional, B's failure with code 4 still leaves the manager connected.
        final ClientConnectionManager manager = connect(a, failing(4), true);
        assertTrue(manager.isConnected());

        // The call runs at once on client A and stays in the pending queue until a result is set,
        // which removes it.
        final Call call = manager.enqueue(new Call(keyA));
        assertSame(a, call.ranOn);
        assertTrue(manager.settings.pendingQueue.queue.contains(call));
        call.setResult(new Status(1, 0, null, null));
        assertTrue(manager.settings.pendingQueue.queue.isEmpty());

        // The call under key B never runs and gets a result with status code 4, without ever
        // entering the queue.
        final Call skipped = manager.enqueue(new Call(keyB));
        assertNull(skipped.ranOn);
        assertEquals(4, skipped.result.getStatusCode());
        assertTrue(manager.settings.pendingQueue.queue.isEmpty());
    }

    @Test
    public void disconnectCancelsPendingCallsAndDropsResults() {
        final ClientConnectionManager manager = connect(new SignInClientImpl(false), new SignInClientImpl(false), false);
        final Call call = new Call(keyA);
        // The result setter links the call to the queue, and adding it to pendingCalls lets
        // disconnect reach it; disconnect must empty that list, clear the setter, cancel the call
        // and drop the per-key results.
        call.resultSetter.set(manager.settings.pendingQueue.setter);
        manager.pendingCalls.add(call);
        manager.disconnect();
        assertTrue(manager.pendingCalls.isEmpty());
        assertNull(call.resultSetter.get());
        assertTrue(call.canceled);
        assertFalse(manager.isConnected());
        assertNull(manager.getConnectionResult(keyA));
    }
}
