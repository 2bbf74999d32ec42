package com.evvelio.realvegas13.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's native side (not part of this project): records each call that reaches
 * a bridge's native method, as "Class.method(arguments)", in order, and prints it.
 */
public final class NativeCalls {
    private static final List<String> calls = new ArrayList<>();

    private NativeCalls() {
    }

    static void record(String method, Object... arguments) {
        StringBuilder call = new StringBuilder(method).append('(');
        for (int i = 0; i < arguments.length; i++) {
            call.append(i == 0 ? "" : ", ").append(arguments[i]);
        }
        String line = call.append(')').toString();
        System.out.println("native " + line);
        calls.add(line);
    }

    /** The calls recorded since the last take, which starts a new record. */
    public static List<String> take() {
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }
}
