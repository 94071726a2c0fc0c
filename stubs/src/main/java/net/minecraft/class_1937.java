// Stand-in for Minecraft 1.21.1's World (class_1937), not the game's code: a plain world kept in maps.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1937 implements class_1922 {
    private static final int BOTTOM_Y = -64;
    private static final int HEIGHT = 384;

    private final boolean isClient;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    public final List<PlayedSound> sounds = new ArrayList<>();

    public record PlayedSound(class_3414 sound, class_3419 category, double x, double y, double z, float volume, float pitch) {
    }

    public class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return this.isClient;
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    public int method_31605() {
        return HEIGHT;
    }

    public class_5455 getRegistryManager() {
        return class_5455.EMPTY;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return this.blockEntities.get(pos);
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    /**
     * Unlike the game, which returns false for a y outside the build height, this stub stores a
     * state at any position.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.method_26215()) {
            this.states.remove(pos);
        } else {
            this.states.put(pos, state);
        }
        boolean blockChanged = !old.method_27852(state.method_26204());
        if (blockChanged) {
            old.method_26197(this, pos, state, false);
        }
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 existing = this.blockEntities.get(pos);
            if (existing != null && !blockChanged) {
                existing.method_31664(state);
            } else {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) {
                    method_8438(created);
                }
            }
        }
        method_8452(pos, state.method_26204());
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // The move flag is ignored and the block always becomes air, whereas the game puts back
        // the fluid at the position, so a waterlogged block leaves water.
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        class_2586 old = this.blockEntities.put(blockEntity.method_11016(), blockEntity);
        if (old != null && old != blockEntity) {
            old.method_11012();
        }
    }

    public void method_8544(class_2338 pos) {
        class_2586 removed = this.blockEntities.remove(pos);
        if (removed != null) {
            removed.method_11012();
        }
    }

    public void method_8452(class_2338 pos, class_2248 sourceBlock) {
        // Directions are visited in this enum's declared order, while the game updates west, east,
        // down, up, north, then south.
        for (class_2350 direction : class_2350.values()) {
            class_2338 neighbor = pos.method_10093(direction);
            method_8320(neighbor).method_26181(this, neighbor, sourceBlock, pos, false);
        }
    }

    public void method_8455(class_2338 pos, class_2248 block) {
        // No comparators to notify in the stand-in.
    }

    // One above the highest non-air block of the column, or the bottom when there is none.
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        // The heightmap type argument is ignored, so every type gives the same height.
        int top = BOTTOM_Y;
        for (class_2338 filled : this.states.keySet()) {
            if (filled.method_10263() == pos.method_10263() && filled.method_10260() == pos.method_10260()) {
                top = Math.max(top, filled.method_10264() + 1);
            }
        }
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    public boolean method_49807(class_2338 pos, class_2350 direction) {
        // Only the state's own value is read, while the game also counts strong power that a solid
        // block receives from its neighbors.
        return method_8320(pos).method_26195(this, pos, direction) > 0;
    }

    public boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (method_49807(pos.method_10093(direction), direction)) {
                return true;
            }
        }
        return false;
    }

    public boolean method_8649(class_1297 entity) {
        this.entities.add(entity);
        return true;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // The except argument is ignored, while the game sends the sound to everyone but that
        // player.
        this.sounds.add(new PlayedSound(sound, category, x, y, z, volume, pitch));
    }

    // Runs the block entity tickers, then ticks every entity and drops the removed ones.
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void tick() {
        for (class_2586 blockEntity : new ArrayList<>(this.blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.method_11016());
            if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.method_11017());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
                }
            }
        }
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (!entity.method_31481()) {
                entity.field_5982 = entity.method_36454();
                entity.field_6004 = entity.method_36455();
                entity.field_6012++;
                entity.method_5773();
            }
        }
        this.entities.removeIf(class_1297::method_31481);
    }
}
