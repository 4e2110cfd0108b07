/*
 * One class stands in for many small callbacks: its integer id picks which behaviour each
 * interface method runs. Every constructor fixes the id once. Two constructors take it from their
 * int argument. The one taking a name, two ints and options always sets 19, and the one taking a
 * stub and a bundle sets 24. Each switching method treats any id it does not list as its default
 * case, and onSignal, onHandle and release do nothing for any id.
 */
package app.dispatch;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import adapters.SwitchAdapter;

import callbacks.ValueConsumer;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import components.ComponentProvider;
import components.LazyValue;

import container.Container;

import core.Source;

import executors.InlineExecutor;

import handles.Handle;
import handles.HandleCallback;

import lifecycle.Disposable;

import listeners.Listener;
import listeners.ListenerEvent;

import observers.SignalObserver;

import remote.ClientCallback;
import remote.ClientInfo;
import remote.ClientTask;
import remote.Options;
import remote.RemoteSession;
import remote.RequestStub;
import remote.ScreenTarget;
import remote.TargetTask;

import signals.Signal;

import values.Holder;

public final class DispatchAdapter implements Function, Disposable, ValueConsumer, SignalObserver, ListenerEvent, HandleCallback, ComponentProvider, TargetTask, ClientTask {
    /**
     * Final and never range-checked, so any value missing from a switch falls through to that
     * switch's default branch.
     */
    public final int id;

    @Override
    public void onSignal(Signal signal) {
    }

    @Override
    public Object create(Container container) {
        // Ids 11, 12 and 13 each read a different registrar field and cast it to a scheduled
        // executor, while every other id gets the inline executor.
        switch (this.id) {
            case 11:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 12:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 13:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                // Reading the field makes sure ExecutorsRegistrar is loaded.
                LazyValue lazyExecutor = ExecutorsRegistrar.a;
                return InlineExecutor.INSTANCE;
        }
    }

    @Override
    public void onHandle(Handle handle) {
    }

    @Override
    public void release() {
    }

    public DispatchAdapter(String name, int first, int second, Options options) {
        // The arguments are not read; the id is always 19.
        this.id = 19;
    }

    public DispatchAdapter(RequestStub stub, Bundle bundle) {
        // The id 24 set here is the only one for which run returns a value.
        this.id = 24;
    }

    @Override
    public void execute(ClientCallback callback, int id) throws RemoteException {
        // The branch follows the field, not the shadowing id parameter. Ids 15 and 16 send
        // nothing, and getClass only throws NullPointerException on a null callback.
        switch (this.id) {
            case 15:
                callback.getClass();
                return;
            case 16:
                callback.getClass();
                return;
            default:
                callback.onResult(id);
                return;
        }
    }

    @Override
    public Object run(RemoteSession session, ClientInfo client, int typeId) {
        // For every id but 24, run dereferences session and then throws ClassCastException.
        switch (this.id) {
            case 18:
                session.getClass();
                throw new ClassCastException();
            case 19:
                session.getClass();
                throw new ClassCastException();
            case 24:
                return session.handle(client);
            default:
                session.getClass();
                throw new ClassCastException();
        }
    }

    @Override
    public void accept(Object obj) {
        // An unlisted id such as 27 reaches the default and calls finish.
        switch (this.id) {
            case 3:
                ((Listener) obj).onChanged();
                return;
            case 20:
                ((ScreenTarget) obj).start();
                return;
            case 21:
                ((ScreenTarget) obj).pause();
                return;
            case 22:
                ((ScreenTarget) obj).stop();
                return;
            case 23:
                ((ScreenTarget) obj).prepare();
                return;
            case 25:
                ((ScreenTarget) obj).skipNext();
                return;
            case 26:
                ((ScreenTarget) obj).skipPrevious();
                return;
            case 28:
                ((ScreenTarget) obj).seekToStart();
                return;
            default:
                ((ScreenTarget) obj).finish();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // ImmutableList.of throws NullPointerException if the holder's value is null.
        switch (this.id) {
            case 0:
                return ImmutableList.of(((Holder) obj).value);
            case 2:
                return (byte[]) obj;
            default:
                Source source = (Source) obj;
                source.ensureReady();
                // ensureReady runs before config.items is read. Lists.transform is a lazy view,
                // and copyOf snapshots it, so later changes to items are not seen.
                return ImmutableList.copyOf(Lists.transform(source.config.items, new SwitchAdapter(7)));
        }
    }

    public DispatchAdapter(int id) {
        this.id = id;
    }

    /**
     * The first argument is ignored.
     */
    public DispatchAdapter(Object unused, int id) {
        this.id = id;
    }
}
