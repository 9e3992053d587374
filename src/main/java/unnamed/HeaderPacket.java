/*
 * Builds a fixed 32-byte header in one reused buffer. build() bumps a 16-bit sequence and writes
 * it big-endian at bytes 2-3, ten times that value at 4-7, the channel id at 8-11, the constants
 * 0, 1 and 3 at 12-19, the timestamp little-endian at 20-27, and fixed bytes at 0-1 and 28-31.
 * init() must run first to set the channel and timestamp; it restarts the sequence at 0 and
 * ignores its char argument.
 */
package unnamed;

public final class HeaderPacket {

	private char sequence = 0;
	private int channelId;
	private long timestamp;

	/**
	 * build() returns this same array, so a later build() overwrites the bytes an earlier caller
	 * still holds.
	 */
	byte[] buffer = new byte[32];

	private void writeChar(char c, int i4, int i5) {
		 
		for (int i = i5 -1, j = 2; i >= j; i--) {
		 
			buffer[i] = (byte) (c % 256);
			c >>= 8;
		}

	}

	private void writeInt(int i) {
		writeInt(i, 4, 8);
	}

	private void writeInt(int i, int i4, int i5) {
		for (int i3 = i5 -1, i2= i4; i3>=i2; i3--) {
			buffer[i3] = (byte) (i % 256);
			i = (i >> 8);
		}

	}

	// little-endian, bytes 20..27
	private void writeLong(long l) {
		for (int i = 0; i < 8; i++) {
			buffer[i + 20] = new Long(0xffL & l).byteValue();
			l >>= 8;
		}
	}

	private void writeLong(long l, int i4, int i5) {
		for (int i3 = i5 - 1,  i2 = i4;i3>=i2; i3--) {
			buffer[i3] = (byte) (l % 256);
			l = (l >> 8);
		}

	}

	private void incrementSequence() {
		char sequence5 = (char) (sequence + 1);
		sequence = sequence5;
		for (int i = 3, i1 = 2; i >= i1; i--) {
			buffer[i] = (byte) (sequence5 % 256);
			sequence5 = (char) (sequence5 >> 8);
		}
	}

	private void setChannelId(int channelId) {
		this.channelId = channelId;
		writeInt(this.channelId, 8, 12);
	}

	private int getChannelId() {
		return channelId;
	}

	private void writeField12(int unused) {
		int v1 = 0;
		writeInt(v1, 12, 16);
	}

	private void writeField16(int unused) {
		int v1 = 1;
		writeInt(v1, 16, 18);
	}

	private void writeField18(int unused) {
		int v1 = 3;
		writeInt(v1, 18, 20);
	}

	public final void init(char seq, int simId, long timestamp) {
		sequence = 0;
		this.channelId = simId;
		this.timestamp = timestamp;
	}
	
	public final byte[] build() {
		byte b = (byte) Integer.parseInt("10010001", 2);
		buffer[0] = b;
		b = 116;
		buffer[1] = b;

		// Pre-increment: the first build() after init() sends 1, so bytes 2-3 are 0x00 0x01 and
		// bytes 4-7 hold 10; the char wraps from 65535 back to 0.
		char c = (char) (sequence + 1);
		sequence = c;
		for (int i3 = 3, i2= 2; i3>=i2; i3--) {
			buffer[i3] = (byte) (c % 256);
			c = (char) (c >> 8);
		}
		int data4 =sequence*10;
		writeInt(data4, 4, 8);
		int data5 =channelId;
		writeInt(data5, 8, 12);
		writeInt(0, 12, 16);
		writeInt(1, 16, 18);
		writeInt(3, 18, 20);
		long timestamp2 =timestamp;
		for (int i2 = 0,i1=20;i2<8; i2++) {
			long l6 = timestamp2 &255L;
            Long length4 = new Long(l6);
			byte b6 = length4.byteValue();
			buffer[i1+i2] = b6;
            timestamp2 = timestamp2 >>8;	        	
        }

		buffer[28] = 57;
		buffer[29] = 0;
		buffer[30] = 48;
		buffer[31] = 1;

		int data6 = buffer[2];
		int data7 = buffer[3];
		LogUtil.log("zzh", "hand:"+data6 + data7);
		return buffer;
	}
}
