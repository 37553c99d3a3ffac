/*
 * Makes EmployerApi available to the component by calling AppModule through Dagger's Factory
 * interface, rejecting a null result.
 */
package my.zalvirel.employers.core;

import dagger.internal.Factory;

import my.zalvirel.employers.api.EmployerApi;

public final class EmployerApiFactory implements Factory<EmployerApi> {
  private final AppModule module;
  public EmployerApiFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public EmployerApi get() {  
    return provide();
  }
  
  /**
   * Each call makes the module build a new RestAdapter and OkHttpClient, so every injection gets
   * its own API client.
   */
  public EmployerApi provide() {  
    EmployerApi provided = module.provideEmployerApi();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<EmployerApi> create(AppModule module) {  
    return new EmployerApiFactory(module);
  }
}
