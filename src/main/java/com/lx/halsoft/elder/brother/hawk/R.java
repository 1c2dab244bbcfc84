package com.lx.halsoft.elder.brother.hawk;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f0901c4;
    }

}
