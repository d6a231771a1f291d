// Stand-in for Huawei Mobile Services' task listener (HMS is not served by a registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
