/*
 * Makes DownloadManager available to the component by calling AppModule through Dagger's Factory
 * interface. A null system service is never handed on.
 */
package my.zalvirel.employers.core;

import android.app.DownloadManager;

import dagger.internal.Factory;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
  private final AppModule module;
  public DownloadManagerFactory(AppModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public DownloadManager get() {  
    return provide();
  }
  
  /**
   * Calls the module on every get(). A null from getSystemService becomes a NullPointerException
   * here instead of a null injected field.
   */
  public DownloadManager provide() {  
    DownloadManager provided = module.provideDownloadManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
  
  public static Factory<DownloadManager> create(AppModule module) {  
    return new DownloadManagerFactory(module);
  }
}
