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

/**
 * One object slot whose type depends on the kind given to the constructor; the typed accessors
 * cast it and fail if the kind does not match.
 */
public final class ServiceContainer
{
  public static ServiceContainer sInstance = null;
  
  /**
   * Lazy and unsynchronized; the instance is kind 0, so value stays null until attachContext.
   */
  public static ServiceContainer getInstance()
  {
    if (sInstance == null) {
      sInstance = new ServiceContainer(0);
    }
    return sInstance;
  }
  
  /**
   * Keeps the application context, not the caller's, so a short-lived context is not held.
   */
  public final void attachContext(Context paramContext)
  {
    value = paramContext.getApplicationContext();
  }
  
  public final void execute2(Runnable paramRunnable)
  {
    ((ExecutorService)value).execute(paramRunnable);
  }
  
  public final boolean isEmpty2()
  {
    return ((Stack)value).isEmpty();
  }
  
  /**
   * Needs a Context in value; any failure gives an empty string.
   */
  public final String getUtdid()
  {
    Object localObject;
    try
    {
      localObject = UTDevice.getUtdid((Context) value);
    }
    catch (Throwable localThrowable)
    {
      base.Utils.logError("third", "GetUtdidEx", localThrowable);
      localObject = "";
    }
    return (String)localObject;
  }
  
  public Object value = null;
  
  // the kind selects what the container holds
  private void initWithKind(int paramInt)
  {
    switch (paramInt)
    {
    // Unknown kinds leave value null.
    default: 
      return;
    case 1: 
      value = new Stack();
      return;
    case 5: 
      value = new LinkedHashSet();
      return;
    case 3: 
      value = null;
      value = Executors.newSingleThreadExecutor();
      return;
    case 4: 
      TimeUnit unit = TimeUnit.MINUTES;
      initDefault();
      return;
    }
  }
  
  public ServiceContainer(int paramInt)
  {
    initWithKind(paramInt);
  }
  
  private void initDefault()
  {
    ArgChecks.checkNotNull(TimeUnit.MINUTES, "timeUnit");
    ResourcePool resourcePool = new ResourcePool(Runners.DEFAULT);
    value = resourcePool;
  }

  /**
   * Same as kind 4: a resource pool on the default runner.
   */
  public ServiceContainer()
  {
    initDefault();
  }
}
