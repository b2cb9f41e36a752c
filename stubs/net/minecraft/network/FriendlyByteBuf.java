// Stand-in for Minecraft 1.20.1 net.minecraft.network.FriendlyByteBuf: a growable big-endian byte buffer.
package net.minecraft.network;

import java.nio.ByteBuffer;

/**
 * Unlike Minecraft's, which extends Netty's ByteBuf, this offers only these reads and writes.
 */
public class FriendlyByteBuf {
    private ByteBuffer data = ByteBuffer.allocate(64);
    private int reader;
    private ByteBuffer room(int n) {
        if (data.remaining() < n) data = ByteBuffer.allocate(Math.max(data.capacity() * 2, data.position() + n)).put(data.flip());
        return data;
    }
    private ByteBuffer read(int n) {
        if (reader + n > data.position()) throw new IndexOutOfBoundsException("read past the written bytes");
        ByteBuffer view = data.duplicate().position(reader).limit(reader + n);
        reader += n;
        return view;
    }
    public FriendlyByteBuf writeDouble(double v) { room(8).putDouble(v); return this; }
    public FriendlyByteBuf writeFloat(float v) { room(4).putFloat(v); return this; }
    public FriendlyByteBuf writeInt(int v) { room(4).putInt(v); return this; }
    public FriendlyByteBuf writeByte(int v) { room(1).put((byte) v); return this; }
    public double readDouble() { return read(8).getDouble(); }
    public float readFloat() { return read(4).getFloat(); }
    public int readInt() { return read(4).getInt(); }
    public byte readByte() { return read(1).get(); }
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; }
        return writeByte(v);
    }
    public int m_130242_() {
        int v = 0, shift = 0; byte b;
        do { b = readByte(); v |= (b & 0x7F) << shift; shift += 7; if (shift > 35) throw new RuntimeException("VarInt too big"); } while ((b & 0x80) != 0);
        return v;
    }
}
