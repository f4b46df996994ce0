package plugin.api;

import meta.MetaEntry;

/**
 * A source of meta entries for a target class, possibly chained to a parent.
 */
public interface PluginSource
{
  public abstract MetaEntry[] getEntries();
  
  public abstract Class<?> getTargetClass();
  
  public abstract PluginSource getParent();
}
