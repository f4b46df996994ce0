/*
 * Wraps one untyped value whose kind is chosen at construction: a stack, an insertion-ordered set,
 * a single-thread executor or a resource pool. Any other kind leaves the value empty until
 * attachContext stores the application context. Each accessor casts the value to the type it
 * expects, so callers must match the kind: execute needs kind 3, isEmpty needs kind 1, and
 * getUtdid needs an attached context.
 */
package app.container;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

import app.network.ArgChecks;

import java.util.LinkedHashSet;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import tasks.Runners;

import pool.ResourcePool;

public final class ServiceContainer
{
  public static ServiceContainer sInstance = null;
  
  public static ServiceContainer getInstance()
  {
    // The shared instance uses kind 0, so value stays null until attachContext is called.
    if (sInstance == null) {
      sInstance = new ServiceContainer(0);
    }
    return sInstance;
  }
  
  public final void attachContext(Context context)
  {
    value = context.getApplicationContext();
  }
  
  public final void execute(Runnable runnable)
  {
    ((ExecutorService)value).execute(runnable);
  }
  
  public final boolean isEmpty()
  {
    return ((Stack)value).isEmpty();
  }
  
  public final String getUtdid()
  {
    String utdid;
    try
    {
      utdid = UTDevice.getUtdid((Context) value);
    }
    catch (Throwable e)
    {
      base.Utils.logError("third", "GetUtdidEx", e);
      // Any failure is logged and turns into an empty string, including a value that is not a
      // Context.
      utdid = "";
    }
    return utdid;
  }
  
  public Object value = null;
  
  // the kind selects what the container holds
  private void initWithKind(int kind)
  {
    switch (kind)
    {
    default: 
      return;
    case 1: 
      value = new Stack();
      return;
    case 5: 
      value = new LinkedHashSet();
      return;
    case 3: 
      value = Executors.newSingleThreadExecutor();
      return;
    case 4: 
      initDefault();
      return;
    }
  }
  
  public ServiceContainer(int kind)
  {
    initWithKind(kind);
  }
  
  private void initDefault()
  {
    ArgChecks.checkNotNull(TimeUnit.MINUTES, "timeUnit");
    value = new ResourcePool(Runners.DEFAULT);
  }

  public ServiceContainer()
  {
    initDefault();
  }
}
