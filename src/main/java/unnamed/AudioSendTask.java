/*
 * Captures microphone audio while isVoiceTalking is set and sends it over the activity's
 * udpSocket. Each read of up to 640 samples is G.711-encoded to one byte per sample, prefixed with
 * the bytes of the activity's headerPacket, and sent as one datagram to the activity's remote
 * address and port. The header is initialised once per run with a random call id and the session
 * id.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Random;

public final class AudioSendTask implements Runnable
{
    final MonitorMediaPlayBackActivity activity;

    AudioSendTask(MonitorMediaPlayBackActivity owner)
    {
        activity = owner;
    }

    @Override
    public final void run()
    {
        short[] audioBuffer = new short[640];
        int readSize = 0;
        Random random = new Random();
        int callId = random.nextInt();
        // The session id text must parse as a long; otherwise the exception is not caught here and
        // the thread ends before sending anything.
        activity.headerPacket.init('\0', callId, Long.valueOf(MonitorMediaPlayBackActivity.getSessionIdText(activity)).longValue());
        LogUtil.log("zzh", "callID " + callId);
        while (activity.isVoiceTalking)
        {
            readSize = MonitorMediaPlayBackActivity.getAudioInput(activity).read(audioBuffer, 0, 640);
            // A read of zero or an error code sends nothing, and the loop reads again at once.
            if (readSize > 0) {
                byte[] encodedBuffer = new byte[readSize];
                // The header bytes are built afresh for every packet, before the payload is
                // encoded.
                byte[] sipData = activity.headerPacket.build();
                // If the codec names neither variant, encodedBuffer stays zero-filled and is still
                // sent.
                if (MonitorMediaPlayBackActivity.getAudioCodec(activity).equals("G711u")) {
                    G711uCodec.encode(audioBuffer, 0, encodedBuffer, readSize);
                } else if (MonitorMediaPlayBackActivity.getAudioCodec(activity).equals("G711a")) {
                    G711aCodec.encode(audioBuffer, 0, encodedBuffer, readSize);
                }
                LogUtil.log("zzh", "size==>" + readSize);
                LogUtil.log("zzh", "audiodata==>" + audioBuffer.length);
                LogUtil.log("zzh", "G711_audiodata==>" + encodedBuffer.length);
                // Example: 640 samples give 640 encoded bytes, so the datagram is the header
                // length plus 640.
                byte[] combinedData = new byte[encodedBuffer.length + sipData.length];
                System.arraycopy(sipData, 0, combinedData, 0, sipData.length);
                System.arraycopy(encodedBuffer, 0, combinedData, sipData.length, encodedBuffer.length);
                try {
                    // Address and port are resolved again for each packet; a bad host or a
                    // non-numeric port fails only that packet, through the catch below.
                    DatagramPacket packet = new DatagramPacket(
                        combinedData,
                        combinedData.length,
                        InetAddress.getByName(MonitorMediaPlayBackActivity.getRemoteAddress(activity)),
                        Integer.valueOf(MonitorMediaPlayBackActivity.getRemotePort(activity)).intValue()
                    );
                    activity.udpSocket.send(packet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
