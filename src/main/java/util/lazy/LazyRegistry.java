/*
 * Registers RxJava's single, computation, io and new-thread schedulers with RxJavaPlugins through
 * Callable providers when this class is first initialized. Each scheduler sits in its own holder
 * class, so it is built only when its provider's call() first touches the holder. Only the
 * computation result is kept, in computationScheduler.
 */
package util.lazy;

import io.reactivex.internal.schedulers.*;

import java.util.concurrent.Callable;

public final class LazyRegistry {
	public static final class ComputationHolder {
		public static final ComputationScheduler instance = new ComputationScheduler();
	}

	public static final class ComputationProvider
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.ComputationHolder.instance;
		}
	}

	public static final class IoHolder {
		public static final IoScheduler instance = new IoScheduler();
	}

	public static final class IoProvider
		implements Callable {
		@Override
		public final Object call() throws Exception
		{
			return LazyRegistry.IoHolder.instance;
		}
	}

	public static final class NewThreadHolder {
		public static final NewThreadScheduler instance = new NewThreadScheduler();
	}

	public static final class NewThreadProvider
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.NewThreadHolder.instance;
		}
	}

	public static final class SingleHolder {
		public static final SingleScheduler instance = new SingleScheduler();
	}

	public static final class SingleProvider
		implements Callable
	{
		@Override
		public final Object call() throws Exception { return LazyRegistry.SingleHolder.instance; }
	}

	static {
		// RxJavaPlugins' init methods run the provider, or an installed init handler, and return
		// the scheduler; the other three results are dropped.
		io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new LazyRegistry.SingleProvider());
		computationScheduler = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new LazyRegistry.ComputationProvider());
		io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new LazyRegistry.IoProvider());
		io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new LazyRegistry.NewThreadProvider());
	}

	/**
	 * Java lets the static block above assign this final field before its declaration, because it
	 * is a plain assignment by simple name.
	 */
	public static final io.reactivex.Scheduler computationScheduler;
}
