package util.lazy;

import schedulers.InlineScheduler;

import java.util.concurrent.Callable;

/**
 * Each holder creates its scheduler when the holder class is first loaded, so a provider's call()
 * builds its instance on first use.
 */
public final class LazyRegistry {
	public static final class HolderA {
		public static final schedulers.CpuBoundScheduler instance = new schedulers.CpuBoundScheduler();
	}

	public static final class ServiceProviderA
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.HolderA.instance;
		}
	}

	public static final class HolderD {
		public static final schedulers.BlockingIoScheduler instance = new schedulers.BlockingIoScheduler();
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
		public static final schedulers.ThreadPerTaskScheduler instance = new schedulers.ThreadPerTaskScheduler();
	}

	public static final class ServiceProviderE
		implements Callable {
		@Override
		public final Object call() throws Exception {
			return LazyRegistry.HolderE.instance;
		}
	}

	public static final class HolderG{
		public static final schedulers.SingleWorkerScheduler instance = new schedulers.SingleWorkerScheduler();
	}

	public static final class ServiceProviderG
		implements Callable
	{
		@Override
		public final Object call() throws Exception { return LazyRegistry.HolderG.instance; }
	}

	static {
		hooks.SchedulerHooks.initScheduler(new LazyRegistry.ServiceProviderG());
		sharedRegistry = hooks.SchedulerHooks.initScheduler(new LazyRegistry.ServiceProviderA());
		hooks.SchedulerHooks.initScheduler(new LazyRegistry.ServiceProviderD());
		InlineScheduler localE = InlineScheduler.INSTANCE;
		InlineScheduler localInline = InlineScheduler.INSTANCE;
		hooks.SchedulerHooks.initScheduler(new LazyRegistry.ServiceProviderE());
	}

	/**
	 * Assigned in the static block above.
	 */
	public static final core.TaskScheduler sharedRegistry;
}
