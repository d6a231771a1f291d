// Stand-in for Huawei Mobile Services' task listener (HMS is not served by a registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
