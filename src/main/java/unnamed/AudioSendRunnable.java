/*
 * Reads the microphone in chunks of up to 640 samples while isVoiceTalking is true. Each chunk is
 * encoded to one byte per sample with the codec chosen by getDeviceName. The result is prefixed
 * with a header from cloudConfig and sent by UDP to getDeviceAddress on the port parsed from
 * getDeviceCode. cloudConfig is initialised once per run, before any header is built.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Random;

/**
 * Records microphone audio, encodes it as G.711 and sends it with the talk header to the device.
 */
public final class AudioSendRunnable implements Runnable {
    final CloudMediaPlayActivity activity;

    AudioSendRunnable(CloudMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        short[] data = new short[640];
        // A new random callID is drawn for each talk session. The cloud token is parsed as a long,
        // so a non-numeric token throws before the loop starts.
        int callID = new Random().nextInt();
        activity.cloudConfig.init('\0', callID, Long.valueOf(CloudMediaPlayActivity.getCloudToken(activity)));
        LogUtil.d("zzh", "callID " + callID);
        while (activity.isVoiceTalking) {
            // read can return fewer than 640 samples or a negative error code; only a positive
            // count is sent.
            int bufferReadResult = CloudMediaPlayActivity.getAudioRecord(activity).read(data, 0, 640);
            if (bufferReadResult > 0) {
                // One output byte per input sample, so a full read of 640 samples becomes 640
                // payload bytes.
                byte[] G711_data = new byte[bufferReadResult];
                // build is called for every packet, after init has run above.
                byte[] head = activity.cloudConfig.build();
                if (CloudMediaPlayActivity.getDeviceName(activity).equals("G711u")) {
                    G711uCodec.encode(data, 0, G711_data, bufferReadResult);
                } else if (CloudMediaPlayActivity.getDeviceName(activity).equals("G711a")) {
                    G711aCodec.encode(data, 0, G711_data, bufferReadResult);
                }
                LogUtil.d("zzh", "size==>" + bufferReadResult);
                LogUtil.d("zzh", "audiodata==>" + data.length);
                LogUtil.d("zzh", "G711_audiodata==>" + G711_data.length);
                // The header comes first, followed by the encoded samples; if neither codec
                // matched, the payload is all zeros.
                byte[] sendData = new byte[G711_data.length + head.length];
                System.arraycopy(head, 0, sendData, 0, head.length);
                System.arraycopy(G711_data, 0, sendData, head.length, G711_data.length);
                try {
                    // The address is resolved and the port parsed for each packet. Any failure
                    // drops only that packet, and the loop goes on.
                    DatagramPacket pkg = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(
                            CloudMediaPlayActivity.getDeviceAddress(activity)), Integer.valueOf(CloudMediaPlayActivity.getDeviceCode(activity)));
                    activity.udpSocket.send(pkg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
