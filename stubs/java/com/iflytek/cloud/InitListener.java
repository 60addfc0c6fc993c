// Stand-in for the iFlytek MSC init callback interface.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
