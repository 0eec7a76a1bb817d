/*
 * Splits a raw result string on "};". For each part that contains "={", the text before it is the
 * key and the text after it is the value. Only the resultStatus and result keys are kept, and a
 * null rawResult throws on split.
 */
package com.welrira.videojjsdk.bean;

/**
 * The Alipay result string "resultStatus={..};result={..};memo={..}" split into its parts;
 * a part that is missing stays null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int eq = part.indexOf("={");
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 2);
            // Only the last part still has its closing brace after the split. For example,
            // "resultStatus={a};result={b}" leaves "result={b}", which is cut here to give "b".
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
