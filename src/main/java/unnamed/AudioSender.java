package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Random;

public final class AudioSender implements Runnable {
   final MonitorMediaPlayActivity activity;

   AudioSender(MonitorMediaPlayActivity activity) {
      this.activity = activity;
   }

   public final void run() {
      short[] audioData = new short[640];
      Random rand = new Random();
      int i = rand.nextInt();
      this.activity.mediaConfig.init('\u0000', i, Long.valueOf(MonitorMediaPlayActivity.getStreamUrl(this.activity)).longValue());
      LogUtil.d("zzh", "callID " + i);

      while(this.activity.isVoiceTalking) {
         int size;
         if((size = MonitorMediaPlayActivity.getAudioRecord(this.activity).read(audioData, 0, audioData.length)) > 0) {
            byte[] G711_audiodata = new byte[size];
            byte[] header = this.activity.mediaConfig.build();
            if(MonitorMediaPlayActivity.getStatusText(this.activity).equals("G711u")) {
               G711uCodec.encode(audioData, 0, G711_audiodata, size);
            } else if(MonitorMediaPlayActivity.getStatusText(this.activity).equals("G711a")) {
               G711aCodec.encode(audioData, 0, G711_audiodata, size);
            }

            LogUtil.d("zzh", "size==>" + size);
            LogUtil.d("zzh", "audiodata==>" + audioData.length);
            LogUtil.d("zzh", "G711_audiodata==>" + G711_audiodata.length);
            // header followed by the encoded samples
            byte[] packetData = new byte[G711_audiodata.length + header.length];
            System.arraycopy(header, 0, packetData, 0, header.length);
            System.arraycopy(G711_audiodata, 0, packetData, header.length, G711_audiodata.length);

            try {
               DatagramPacket packet = new DatagramPacket(packetData, packetData.length, InetAddress.getByName(MonitorMediaPlayActivity.getCloudIdText(this.activity)), Integer.valueOf(MonitorMediaPlayActivity.getCloudKeyText(this.activity)).intValue());
               this.activity.udpSocket.send(packet);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
