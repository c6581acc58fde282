package com.qq.e;

public final class R {
    public static final class drawable {
        public static final int gdt_ic_express_pause = 2131231001;
        public static final int gdt_ic_express_play = 2131231002;
    }
}
