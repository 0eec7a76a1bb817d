/*
 * Builds a two-field JSON containing the device's primary CPU ABI and the processor count that the
 * runtime reports.
 */
package com.ralviria.recordlib.service.stats.report;

import android.os.Build;

import org.json.JSONObject;

/**
 * log 头的附加信息：编码能力相关的 CPU 架构和核数
 */
public class LogHeaderExtra {

    public static JSONObject build() {
        return LogJsonBuilder.json("cpu_abi", Build.CPU_ABI,
                "cpu_cores", Runtime.getRuntime().availableProcessors());
    }
}
