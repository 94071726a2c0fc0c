// Stand-in for Minecraft 1.21.1's HandledScreens (class_3929), not the game's code.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // A second registration replaces the first here; the game throws instead.
        PROVIDERS.put(type, provider);
    }

    public static class_3930<?, ?> getProvider(class_3917<?> type) {
        return PROVIDERS.get(type);
    }

    // Creates the client copy of the menu and shows its screen.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void method_17541(class_3917<?> type, class_310 client, int syncId, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) {
            // An unregistered type is skipped silently; the game logs a warning first.
            return;
        }
        class_1661 inventory = client.field_1724.method_31548();
        class_1703 handler = type.method_17434(syncId, inventory);
        client.field_1724.field_7512 = handler;
        client.method_1507(provider.create(handler, inventory, title));
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
