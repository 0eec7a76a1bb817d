package com.ralviria.recordlib.service.streamer;

/**
 * 推流状态事件：负数为错误，0 为推流开始，3001~3003 为编码和推流，4001 带下发的配置
 */
public interface OnStatusListener {
    void onStatus(int what, int arg1, int arg2, String extra);
}
