// Stand-in for Minecraft's PacketByteBuf (class_2540): a ByteBuf wrapper adding VarInt strings, block positions and enums.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class class_2540 extends ByteBuf {
    private static final int DEFAULT_MAX = 32767;
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    /** Writes a VarInt: 7 bits per byte, high bit set while more bytes follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << (7 * i);
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public class_2540 method_10814(String s) {
        return method_10788(s, DEFAULT_MAX);
    }

    public class_2540 method_10788(String s, int maxLength) {
        // Oversized strings raise IllegalStateException here, where the game raises Netty's
        // EncoderException; both are RuntimeExceptions, so only handlers that catch the exact type
        // see a difference.
        if (s.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > maxLength * 3) {
            throw new IllegalStateException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        method_10804(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        return method_10800(DEFAULT_MAX);
    }

    public String method_10800(int maxLength) {
        int len = method_10816();
        // The length and content checks throw IllegalStateException, where the game throws Netty's
        // DecoderException with the same messages.
        if (len > maxLength * 3) {
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 3 + ")");
        }
        if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
        if (len > buf.readableBytes()) throw new IndexOutOfBoundsException("String of " + len + " bytes but only " + buf.readableBytes() + " readable");
        String s = buf.toString(buf.readerIndex(), len, StandardCharsets.UTF_8);
        buf.skipBytes(len);
        if (s.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
        }
        return s;
    }

    public class_2540 method_10807(class_2338 pos) {
        buf.writeLong(pos.method_10063());
        return this;
    }

    public class_2338 method_10811() {
        return class_2338.method_10092(buf.readLong());
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> type) {
        return type.getEnumConstants()[method_10816()];
    }

    private ByteBuf w(ByteBuf r) {
        return r == buf ? this : r;
    }

    // Plain delegation of every abstract ByteBuf / ReferenceCounted method to the wrapped buffer.
    @Override public int refCnt() { return buf.refCnt(); }
    @Override public boolean release() { return buf.release(); }
    @Override public boolean release(int a) { return buf.release(a); }
    @Override public int capacity() { return buf.capacity(); }
    @Override public ByteBuf capacity(int a) { return w(buf.capacity(a)); }
    @Override public int maxCapacity() { return buf.maxCapacity(); }
    @Override public ByteBufAllocator alloc() { return buf.alloc(); }
    @Override public ByteOrder order() { return buf.order(); }
    @Override public ByteBuf order(ByteOrder a) { return w(buf.order(a)); }
    @Override public ByteBuf unwrap() { return w(buf.unwrap()); }
    @Override public boolean isDirect() { return buf.isDirect(); }
    @Override public boolean isReadOnly() { return buf.isReadOnly(); }
    @Override public ByteBuf asReadOnly() { return w(buf.asReadOnly()); }
    @Override public int readerIndex() { return buf.readerIndex(); }
    @Override public ByteBuf readerIndex(int a) { return w(buf.readerIndex(a)); }
    @Override public int writerIndex() { return buf.writerIndex(); }
    @Override public ByteBuf writerIndex(int a) { return w(buf.writerIndex(a)); }
    @Override public ByteBuf setIndex(int a, int b) { return w(buf.setIndex(a, b)); }
    @Override public int readableBytes() { return buf.readableBytes(); }
    @Override public int writableBytes() { return buf.writableBytes(); }
    @Override public int maxWritableBytes() { return buf.maxWritableBytes(); }
    @Override public boolean isReadable() { return buf.isReadable(); }
    @Override public boolean isReadable(int a) { return buf.isReadable(a); }
    @Override public boolean isWritable() { return buf.isWritable(); }
    @Override public boolean isWritable(int a) { return buf.isWritable(a); }
    @Override public ByteBuf clear() { return w(buf.clear()); }
    @Override public ByteBuf markReaderIndex() { return w(buf.markReaderIndex()); }
    @Override public ByteBuf resetReaderIndex() { return w(buf.resetReaderIndex()); }
    @Override public ByteBuf markWriterIndex() { return w(buf.markWriterIndex()); }
    @Override public ByteBuf resetWriterIndex() { return w(buf.resetWriterIndex()); }
    @Override public ByteBuf discardReadBytes() { return w(buf.discardReadBytes()); }
    @Override public ByteBuf discardSomeReadBytes() { return w(buf.discardSomeReadBytes()); }
    @Override public ByteBuf ensureWritable(int a) { return w(buf.ensureWritable(a)); }
    @Override public int ensureWritable(int a, boolean b) { return buf.ensureWritable(a, b); }
    @Override public boolean getBoolean(int a) { return buf.getBoolean(a); }
    @Override public byte getByte(int a) { return buf.getByte(a); }
    @Override public short getUnsignedByte(int a) { return buf.getUnsignedByte(a); }
    @Override public short getShort(int a) { return buf.getShort(a); }
    @Override public short getShortLE(int a) { return buf.getShortLE(a); }
    @Override public int getUnsignedShort(int a) { return buf.getUnsignedShort(a); }
    @Override public int getUnsignedShortLE(int a) { return buf.getUnsignedShortLE(a); }
    @Override public int getMedium(int a) { return buf.getMedium(a); }
    @Override public int getMediumLE(int a) { return buf.getMediumLE(a); }
    @Override public int getUnsignedMedium(int a) { return buf.getUnsignedMedium(a); }
    @Override public int getUnsignedMediumLE(int a) { return buf.getUnsignedMediumLE(a); }
    @Override public int getInt(int a) { return buf.getInt(a); }
    @Override public int getIntLE(int a) { return buf.getIntLE(a); }
    @Override public long getUnsignedInt(int a) { return buf.getUnsignedInt(a); }
    @Override public long getUnsignedIntLE(int a) { return buf.getUnsignedIntLE(a); }
    @Override public long getLong(int a) { return buf.getLong(a); }
    @Override public long getLongLE(int a) { return buf.getLongLE(a); }
    @Override public char getChar(int a) { return buf.getChar(a); }
    @Override public float getFloat(int a) { return buf.getFloat(a); }
    @Override public double getDouble(int a) { return buf.getDouble(a); }
    @Override public ByteBuf getBytes(int a, ByteBuf b) { return w(buf.getBytes(a, b)); }
    @Override public ByteBuf getBytes(int a, ByteBuf b, int c) { return w(buf.getBytes(a, b, c)); }
    @Override public ByteBuf getBytes(int a, ByteBuf b, int c, int d) { return w(buf.getBytes(a, b, c, d)); }
    @Override public ByteBuf getBytes(int a, byte[] b) { return w(buf.getBytes(a, b)); }
    @Override public ByteBuf getBytes(int a, byte[] b, int c, int d) { return w(buf.getBytes(a, b, c, d)); }
    @Override public ByteBuf getBytes(int a, ByteBuffer b) { return w(buf.getBytes(a, b)); }
    @Override public ByteBuf getBytes(int a, OutputStream b, int c) throws IOException { return w(buf.getBytes(a, b, c)); }
    @Override public int getBytes(int a, GatheringByteChannel b, int c) throws IOException { return buf.getBytes(a, b, c); }
    @Override public int getBytes(int a, FileChannel b, long c, int d) throws IOException { return buf.getBytes(a, b, c, d); }
    @Override public CharSequence getCharSequence(int a, int b, Charset c) { return buf.getCharSequence(a, b, c); }
    @Override public ByteBuf setBoolean(int a, boolean b) { return w(buf.setBoolean(a, b)); }
    @Override public ByteBuf setByte(int a, int b) { return w(buf.setByte(a, b)); }
    @Override public ByteBuf setShort(int a, int b) { return w(buf.setShort(a, b)); }
    @Override public ByteBuf setShortLE(int a, int b) { return w(buf.setShortLE(a, b)); }
    @Override public ByteBuf setMedium(int a, int b) { return w(buf.setMedium(a, b)); }
    @Override public ByteBuf setMediumLE(int a, int b) { return w(buf.setMediumLE(a, b)); }
    @Override public ByteBuf setInt(int a, int b) { return w(buf.setInt(a, b)); }
    @Override public ByteBuf setIntLE(int a, int b) { return w(buf.setIntLE(a, b)); }
    @Override public ByteBuf setLong(int a, long b) { return w(buf.setLong(a, b)); }
    @Override public ByteBuf setLongLE(int a, long b) { return w(buf.setLongLE(a, b)); }
    @Override public ByteBuf setChar(int a, int b) { return w(buf.setChar(a, b)); }
    @Override public ByteBuf setFloat(int a, float b) { return w(buf.setFloat(a, b)); }
    @Override public ByteBuf setDouble(int a, double b) { return w(buf.setDouble(a, b)); }
    @Override public ByteBuf setBytes(int a, ByteBuf b) { return w(buf.setBytes(a, b)); }
    @Override public ByteBuf setBytes(int a, ByteBuf b, int c) { return w(buf.setBytes(a, b, c)); }
    @Override public ByteBuf setBytes(int a, ByteBuf b, int c, int d) { return w(buf.setBytes(a, b, c, d)); }
    @Override public ByteBuf setBytes(int a, byte[] b) { return w(buf.setBytes(a, b)); }
    @Override public ByteBuf setBytes(int a, byte[] b, int c, int d) { return w(buf.setBytes(a, b, c, d)); }
    @Override public ByteBuf setBytes(int a, ByteBuffer b) { return w(buf.setBytes(a, b)); }
    @Override public int setBytes(int a, InputStream b, int c) throws IOException { return buf.setBytes(a, b, c); }
    @Override public int setBytes(int a, ScatteringByteChannel b, int c) throws IOException { return buf.setBytes(a, b, c); }
    @Override public int setBytes(int a, FileChannel b, long c, int d) throws IOException { return buf.setBytes(a, b, c, d); }
    @Override public ByteBuf setZero(int a, int b) { return w(buf.setZero(a, b)); }
    @Override public int setCharSequence(int a, CharSequence b, Charset c) { return buf.setCharSequence(a, b, c); }
    @Override public boolean readBoolean() { return buf.readBoolean(); }
    @Override public byte readByte() { return buf.readByte(); }
    @Override public short readUnsignedByte() { return buf.readUnsignedByte(); }
    @Override public short readShort() { return buf.readShort(); }
    @Override public short readShortLE() { return buf.readShortLE(); }
    @Override public int readUnsignedShort() { return buf.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return buf.readUnsignedShortLE(); }
    @Override public int readMedium() { return buf.readMedium(); }
    @Override public int readMediumLE() { return buf.readMediumLE(); }
    @Override public int readUnsignedMedium() { return buf.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return buf.readUnsignedMediumLE(); }
    @Override public int readInt() { return buf.readInt(); }
    @Override public int readIntLE() { return buf.readIntLE(); }
    @Override public long readUnsignedInt() { return buf.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return buf.readUnsignedIntLE(); }
    @Override public long readLong() { return buf.readLong(); }
    @Override public long readLongLE() { return buf.readLongLE(); }
    @Override public char readChar() { return buf.readChar(); }
    @Override public float readFloat() { return buf.readFloat(); }
    @Override public double readDouble() { return buf.readDouble(); }
    @Override public ByteBuf readBytes(int a) { return w(buf.readBytes(a)); }
    @Override public ByteBuf readSlice(int a) { return w(buf.readSlice(a)); }
    @Override public ByteBuf readRetainedSlice(int a) { return w(buf.readRetainedSlice(a)); }
    @Override public ByteBuf readBytes(ByteBuf a) { return w(buf.readBytes(a)); }
    @Override public ByteBuf readBytes(ByteBuf a, int b) { return w(buf.readBytes(a, b)); }
    @Override public ByteBuf readBytes(ByteBuf a, int b, int c) { return w(buf.readBytes(a, b, c)); }
    @Override public ByteBuf readBytes(byte[] a) { return w(buf.readBytes(a)); }
    @Override public ByteBuf readBytes(byte[] a, int b, int c) { return w(buf.readBytes(a, b, c)); }
    @Override public ByteBuf readBytes(ByteBuffer a) { return w(buf.readBytes(a)); }
    @Override public ByteBuf readBytes(OutputStream a, int b) throws IOException { return w(buf.readBytes(a, b)); }
    @Override public int readBytes(GatheringByteChannel a, int b) throws IOException { return buf.readBytes(a, b); }
    @Override public CharSequence readCharSequence(int a, Charset b) { return buf.readCharSequence(a, b); }
    @Override public int readBytes(FileChannel a, long b, int c) throws IOException { return buf.readBytes(a, b, c); }
    @Override public ByteBuf skipBytes(int a) { return w(buf.skipBytes(a)); }
    @Override public ByteBuf writeBoolean(boolean a) { return w(buf.writeBoolean(a)); }
    @Override public ByteBuf writeByte(int a) { return w(buf.writeByte(a)); }
    @Override public ByteBuf writeShort(int a) { return w(buf.writeShort(a)); }
    @Override public ByteBuf writeShortLE(int a) { return w(buf.writeShortLE(a)); }
    @Override public ByteBuf writeMedium(int a) { return w(buf.writeMedium(a)); }
    @Override public ByteBuf writeMediumLE(int a) { return w(buf.writeMediumLE(a)); }
    @Override public ByteBuf writeInt(int a) { return w(buf.writeInt(a)); }
    @Override public ByteBuf writeIntLE(int a) { return w(buf.writeIntLE(a)); }
    @Override public ByteBuf writeLong(long a) { return w(buf.writeLong(a)); }
    @Override public ByteBuf writeLongLE(long a) { return w(buf.writeLongLE(a)); }
    @Override public ByteBuf writeChar(int a) { return w(buf.writeChar(a)); }
    @Override public ByteBuf writeFloat(float a) { return w(buf.writeFloat(a)); }
    @Override public ByteBuf writeDouble(double a) { return w(buf.writeDouble(a)); }
    @Override public ByteBuf writeBytes(ByteBuf a) { return w(buf.writeBytes(a)); }
    @Override public ByteBuf writeBytes(ByteBuf a, int b) { return w(buf.writeBytes(a, b)); }
    @Override public ByteBuf writeBytes(ByteBuf a, int b, int c) { return w(buf.writeBytes(a, b, c)); }
    @Override public ByteBuf writeBytes(byte[] a) { return w(buf.writeBytes(a)); }
    @Override public ByteBuf writeBytes(byte[] a, int b, int c) { return w(buf.writeBytes(a, b, c)); }
    @Override public ByteBuf writeBytes(ByteBuffer a) { return w(buf.writeBytes(a)); }
    @Override public int writeBytes(InputStream a, int b) throws IOException { return buf.writeBytes(a, b); }
    @Override public int writeBytes(ScatteringByteChannel a, int b) throws IOException { return buf.writeBytes(a, b); }
    @Override public int writeBytes(FileChannel a, long b, int c) throws IOException { return buf.writeBytes(a, b, c); }
    @Override public ByteBuf writeZero(int a) { return w(buf.writeZero(a)); }
    @Override public int writeCharSequence(CharSequence a, Charset b) { return buf.writeCharSequence(a, b); }
    @Override public int indexOf(int a, int b, byte c) { return buf.indexOf(a, b, c); }
    @Override public int bytesBefore(byte a) { return buf.bytesBefore(a); }
    @Override public int bytesBefore(int a, byte b) { return buf.bytesBefore(a, b); }
    @Override public int bytesBefore(int a, int b, byte c) { return buf.bytesBefore(a, b, c); }
    @Override public int forEachByte(ByteProcessor a) { return buf.forEachByte(a); }
    @Override public int forEachByte(int a, int b, ByteProcessor c) { return buf.forEachByte(a, b, c); }
    @Override public int forEachByteDesc(ByteProcessor a) { return buf.forEachByteDesc(a); }
    @Override public int forEachByteDesc(int a, int b, ByteProcessor c) { return buf.forEachByteDesc(a, b, c); }
    @Override public ByteBuf copy() { return w(buf.copy()); }
    @Override public ByteBuf copy(int a, int b) { return w(buf.copy(a, b)); }
    @Override public ByteBuf slice() { return w(buf.slice()); }
    @Override public ByteBuf retainedSlice() { return w(buf.retainedSlice()); }
    @Override public ByteBuf slice(int a, int b) { return w(buf.slice(a, b)); }
    @Override public ByteBuf retainedSlice(int a, int b) { return w(buf.retainedSlice(a, b)); }
    @Override public ByteBuf duplicate() { return w(buf.duplicate()); }
    @Override public ByteBuf retainedDuplicate() { return w(buf.retainedDuplicate()); }
    @Override public int nioBufferCount() { return buf.nioBufferCount(); }
    @Override public ByteBuffer nioBuffer() { return buf.nioBuffer(); }
    @Override public ByteBuffer nioBuffer(int a, int b) { return buf.nioBuffer(a, b); }
    @Override public ByteBuffer internalNioBuffer(int a, int b) { return buf.internalNioBuffer(a, b); }
    @Override public ByteBuffer[] nioBuffers() { return buf.nioBuffers(); }
    @Override public ByteBuffer[] nioBuffers(int a, int b) { return buf.nioBuffers(a, b); }
    @Override public boolean hasArray() { return buf.hasArray(); }
    @Override public byte[] array() { return buf.array(); }
    @Override public int arrayOffset() { return buf.arrayOffset(); }
    @Override public boolean hasMemoryAddress() { return buf.hasMemoryAddress(); }
    @Override public long memoryAddress() { return buf.memoryAddress(); }
    @Override public String toString(Charset a) { return buf.toString(a); }
    @Override public String toString(int a, int b, Charset c) { return buf.toString(a, b, c); }
    @Override public int hashCode() { return buf.hashCode(); }
    @Override public boolean equals(Object a) { return this == a || buf.equals(a instanceof class_2540 p ? p.buf : a); }
    @Override public int compareTo(ByteBuf a) { return buf.compareTo(a); }
    @Override public String toString() { return buf.toString(); }
    @Override public ByteBuf retain(int a) { return w(buf.retain(a)); }
    @Override public ByteBuf retain() { return w(buf.retain()); }
    @Override public ByteBuf touch() { return w(buf.touch()); }
    @Override public ByteBuf touch(Object a) { return w(buf.touch(a)); }
}
