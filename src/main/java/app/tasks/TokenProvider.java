package app.tasks;

import com.huawei.hmf.tasks.Task;

public abstract interface TokenProvider {
  /**
   * The token arrives through the returned Task, not as a direct return value.
   */
  public abstract Task<String> requestToken(boolean forceRefresh);
}
