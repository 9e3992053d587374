package unnamed;

/**
 * ITU-T G.711 A-law: 16-bit linear PCM to 8-bit A-law and back. The talk threads encode the
 * microphone's samples with it and decode what the camera sends (PCM16 bytes, little-endian, as
 * AudioTrack.write takes them).
 */
public final class G711aCodec {

	private G711aCodec() {
	}

	/** One 16-bit sample to its A-law byte (segments of the 13-bit magnitude, even bits inverted). */
	static byte linearToAlaw(short pcm) {
		int sample = pcm >> 3;
		int mask;
		if (sample >= 0) {
			mask = 0xD5;
		} else {
			mask = 0x55;
			sample = -sample - 1;
		}
		int segment = 0;
		while (segment < 8 && sample > (0x20 << segment) - 1) {
			segment++;
		}
		int alaw;
		if (segment >= 8) {
			alaw = 0x7F;
		} else if (segment < 2) {
			alaw = (segment << 4) | ((sample >> 1) & 0x0F);
		} else {
			alaw = (segment << 4) | ((sample >> segment) & 0x0F);
		}
		return (byte) (alaw ^ mask);
	}

	/** One A-law byte to its 16-bit sample. */
	static short alawToLinear(byte alaw) {
		int a = (alaw & 0xFF) ^ 0x55;
		int t = (a & 0x0F) << 4;
		int segment = (a & 0x70) >> 4;
		switch (segment) {
		case 0:
			t += 8;
			break;
		case 1:
			t += 0x108;
			break;
		default:
			t += 0x108;
			t <<= segment - 1;
			break;
		}
		return (short) ((a & 0x80) != 0 ? t : -t);
	}

	/** Encodes size samples of pcm from offset into the first size bytes of out. */
	public static void encode(short[] pcm, int offset, byte[] out, int size) {
		for (int i = 0; i < size; i++) {
			out[i] = linearToAlaw(pcm[offset + i]);
		}
	}

	/** Decodes the first length bytes into 2 * length bytes of PCM16, little-endian. */
	public static byte[] decode(byte[] data, int length) {
		byte[] pcm = new byte[length * 2];
		for (int i = 0; i < length; i++) {
			short s = alawToLinear(data[i]);
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}
}
