/*
 * Plays received talk-back audio: while isVoiceTalking stays true it blocks on the activity's
 * shared UDP socket, strips the 32-byte header, decodes the rest with the G.711 variant the status
 * text names, and writes the PCM to the activity's AudioTrack. The flag is checked only between
 * packets, since receive blocks.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.net.DatagramPacket;

public final class AudioReceiver implements Runnable {
   final MonitorMediaPlayActivity activity;

   AudioReceiver(MonitorMediaPlayActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      byte[] buf = new byte[1500];
      DatagramPacket dpp = new DatagramPacket(buf, buf.length);

      while(this.activity.isVoiceTalking) {
         try {
            this.activity.udpSocket.receive(dpp);
            LogUtil.d("zzh", "changdu " + dpp.getLength());
            // skip the 32-byte header in front of the encoded audio
            byte[] payload = new byte[dpp.getLength() - 32];
            System.arraycopy(buf, 32, payload, 0, payload.length);
            byte[] audioData_PCM = new byte[payload.length * 2];
            if(MonitorMediaPlayActivity.getStatusText(this.activity).equals("G711u")) {
               audioData_PCM = G711uCodec.decode(payload, payload.length);
            } else if(MonitorMediaPlayActivity.getStatusText(this.activity).equals("G711a")) {
               audioData_PCM = G711aCodec.decode(payload, payload.length);
            }

            MonitorMediaPlayActivity.getAudioTrack(this.activity).write(audioData_PCM, 0, audioData_PCM.length);
         } catch (Exception e) {
            // A packet shorter than 32 bytes gives a negative payload size; that exception lands
            // here and the loop waits for the next packet.
            e.printStackTrace();
         }
      }

   }
}
