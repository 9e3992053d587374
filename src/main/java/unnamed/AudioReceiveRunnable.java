/*
 * Loops on the activity's UDP socket while isVoiceTalking is true. Each datagram's payload is
 * decoded with the codec that getDeviceName selects, and the samples are written to the activity's
 * AudioTrack.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

import java.net.DatagramPacket;

/**
 * Receives talk-back packets, strips the 32-byte header and plays the decoded G.711 audio.
 */
public final class AudioReceiveRunnable implements Runnable {
    final CloudMediaPlayActivity activity;

    AudioReceiveRunnable(CloudMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // One buffer and packet are reused for every receive, and at most 1500 bytes of a datagram
        // are kept.
        byte[] data = new byte[1500];
        DatagramPacket pkg = new DatagramPacket(data, data.length);
        // The flag is checked only after receive returns, so a stopped session still waits for one
        // more packet or a socket error.
        while (activity.isVoiceTalking) {
            try {
                activity.udpSocket.receive(pkg);
                LogUtil.d("zzh", "changdu " + pkg.getLength());
                // A datagram shorter than 32 bytes gives a negative size, and the catch below
                // skips it.
                byte[] audioData = new byte[pkg.getLength() - 32];
                System.arraycopy(data, 32, audioData, 0, audioData.length);
                // If the name matches neither codec, this zero-filled buffer of twice the payload
                // length is written; 160 payload bytes give 320 bytes.
                byte[] unCodeData = new byte[audioData.length * 2];
                if (CloudMediaPlayActivity.getDeviceName(activity).equals("G711u")) {
                    unCodeData = G711uCodec.decode(audioData, audioData.length);
                } else if (CloudMediaPlayActivity.getDeviceName(activity).equals("G711a")) {
                    unCodeData = G711aCodec.decode(audioData, audioData.length);
                }
                CloudMediaPlayActivity.getAudioTrack(activity).write(unCodeData, 0, unCodeData.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
