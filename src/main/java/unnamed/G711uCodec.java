package unnamed;

/**
 * ITU-T G.711 µ-law: 16-bit linear PCM to 8-bit µ-law and back. The talk threads encode the
 * microphone's samples with it and decode what the camera sends (PCM16 bytes, little-endian, as
 * AudioTrack.write takes them).
 */
public final class G711uCodec {

	private static final int BIAS = 0x84;
	private static final int CLIP = 32635;

	private G711uCodec() {
	}

	/** One 16-bit sample to its µ-law byte (biased magnitude, exponent and mantissa, inverted). */
	static byte linearToUlaw(short pcm) {
		int sample = pcm;
		int sign = (sample >> 8) & 0x80;
		if (sign != 0) {
			sample = -sample;
		}
		if (sample > CLIP) {
			sample = CLIP;
		}
		sample += BIAS;
		int exponent = 7;
		for (int mask = 0x4000; (sample & mask) == 0 && exponent > 0; mask >>= 1) {
			exponent--;
		}
		int mantissa = (sample >> (exponent + 3)) & 0x0F;
		return (byte) ~(sign | (exponent << 4) | mantissa);
	}

	/** One µ-law byte to its 16-bit sample. */
	static short ulawToLinear(byte ulaw) {
		int u = ~ulaw & 0xFF;
		int t = ((u & 0x0F) << 3) + BIAS;
		t <<= (u & 0x70) >> 4;
		return (short) ((u & 0x80) != 0 ? BIAS - t : t - BIAS);
	}

	/** Encodes size samples of pcm from offset into the first size bytes of out. */
	public static void encode(short[] pcm, int offset, byte[] out, int size) {
		for (int i = 0; i < size; i++) {
			out[i] = linearToUlaw(pcm[offset + i]);
		}
	}

	/** Decodes the first length bytes into 2 * length bytes of PCM16, little-endian. */
	public static byte[] decode(byte[] data, int length) {
		byte[] pcm = new byte[length * 2];
		for (int i = 0; i < length; i++) {
			short s = ulawToLinear(data[i]);
			pcm[2 * i] = (byte) s;
			pcm[2 * i + 1] = (byte) (s >> 8);
		}
		return pcm;
	}
}
