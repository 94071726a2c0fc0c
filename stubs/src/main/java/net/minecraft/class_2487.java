// Stand-in for Minecraft 1.21.1's NbtCompound (class_2487), not the game's code.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean method_10545(String key) {
        return this.values.containsKey(key);
    }

    private <T> T get(String key, Class<T> type, T absent) {
        Object value = this.values.get(key);
        // Only a value of exactly the requested class is returned, and anything else gives the
        // default. The game converts any stored number, so a byte read through method_10550 gives
        // its value rather than 0 as here.
        return type.isInstance(value) ? type.cast(value) : absent;
    }

    public void method_10569(String key, int value) {
        this.values.put(key, value);
    }

    public int method_10550(String key) {
        return get(key, Integer.class, 0);
    }

    public void method_10567(String key, byte value) {
        this.values.put(key, value);
    }

    public byte method_10571(String key) {
        return get(key, Byte.class, (byte) 0);
    }

    public void method_10556(String key, boolean value) {
        this.values.put(key, (byte) (value ? 1 : 0));
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public void method_10582(String key, String value) {
        this.values.put(key, value);
    }

    public String method_10558(String key) {
        return get(key, String.class, "");
    }

    public void putDouble(String key, double value) {
        this.values.put(key, value);
    }

    public double getDouble(String key) {
        return get(key, Double.class, 0.0);
    }

    public void method_10566(String key, class_2520 element) {
        this.values.put(key, element);
    }

    // Only lists of compounds (type 10) are kept.
    public class_2499 method_10554(String key, int type) {
        return type == COMPOUND_TYPE ? get(key, class_2499.class, new class_2499()) : new class_2499();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
