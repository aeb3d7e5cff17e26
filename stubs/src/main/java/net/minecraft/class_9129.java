// Stand-in for Minecraft's RegistryByteBuf (class_9129): plain code written from the mod's calls; a growable byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Big-endian writes at the writer index, reads at the reader index; reading past the written bytes throws. */
public class class_9129 {
    private byte[] data = new byte[32];
    private int writerIndex, readerIndex;

    private ByteBuffer write(int n) {
        if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n));
        ByteBuffer b = ByteBuffer.wrap(data, writerIndex, n);
        writerIndex += n;
        return b;
    }

    private ByteBuffer read(int n) {
        if (n < 0 || readerIndex + n > writerIndex)
            throw new IndexOutOfBoundsException("read " + n + " bytes at " + readerIndex + ", " + readableBytes() + " readable");
        ByteBuffer b = ByteBuffer.wrap(data, readerIndex, n);
        readerIndex += n;
        return b;
    }

    public int readableBytes() { return writerIndex - readerIndex; }
    public void writeInt(int v) { write(4).putInt(v); }
    public int readInt() { return read(4).getInt(); }

    public void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        write(bytes.length).put(bytes);
    }

    public String readString() {
        int n = readInt();
        byte[] bytes = new byte[n];
        read(n).get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
