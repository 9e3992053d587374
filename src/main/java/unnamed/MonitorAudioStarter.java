/*
 * Starts two-way voice for the activity on a worker thread. It creates the AudioRecord and
 * AudioTrack if either is missing, opens a TCP socket to the server host on port 3334 when none is
 * open, writes an INVITE built by SipMessageBuilder, and polls the socket for the reply. A reply
 * with ErrorCode 0 and non-empty AudioFormat, Address, Port and ID sets isVoiceTalking, starts
 * recording and playback, opens the UDP socket and starts the two audio threads; other outcomes
 * send message 97 to the activity's uiHandler.
 */
package unnamed;

import android.media.AudioRecord;
import android.media.AudioTrack;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public final class MonitorAudioStarter implements Runnable
{
    final MonitorMediaPlayActivity activity;

    public MonitorAudioStarter(MonitorMediaPlayActivity owner)
    {
        activity = owner;
    }

    @Override
    public final void run()
    {
        AudioRecord audioRecord = MonitorMediaPlayActivity.getAudioRecord(activity);
        // Both objects are rebuilt when either one is missing, and they share one buffer size.
        if (audioRecord == null || MonitorMediaPlayActivity.getAudioTrack(activity) == null)
        {
            int iMinRecordBuf = AudioRecord.getMinBufferSize(MonitorMediaPlayActivity.getConnectTimeoutMs(), MonitorMediaPlayActivity.getMaxRetries(), MonitorMediaPlayActivity.getMaxReconnects());
            int iMinTrackBuf = AudioTrack.getMinBufferSize(MonitorMediaPlayActivity.getConnectTimeoutMs(), MonitorMediaPlayActivity.getMaxRetries(), MonitorMediaPlayActivity.getMaxReconnects());
            // getMinBufferSize returns a negative error code for unsupported settings, so the
            // larger of two valid minimums is used (640 and 1280 give 1280), and otherwise the
            // fixed 1486.
            if (iMinRecordBuf > 0 && iMinTrackBuf > 0)
            {
                MonitorMediaPlayActivity.setVoiceState(activity, Math.max(iMinRecordBuf, iMinTrackBuf));
                LogUtil.log("zzh", "RecordbufferSizeInBytes==>" + iMinRecordBuf + "  TrackbufferSzeInBytes==>" + iMinTrackBuf);
            }
            else
            {
                MonitorMediaPlayActivity.setVoiceState(activity, 1486);
            }
            LogUtil.log("zzh", "bufferSizeInBytes==>" + MonitorMediaPlayActivity.getVoiceState(activity));
            MonitorMediaPlayActivity.setAudioRecord(activity, new AudioRecord(MonitorMediaPlayActivity.getVideoChannel(activity), MonitorMediaPlayActivity.getConnectTimeoutMs(), MonitorMediaPlayActivity.getMaxRetries(), MonitorMediaPlayActivity.getMaxReconnects(), MonitorMediaPlayActivity.getVoiceState(activity)));
            // Stream type 3 and mode 1 are Android's AudioManager.STREAM_MUSIC and
            // AudioTrack.MODE_STREAM.
            MonitorMediaPlayActivity.setAudioTrack(activity, new AudioTrack(3, MonitorMediaPlayActivity.getConnectTimeoutMs(), MonitorMediaPlayActivity.getMaxRetries(), MonitorMediaPlayActivity.getMaxReconnects(), MonitorMediaPlayActivity.getVoiceState(activity), 1));
        }

        // A new call id from the clock is set on every run, including runs that return early just
        // below.
        SipMessageBuilder.setCallId(System.currentTimeMillis());
        int i = 0;
        ByteArrayOutputStream responseBytes = new ByteArrayOutputStream();
        try
        {
            // An active talk session ends the run here, after the audio objects are ensured and
            // before the socket is touched.
            if (activity.isVoiceTalking)
            {
                return;
            }
            // The voice socket is opened lazily on first use, off the UI thread, and kept until
            // talk is turned off.
            if (activity.socket == null)
            {
                activity.socket = new Socket(InetAddress.getByName(ServerConfig.serverHost()), 3334);
                activity.outStream = new DataOutputStream(activity.socket.getOutputStream());
                activity.inStream = new DataInputStream(activity.socket.getInputStream());
            }
            Thread.sleep(50L, 0);
            // The INVITE for the camera, to the talk server the socket is connected to.
            activity.outStream.writeBytes(SipMessageBuilder.buildInviteRequest(ServerConfig.username, ServerConfig.resolvePassword(),
                    MonitorMediaPlayActivity.getMediaInfo(activity).mpId, "G711a", 16, 80000, ServerConfig.serverHost(), 3334));
            activity.outStream.flush();
            // At most 100 polls; each poll with no data or with an incomplete reply sleeps 10 ms,
            // so a silent server gives roughly one second before the timeout path.
            while (i < 100)
            {
                LogUtil.log("zzh", "\u5c1d\u8bd5\u83b7\u53d6" + i + "  din.available()  " + activity.inStream.available());
                if (activity.inStream.available() <= 0)
                {
                    Thread.sleep(10L, 0);
                    i++;
                    continue;
                }
                // The bytes available at this moment are added to those read before, and the
                // whole reply so far is parsed.
                byte[] inputBytes = new byte[activity.inStream.available()];
                System.out.println(activity.inStream.available());
                // read may return fewer bytes than were available; only the iRead bytes are kept.
                int iRead = activity.inStream.read(inputBytes);
                if (iRead > 0)
                {
                    responseBytes.write(inputBytes, 0, iRead);
                }
                String strResponse = new String(responseBytes.toByteArray());
                LogUtil.log("zzh", "\u670d\u52a1\u5668\u53d1\u6765\u7684\u6d88\u606f\uff1a" + strResponse);
                // With no blank line received yet, indexOf gives -1 and substring(3) parses nearly
                // the whole text instead; the checks below then decide whether to keep polling.
                int iBodyStart = strResponse.indexOf("\r\n\r\n");
                String strBody = strResponse.substring(iBodyStart + 4);
                String strErrorCode1 = SipMessageBuilder.getXmlElementText(strBody, "ErrorCode");
                String strErrorCode2 = SipMessageBuilder.getXmlElementText(strBody, "AudioFormat");
                // Each value is stored on the activity on every parse, even when the reply later
                // proves incomplete or failed.
                MonitorMediaPlayActivity.setStatusText(activity, strErrorCode2);
                String strErrorCode3 = SipMessageBuilder.getXmlElementText(strBody, "Address");
                MonitorMediaPlayActivity.setCloudIdText(activity, strErrorCode3);
                String strErrorCode4 = SipMessageBuilder.getXmlElementText(strBody, "Port");
                MonitorMediaPlayActivity.setCloudKeyText(activity, strErrorCode4);
                String strErrorCode5 = SipMessageBuilder.getXmlElementText(strBody, "ID");
                MonitorMediaPlayActivity.setStreamUrl(activity, strErrorCode5);
                // Success needs ErrorCode "0" and all four stored values non-empty.
                if (strErrorCode1 != null && strErrorCode1.equals("0") && !StringUtils.isEmpty(MonitorMediaPlayActivity.getStatusText(activity)) && !StringUtils.isEmpty(MonitorMediaPlayActivity.getCloudIdText(activity)) && !StringUtils.isEmpty(MonitorMediaPlayActivity.getCloudKeyText(activity)) && !StringUtils.isEmpty(MonitorMediaPlayActivity.getStreamUrl(activity)))
                {
                    // The flag is set before the devices and UDP socket are started, so an I/O
                    // exception after this point makes failStart stop recording and playback.
                    activity.isVoiceTalking = true;
                    LogUtil.log("zzh", "audioformat " + MonitorMediaPlayActivity.getStatusText(activity) + " ip: " + MonitorMediaPlayActivity.getCloudIdText(activity) + " port:" + MonitorMediaPlayActivity.getCloudKeyText(activity));
                    activity.uiHandler.sendEmptyMessage(96);
                    MonitorMediaPlayActivity.getAudioRecord(activity).startRecording();
                    MonitorMediaPlayActivity.getAudioTrack(activity).play();
                    // An unbound DatagramSocket on a system-chosen port, shared by both audio
                    // threads through the activity.
                    activity.udpSocket = new DatagramSocket();
                    activity.callbackListener = new AudioSender(activity);
                    activity.receiveThread = new Thread(activity.callbackListener);
                    activity.receiveThread.start();
                    activity.sendListener = new AudioReceiver(activity);
                    activity.sendThread = new Thread(activity.sendListener);
                    activity.sendThread.start();
                    return;
                }
                // A reply with no ErrorCode yet, or ErrorCode "0" with a value missing, may still
                // be arriving, so polling goes on. Any other reply sends 97 and ends the task.
                if (strErrorCode1 == null || strErrorCode1.equals("0"))
                {
                    Thread.sleep(10L, 0);
                    i++;
                    continue;
                }
                // A nonzero ErrorCode ends the attempt at once, without further polling.
                activity.uiHandler.sendEmptyMessage(97);
                return;
            }
            // Reached when all 100 polls end without a complete reply.
            if (!activity.isVoiceTalking)
            {
                activity.uiHandler.sendEmptyMessage(97);
            }
        }
        catch (SocketException e)
        {
            // I/O exceptions undo a partial start and send 97, like a timeout.
            failStart(e);
        }
        catch (UnknownHostException e)
        {
            failStart(e);
        }
        catch (IOException e)
        {
            failStart(e);
        }
        catch (InterruptedException e)
        {
            // An interrupted sleep only prints the trace: no 97 message is sent and the talk flag
            // is left as it is.
            e.printStackTrace();
        }
    }

    /**
     * Shared failure path for socket and I/O errors. Recording and playback are stopped only when
     * the talk flag had already been set; the TCP socket fields are left as they are.
     */
    private void failStart(Exception e)
    {
        e.printStackTrace();
        if (activity.isVoiceTalking)
        {
            activity.isVoiceTalking = false;
            MonitorMediaPlayActivity.getAudioRecord(activity).stop();
            MonitorMediaPlayActivity.getAudioTrack(activity).stop();
        }
        activity.uiHandler.sendEmptyMessage(97);
    }
}
