/*
 * Receives talk-back audio while the activity's isVoiceTalking flag is set. Each UDP datagram from
 * the activity's udpSocket loses its 32-byte header, is decoded with the G.711 variant the
 * activity names, and is written to the activity's audio output.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.net.DatagramPacket;

public final class AudioReceiveTask implements Runnable
{
    final MonitorMediaPlayBackActivity activity;

    AudioReceiveTask(MonitorMediaPlayBackActivity owner)
    {
        activity = owner;
    }

    @Override
    public final void run()
    {
        // One buffer is reused for every datagram; a datagram longer than 1500 bytes is cut to
        // this size by receive.
        byte[] packetBuffer = new byte[1500];
        DatagramPacket packet = new DatagramPacket(packetBuffer, packetBuffer.length);
        // The flag is read only after each receive returns or throws, so clearing it ends the loop
        // after the next datagram or error.
        while (activity.isVoiceTalking)
        {
            try
            {
                activity.udpSocket.receive(packet);
                LogUtil.log("zzh", "changdu " + packet.getLength());
                // skip the 32-byte header in front of the audio payload
                byte[] audioData = new byte[packet.getLength() - 32];
                System.arraycopy(packetBuffer, 32, audioData, 0, audioData.length);
                // Sized at two output bytes per payload byte; when the codec is neither name
                // below, this zero-filled array is what gets written.
                byte[] decoded = new byte[audioData.length * 2];
                if (MonitorMediaPlayBackActivity.getAudioCodec(activity).equals("G711u"))
                {
                    decoded = G711uCodec.decode(audioData, audioData.length);
                }
                else if (MonitorMediaPlayBackActivity.getAudioCodec(activity).equals("G711a"))
                {
                    decoded = G711aCodec.decode(audioData, audioData.length);
                }
                MonitorMediaPlayBackActivity.getAudioOutput(activity).write(decoded, 0, decoded.length);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
