/*
 * Makes analytics trackers available to the component by calling AppModule through Dagger's
 * Factory interface; a null tracker is never handed on.
 */
package my.zalvirel.employers.core;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;

public final class AnalyticsTrackerFactory implements Factory<Tracker> {
  private final AppModule module;
  public AnalyticsTrackerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public Tracker get() {  
    return provide();
  }
  
  /**
   * Each call asks the module again, and the module configures a new tracker. A null result
   * becomes a NullPointerException here.
   */
  public Tracker provide() {  
    Tracker provided = module.provideAnalyticsTracker();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<Tracker> create(AppModule module) {  
    return new AnalyticsTrackerFactory(module);
  }
}
