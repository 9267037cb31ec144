// Stand-in for the Huawei services Task type (type only; the real library is served from its vendor's own repository).
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
}
