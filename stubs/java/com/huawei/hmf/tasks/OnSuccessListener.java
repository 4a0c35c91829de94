// Stand-in for Huawei HMF tasks (com.huawei.hmf.tasks; Huawei's repository is not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
