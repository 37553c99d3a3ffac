/*
 * Holds the AppModule needed to build the app's injector. build() throws IllegalStateException if
 * setAppModule was never called, and setAppModule rejects null.
 */
package my.zalvirel.employers.core;

public final class AppComponentBuilder {
  AppModule appModule;
  AppComponentBuilder() {  
  }
  
  public ComponentInjector build() {  
    if (appModule == null) {
      throw new IllegalStateException("appModule must be set");
    }
    return new AppComponentImpl(this);
  }
  
  public AppComponentBuilder setAppModule(AppModule appModule) {  
    if (appModule == null) {
      throw new NullPointerException("appModule");
    }
    this.appModule = appModule;
    return this;
  }
}
