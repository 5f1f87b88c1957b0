package com.renronex.isuke.smartpillow;

public final class R {
    private R() {
    }
}
