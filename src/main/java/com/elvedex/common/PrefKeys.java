package com.elvedex.common;

public class PrefKeys {
    public static final String PUSH_REGISTER_ID = "PUSH_REGISTER_ID";
    /** City id that the Oppo push tags are sent for. */
    public static final String OPPO_TAG_KEY = "OPPO_TAG_CITY";
    /** City id that the Huawei push tags are sent for. */
    public static final String HUAWEI_TAG_KEY = "HUAWEI_TAG_CITY";
    /** Base URL of the config server, e.g. http://127.0.0.1:8080/ */
    public static final String RPC_BASE_URL = "RPC_BASE_URL";
    /** Push tag hosts, comma separated, tried in this order. */
    public static final String PUSH_HOSTS = "PUSH_HOSTS";
}
