package util.lazy;

import io.reactivex.internal.schedulers.*;

import java.util.concurrent.Callable;

/**
 * Each holder creates its scheduler when the holder class is first loaded, so a provider's call()
 * builds its instance on first use.
 */
public final class LazyRegistry {
	public static final class HolderA {
		public static final ComputationScheduler instance = new ComputationScheduler();
	}

	public static final class ServiceProviderA
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.HolderA.instance;
		}
	}

	public static final class HolderD {
		public static final IoScheduler instance = new IoScheduler();
	}

	public static final class ServiceProviderD
		implements Callable {
		@Override
		public final Object call() throws Exception
		{
			return LazyRegistry.HolderD.instance;
		}
	}

	public static final class HolderE {
		public static final NewThreadScheduler instance = new NewThreadScheduler();
	}

	public static final class ServiceProviderE
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.HolderE.instance;
		}
	}

	public static final class HolderG{
		public static final SingleScheduler instance = new SingleScheduler();
	}

	public static final class ServiceProviderG
		implements Callable
	{
		@Override
		public final Object call() throws Exception { return LazyRegistry.HolderG.instance; }
	}

	static {
		io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new LazyRegistry.ServiceProviderG());
		sharedRegistry = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new LazyRegistry.ServiceProviderA());
		io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new LazyRegistry.ServiceProviderD());
		TrampolineScheduler localE = TrampolineScheduler.instance();
		TrampolineScheduler localInline = TrampolineScheduler.instance();
		io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new LazyRegistry.ServiceProviderE());
	}

	/**
	 * Assigned in the static block above.
	 */
	public static final io.reactivex.Scheduler sharedRegistry;
}
