package com.lx.halsoft.elder.brother.hawk;

import android.content.Context;

/**
 * Returned by Hawk.init(context); build() makes Hawk ready with a SharedPreferences storage, a Gson
 * parser and Base64 encryption.
 */
public class HawkBuilder {

    private static final String STORAGE_NAME = "Hawk";

    private final Context context;
    private LogLevel logLevel = LogLevel.NONE;

    HawkBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public void build() {
        Encryption encryption = new Base64Encryption();
        encryption.init();
        Hawk.onBuilt(new SharedPreferencesStorage(context, STORAGE_NAME), new HawkEncoder(new GsonParser()),
                encryption, logLevel);
    }
}
