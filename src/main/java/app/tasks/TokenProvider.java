/*
 * Requests a token as an asynchronous Task, optionally forcing a refresh.
 */
package app.tasks;

import com.huawei.hmf.tasks.Task;

public interface TokenProvider {
  Task<String> requestToken(boolean forceRefresh);
}
