package com.skt.tts.commonlib.pattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the components the application registered at start, in their order.
 */
public final class ComponentRegistry {

    private static final List<Component> components = new ArrayList<>();

    private ComponentRegistry() {
    }

    public static void register(List<? extends Component> list) {
        components.addAll(list);
    }
}
