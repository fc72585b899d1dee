/*
 * Stand-in for the card OCR SDK (native recognition engine and its cloud licence), which can't be
 * had: only the members that the card recognizer calls. There is no engine here, so every engine
 * call answers with an error code, and the licence check always refuses.
 */
package com.sinovoice.hcicloudsdk.common;

/** Engine settings as the SDK's "key=value,key=value" text. */
public class InitParam {
    private final StringBuilder config = new StringBuilder();

    public void addParam(String key, String value) {
        if (config.length() > 0) {
            config.append(',');
        }
        config.append(key).append('=').append(value);
    }

    public String getStringConfig() {
        return config.toString();
    }
}
