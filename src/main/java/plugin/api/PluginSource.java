/*
 * Exposes the subscriber methods found for one target class, plus a parent source.
 */
package plugin.api;

import org.greenrobot.eventbus.SubscriberMethod;

public interface PluginSource
{
  public abstract SubscriberMethod[] getEntries();
  
  public abstract Class<?> getTargetClass();
  
  public abstract PluginSource getParent();
}
