// Stand-in for Minecraft 1.21.1's PacketByteBuf (class_2540), not the game's code: a growing byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Keeps its bytes in a plain growing array instead of extending Netty's ByteBuf, as the game's
 * buffer does.
 */
public class class_2540 {
    private byte[] bytes = new byte[16];
    private int writeIndex;
    private int readIndex;

    public class_2540 writeLong(long value) {
        if (this.writeIndex + Long.BYTES > this.bytes.length) {
            this.bytes = Arrays.copyOf(this.bytes, this.bytes.length * 2 + Long.BYTES);
        }
        ByteBuffer.wrap(this.bytes, this.writeIndex, Long.BYTES).putLong(value);
        this.writeIndex += Long.BYTES;
        return this;
    }

    public long readLong() {
        if (this.readIndex + Long.BYTES > this.writeIndex) {
            throw new IndexOutOfBoundsException("Not enough bytes to read a long");
        }
        long value = ByteBuffer.wrap(this.bytes, this.readIndex, Long.BYTES).getLong();
        this.readIndex += Long.BYTES;
        return value;
    }

    public class_2540 method_10807(class_2338 pos) {
        return writeLong(pos.asLong());
    }

    public class_2338 method_10811() {
        return class_2338.fromLong(readLong());
    }
}
